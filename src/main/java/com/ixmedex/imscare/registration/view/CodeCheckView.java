/*
 * Declares the two outcomes a code check screen can show: dismiss or login.
 */
package com.ixmedex.imscare.registration.view;

public interface CodeCheckView {
    void dismissDialog();

    void navigateToLogin();
}
