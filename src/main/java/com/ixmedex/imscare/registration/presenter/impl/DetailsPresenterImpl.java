/*
 * Shows loading and asks the model to load the EULA, with this presenter as the callback. Either
 * outcome hides loading and shows the registration screen. A null view skips every step, including
 * the model call, so nothing is loaded.
 */
package com.ixmedex.imscare.registration.presenter.impl;

import com.ixmedex.imscare.registration.model.EulaFetchCallback;
import com.ixmedex.imscare.registration.model.EulaLoadCallback;
import com.ixmedex.imscare.registration.presenter.DetailsPresenter;
import com.ixmedex.imscare.registration.view.DetailsView;

public class DetailsPresenterImpl implements DetailsPresenter, EulaFetchCallback {

    private DetailsView view;
    private EulaLoadCallback model;

    public DetailsPresenterImpl(DetailsView view, EulaLoadCallback model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadDetails() {
        if (view != null) {
            view.showLoading();
            model.loadEula(this);
        }
    }

    @Override
    public void onSuccess() {
        if (view != null) {
            view.hideLoading();
            view.showRegistration();
        }
    }

    @Override
    public void onFailure(String msg) {
        if (view != null) {
            view.hideLoading();
            // On failure the EULA is shown with the failure text before registration, so the view
            // receives both.
            view.showEula(msg);
            view.showRegistration();
        }
    }
}
