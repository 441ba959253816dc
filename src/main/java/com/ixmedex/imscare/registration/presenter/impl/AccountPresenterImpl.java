package com.ixmedex.imscare.registration.presenter.impl;

import com.ixmedex.imscare.registration.model.EulaUpdatePresenter;
import com.ixmedex.imscare.registration.model.EulaUpdateView;
import com.ixmedex.imscare.registration.presenter.RegistrationPresenter;
import com.ixmedex.imscare.registration.view.RegistrationView;

/**
 * Each model callback hides loading first and then routes the view. Callback names do not match
 * the action they trigger; for example, showProgress shows the search result.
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
        // The keyboard is hidden before the model call, whatever the update result turns out to be.
        view.showLoading();
        view.hideKeyboard();
        model.updateEula(portalId, isFromBreachEmail, this);
    }

    @Override
    public void showProgress() {
        view.hideLoading();
        view.showSearchResult();
    }

    @Override
    public void hideProgress() {
        view.hideLoading();
        view.showSearchCriteriaError();
    }

    @Override
    public void onUpdateSuccess() {
        view.hideLoading();
        view.showNoInternetError();
    }

    @Override
    public void showMessage(String errorMessage) {
        view.hideLoading();
        view.showCustomAppDialog(errorMessage);
    }

    @Override
    public void onDismiss() {
        view.hideLoading();
        view.logout();
    }

    @Override
    public void showError(String errorMessage) {
        view.hideLoading();
        view.showMessage(errorMessage);
    }
}
