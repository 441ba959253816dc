/*
 * Declares the loading, EULA and registration display calls of a details screen.
 */
package com.ixmedex.imscare.registration.view;

public interface DetailsView {
    void showRegistration();

    void showLoading();

    void hideLoading();

    void showEula(String msg);
}
