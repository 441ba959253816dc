package com.ixmedex.modules.settings.presenter.impl;

import android.os.Bundle;

import com.ixmedex.modules.settings.model.ChangePasswordCallback;
import com.ixmedex.modules.settings.model.SettingsModel;
import com.ixmedex.modules.settings.presenter.EmailPresenter;
import com.ixmedex.modules.settings.view.SettingsMessageView;

/**
 * Acts as its own ChangePasswordCallback. The model reports back here: an error goes to the
 * view as a notice, and the success message to showError, which ends the change on the screen.
 */
public class EmailPresenterImpl implements EmailPresenter, ChangePasswordCallback {

    private SettingsMessageView view;
    private SettingsModel model;

    public EmailPresenterImpl(SettingsMessageView view, SettingsModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onError(String msg) {
        view.showNotice(msg);
    }

    @Override
    public void loadEmailSettings(Bundle extras) {
        // This presenter is the callback, so the model's results arrive in onSuccess and onError.
        model.changePassword(extras, this);
    }

    @Override
    public void onSuccess(String msg) {
        view.showError(msg);
    }

}
