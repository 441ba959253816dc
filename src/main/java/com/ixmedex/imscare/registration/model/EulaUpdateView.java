/*
 * View hooks for an EULA update: showing and hiding progress, success, errors, messages and
 * dismissal.
 */
package com.ixmedex.imscare.registration.model;

public interface EulaUpdateView {

    void onUpdateSuccess();

    void showProgress();

    void showError(String errorMessage);

    void hideProgress();

    void showMessage(String errorMessage);

    void onDismiss();
}
