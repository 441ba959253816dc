package com.ixmedex.modules.settings.presenter.impl;

import com.ixmedex.modules.settings.model.SettingsAdapterModel;
import com.ixmedex.modules.settings.model.SettingsView;
import com.ixmedex.modules.settings.presenter.SubscriptionsPresenter;
import com.ixmedex.modules.settings.view.SettingsScreenView;

/**
 * Common subscriptions presenter that forwards SettingsView events to the view
 */
public abstract class BaseSubscriptionsPresenter implements SubscriptionsPresenter, SettingsView {

    protected SettingsScreenView view;
    protected SettingsAdapterModel model;

    public BaseSubscriptionsPresenter(SettingsScreenView view, SettingsAdapterModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void hideUsernameOption() {
        view.onRetry2();
    }

    @Override
    public void initialize() {
        // The model gets this presenter as its callback, so its results arrive in the forwarding
        // methods below.
        model.attachView(this);
    }

    @Override
    public void showIdleSettings() {
        view.showEmptyState();
    }

    @Override
    public void showError(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void setPushNotificationEnabled(boolean enabled) {
        // The flag is passed straight to the view's refreshing state.
        view.setRefreshing(enabled);
    }

    @Override
    public void updateIdleTime(String msg) {
        view.showToast(msg);
    }

    @Override
    public void hideLoader() {
        // Each callback forwards to exactly one view call, and the names do not match: hideLoader
        // calls onRetry and showNoNetworkError calls onCancel.
        view.onRetry();
    }

    @Override
    public void showNoNetworkError() {
        view.onCancel();
    }

    @Override
    public void showIdleTimeOptions(String[] options, String title) {
        view.showChoices(options, title);
    }

    @Override
    public void showError4(String statusText) {
        // showError4 is the only forwarding method that tolerates a null view.
        if(view!=null)
        {
            view.showTitle(statusText);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        model.updatePushNotification(loading);
    }

    @Override
    public void submit(String pin) {
        model.changeIdleTime(pin, this);
    }

}
