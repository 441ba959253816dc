/*
 * Connects the splash view to its model. View requests go to the model with this object passed as
 * the SplashCallback, and each callback the model fires becomes one or more view calls. No state
 * is kept beyond the view and model given at construction, so the model's callbacks decide what
 * the screen shows. fetchClient shows progress before asking for the client config, and the
 * registration-success and no-client callbacks hide it again.
 */
package com.ixmedex.imscare.splash.presenter.impl;

import com.ixmedex.imscare.splash.model.SplashCallback;
import com.ixmedex.imscare.splash.model.SplashModel;
import com.ixmedex.imscare.splash.presenter.SplashPresenter;
import com.ixmedex.imscare.splash.view.SplashView;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.List;

public class SplashPresenterImpl implements SplashPresenter, SplashCallback {

    private SplashView view;
    private SplashModel model;

    public SplashPresenterImpl(SplashView view, SplashModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onRegistrationSuccess() {
        view.hideProgress();
        // Progress is hidden first so the indicator is not left on screen when navigation happens.
        view.navigateNext();
    }

    @Override
    public void onClientFound(ClientDataModel data) {
        view.showClient(data);
    }

    @Override
    public void syncClients(List<ClientDataModel> data, String searchTerm, boolean showLoading) {
        // This presenter is passed as the callback, so results come back through the
        // SplashCallback methods in this class; searchTerm and showLoading are forwarded
        // unchanged.
        model.selectClient(data, this, searchTerm, showLoading);
    }

    @Override
    public void onNewClientFound(ClientDataModel data) {
        view.showClientDetail(data);
    }

    @Override
    public void onMismatchedClient() {
        // A mismatched client is shown as the empty state, not as a message.
        view.showEmpty();
    }

    @Override
    public void onClientsLoaded(List<ClientDataModel> data) {
        view.showClients(data);
    }

    @Override
    public void onNoClientConfigured() {
        // Hides progress before switching to the default state, matching the progress shown by
        // fetchClient.
        view.hideProgress();
        view.showDefaultState();
    }

    @Override
    public void fetchClient(String code) {
        // Progress goes up before the request, so the model's answer arrives while the indicator
        // is already visible.
        view.showProgress();
        model.fetchClientConfig(this, code);
    }

    @Override
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void hideProgress() {
        view.showError();
    }

    @Override
    public void setForceUpdate(boolean isForceUpdate) {
        // The flag is forwarded unchanged to loadClients, with this presenter as the callback that
        // receives the loaded list.
        model.loadClients(this, isForceUpdate);
    }

    @Override
    public void showError(String message) {
        view.showMessage(message);
    }
}
