package com.ixmedex.imscare.login.model;

import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

/**
 * Everything the login screen can be told to show or do. onLoginResponse carries both the message
 * and the parsed response.
 */
public interface LoginView extends BaseView {

    void showLoading();

    void showMessage(String message);

    void showUsernameError(String fieldName);

    void showPasswordError(String fieldName);

    void showClinicName(String name);

    void showBanner(String imgURL);

    void showPrivacyPolicy(String url);

    void showForgotPassword(String url);

    void showRegistration();

    void showBarcodeScreen();

    void showForgotUsername();

    void showTelevisitStatus(String status);

    void showTelevisitJoin();

    void showEulaDialog(String eulaContent);

    void showSignInError();

    void navigateToHome();

    void hideKeyboard();

    void dismissDialog();

    void onLoginResponse(String message, LoginResponseDao loginResponse);

    /**
     * Redeclared from BaseView. The override adds no behaviour, and implementers write a single
     * onFailure.
     */
    @Override
    void onFailure();
}
