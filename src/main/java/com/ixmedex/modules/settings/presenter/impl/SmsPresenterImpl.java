package com.ixmedex.modules.settings.presenter.impl;

import android.os.Bundle;

import com.ixmedex.modules.settings.model.AltSettingsModel;
import com.ixmedex.modules.settings.model.ChangeUsernameCallback;
import com.ixmedex.modules.settings.presenter.SmsPresenter;
import com.ixmedex.modules.settings.view.SettingsErrorView;

/**
 * Acts as its own ChangeUsernameCallback. The model reports back here: a server error goes to
 * showSuccess, and the success message to showWarning, which ends the change on the screen.
 */
public class SmsPresenterImpl implements SmsPresenter, ChangeUsernameCallback {

    private SettingsErrorView view;
    private AltSettingsModel model;

    public SmsPresenterImpl(SettingsErrorView view, AltSettingsModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onError(String msg) {
        view.showSuccess(msg);
    }

    @Override
    public void onSuccess(String msg) {
        view.showWarning(msg);
    }

    @Override
    public void loadSmsSettings(Bundle extras) {
        // This presenter is the callback, so the model's results arrive in onSuccess and onError.
        model.changeUsername(extras, this);
    }

}
