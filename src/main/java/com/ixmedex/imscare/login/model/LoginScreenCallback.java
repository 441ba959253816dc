package com.ixmedex.imscare.login.model;

import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

/**
 * Everything the login screen model reports back (BaseLoginPresenterImpl receives it).
 * onLoginResponse carries both the message and the parsed response; the clinic theme comes back
 * through onParametersReceived, or onFailure when it cannot be loaded (BaseView).
 */
public interface LoginScreenCallback extends BaseView {

    void resetLogin();

    void showToast(String message);

    void showServerError(String storeUrl);

    void showLoginSession(String copyright);

    void showWarning(String storeUrl);

    void showErrorAlert(String message);

    void showLoginError(String message);

    void showAlert(String message);

    void showSessionExpired();

    void showBarcodeScreen();

    void disableLogin();

    void showInfo(String clinicName);

    void showLoadingBar();

    void showMessage(String message);

    void hideLoader();

    void navigateToHome();

    void showLoginSuccess();

    void hideLoadingBar();

    void onLoginResponse(String message, LoginResponseDao loginResponse);
}
