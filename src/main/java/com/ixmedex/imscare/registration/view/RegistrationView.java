/*
 * Declares the registration screen's loading, keyboard, error, result, message dialog and logout
 * calls, all driven by its presenter.
 */
package com.ixmedex.imscare.registration.view;

public interface RegistrationView {
    void showSearchCriteriaError();

    void showSearchResult();

    void hideKeyboard();

    void showNoInternetError();

    void showMessage(String errorMessage);

    void showCustomAppDialog(String errorMessage);

    void logout();

    void showLoading();

    void hideLoading();
}
