package com.ixmedex.imscare.registration.presenter.impl;

import com.ixmedex.imscare.registration.model.EulaUpdatePresenter;
import com.ixmedex.imscare.registration.model.EulaUpdateView;
import com.ixmedex.imscare.registration.presenter.RegistrationPresenter;
import com.ixmedex.imscare.registration.view.RegistrationView;

/**
 * Each model callback hides loading first and then routes the view. Callback names do not match
 * the action they trigger; for example, showProgress navigates home.
 */
public class AccountPresenterImpl implements RegistrationPresenter, EulaUpdateView {

    private RegistrationView view;
    private EulaUpdatePresenter model;

    public AccountPresenterImpl(RegistrationView view, EulaUpdatePresenter model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void submitAccount(String portalId, boolean isFromBreachEmail) {
        // Success is shown before the model call, so it appears whatever the update result turns
        // out to be.
        view.showLoading();
        view.showRegisterSuccess();
        model.updateEula(portalId, isFromBreachEmail, this);
    }

    @Override
    public void showProgress() {
        view.hideLoading();
        view.navigateHome();
    }

    @Override
    public void hideProgress() {
        view.hideLoading();
        view.navigateTerms();
    }

    @Override
    public void onUpdateSuccess() {
        view.hideLoading();
        view.showRetry();
    }

    @Override
    public void showMessage(String errorMessage) {
        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }

    @Override
    public void onDismiss() {
        view.hideLoading();
        view.navigateBack();
    }

    @Override
    public void showError(String errorMessage) {
        view.hideLoading();
        view.showMessage(errorMessage);
    }
}
