/*
 * Connects a ClientListView to a LoginModelCallback. The three presenter requests call the model
 * and pass this object as its ClinicListView. The model's callbacks then forward one-to-one to
 * view methods. Neither field is null-checked, so both must be non-null from construction onward.
 */
package com.ixmedex.imscare.login.presenter.impl;

import com.ixmedex.imscare.login.model.ClinicListView;
import com.ixmedex.imscare.login.model.LoginModelCallback;
import com.ixmedex.imscare.login.presenter.ClientListPresenter;
import com.ixmedex.imscare.login.view.ClientListView;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.List;

public class ClientListPresenterImpl implements ClientListPresenter, ClinicListView {

    /**
     * Held for the presenter's whole lifetime, because no release method clears it.
     */
    private ClientListView view;

    private LoginModelCallback model;

    public ClientListPresenterImpl(ClientListView view, LoginModelCallback model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void showProgress() {
        view.showLoading();
    }

    @Override
    public void onClinicSelected(int position) {
        view.showErrorCode(position);
    }

    @Override
    public void hideProgress() {
        view.showNoNetwork();
    }

    @Override
    public void showEmptyState() {
        view.showEmptyState();
    }

    @Override
    public void onClinicRemoved(int position) {
        view.showClientDeleted(position);
    }

    @Override
    public void refreshList() {
        view.hideLoading();
    }

    @Override
    public void onClientAdded(ClientDataModel client) {
        view.showClient(client);
    }

    @Override
    public void clearList() {
        view.showRetry();
    }

    @Override
    public void showClients(List<ClientDataModel> clients) {
        view.showClients(clients);
    }

    @Override
    public void loadClients() {
        // Loading goes through the model's onLoginResult, which reports back through the callbacks
        // above.
        model.onLoginResult(this);
    }

    @Override
    public void setClientActive(int position, boolean connect) {

        // Active and inactive requests go to different model methods, onClinicUpdated and
        // onClinicLoaded, with the same position and connect arguments.
        model.onClinicUpdated(position, connect, this);
    }

    @Override
    public void setClientInactive(int position, boolean connect) {
        model.onClinicLoaded(position, connect, this);
    }
}
