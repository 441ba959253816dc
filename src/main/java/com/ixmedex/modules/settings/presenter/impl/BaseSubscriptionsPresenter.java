package com.ixmedex.modules.settings.presenter.impl;

import com.ixmedex.modules.settings.model.SettingsAdapterModel;
import com.ixmedex.modules.settings.model.SubscriptionsCallback;
import com.ixmedex.modules.settings.presenter.SubscriptionsPresenter;
import com.ixmedex.modules.settings.view.SettingsScreenView;

/**
 * Common subscriptions presenter that forwards SubscriptionsCallback events to the view
 */
public class BaseSubscriptionsPresenter implements SubscriptionsPresenter, SubscriptionsCallback {

    protected SettingsScreenView view;
    protected SettingsAdapterModel model;

    public BaseSubscriptionsPresenter(SettingsScreenView view, SettingsAdapterModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void refresh() {
        view.onRefresh();
    }

    @Override
    public void initialize() {
        // The model gets this presenter as its callback, so its results arrive in the forwarding
        // methods below.
        model.loadSubscriptions(this);
    }

    @Override
    public void showDetails() {
        view.showEmptyState();
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // The flag is passed straight to the view's refreshing state.
        view.setRefreshing(enabled);
    }

    @Override
    public void showError(String msg) {
        view.showToast(msg);
    }

    @Override
    public void hideDialog() {
        // Each callback forwards to exactly one view call, and the names do not match: hideDialog
        // calls onRetry and hideProgress calls onCancel.
        view.onRetry();
    }

    @Override
    public void hideProgress() {
        view.onCancel();
    }

    @Override
    public void displayOptions(String[] options, String title) {
        view.showChoices(options, title);
    }

    @Override
    public void showStatus(String statusText) {
        // showStatus is the only forwarding method that tolerates a null view.
        if(view!=null)
        {
            view.showTitle(statusText);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        model.setLoading(loading);
    }

    @Override
    public void submit(String pin) {
        model.submit(pin, this);
    }

}
