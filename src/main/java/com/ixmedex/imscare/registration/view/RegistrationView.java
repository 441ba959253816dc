package com.ixmedex.imscare.registration.view;

/**
 * AccountPresenterImpl calls hideLoading before every routing call it makes from a model callback.
 */
public interface RegistrationView {
    void navigateTerms();

    void navigateHome();

    void showRegisterSuccess();

    void showRetry();

    void showMessage(String errorMessage);

    void showErrorMessage(String errorMessage);

    void navigateBack();

    void showLoading();

    void hideLoading();
}
