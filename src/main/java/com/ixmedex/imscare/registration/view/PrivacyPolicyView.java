/*
 * Declares the progress, message and dialog dismissal calls of the privacy policy screen.
 */
package com.ixmedex.imscare.registration.view;

public interface PrivacyPolicyView {
    void showMessage(String errorMessage);

    void dismissDialog();

    void hideProgress();

    void showProgress();
}
