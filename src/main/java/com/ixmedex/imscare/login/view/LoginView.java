/*
 * Everything the login presenters can ask of the login screen, including the parameter display
 * inherited from ParametersView.
 */
package com.ixmedex.imscare.login.view;

import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

public interface LoginView extends ParametersView {

    void showCopyright(String title);
    void showAlert(String message);
    void showLoginData(String numberOfDays, LoginResponseDao dao);
    void showLoginError(String msg);

    void setLoginEnabled(boolean isEnabled);

    void showRegistration();

    void showLoginSuccess();

    void hideProgress();

    /**
     * Called by BaseLoginPresenterImpl.login before the model request, not by the presenter's own
     * navigateToHome callback.
     */
    void navigateToHome();

    void hideLoader();

    void showSessionExpired();

    void showInfo(String msg);

    void showToast(String message);

    /**
     * BaseLoginPresenterImpl calls this ahead of most message, alert and error displays, whether
     * or not a bar is showing.
     */
    void hideLoadingBar();

    void showLoadingBar();


    void showNetworkError();

    void showWarning(String message);

    void showEmptyParams();

    void showServerError(String msg);

    void showMessage(String string);

    void clearFields();

    void showDialog();
}
