/*
 * Passes the terms choice to the model and maps the model's three outcomes onto the view. Accepted
 * opens the change clinic dialog, declined opens the logout dialog, and cancelled logs out at
 * once.
 */
package com.ixmedex.imscare.registration.presenter.impl;

import com.ixmedex.imscare.registration.model.EulaPresenter;
import com.ixmedex.imscare.registration.model.EulaConsentView;
import com.ixmedex.imscare.registration.presenter.RegistrationSearchResultPresenter;
import com.ixmedex.imscare.registration.view.RegistrationSearchResultView;

public class TermsPresenterImpl implements RegistrationSearchResultPresenter, EulaConsentView {

    private RegistrationSearchResultView view;
    private EulaPresenter model;

    public TermsPresenterImpl(RegistrationSearchResultView view, EulaPresenter model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void acceptTerms(boolean isAgreed) {
        model.submitEula(isAgreed, this);
    }

    @Override
    public void onAccepted() {
        view.showChangeClinicDialog();
    }

    @Override
    public void onDeclined() {
        view.showLogoutDialog();
    }

    @Override
    public void onCancelled() {
        // Cancelling skips any dialog and logs out directly.
        view.logout();
    }
}
