/*
 * Declares the dialogs and the logout action the terms result screen offers.
 */
package com.ixmedex.imscare.registration.view;

public interface RegistrationSearchResultView {
    void showChangeClinicDialog();

    void showLogoutDialog();

    void logout();
}
