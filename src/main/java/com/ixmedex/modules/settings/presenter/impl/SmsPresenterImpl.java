package com.ixmedex.modules.settings.presenter.impl;

import android.os.Bundle;

import com.ixmedex.modules.settings.model.AltSettingsModel;
import com.ixmedex.modules.settings.model.SmsCallback;
import com.ixmedex.modules.settings.presenter.SmsPresenter;
import com.ixmedex.modules.settings.view.SettingsErrorView;

/**
 * Acts as its own SmsCallback. The model reports back here, and messages go to showSuccess and
 * warnings to showWarning on the view.
 */
public class SmsPresenterImpl implements SmsPresenter, SmsCallback {

    private SettingsErrorView view;
    private AltSettingsModel model;

    public SmsPresenterImpl(SettingsErrorView view, AltSettingsModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void showSmsMessage(String msg) {
        view.showSuccess(msg);
    }

    @Override
    public void showSmsWarning(String msg) {
        view.showWarning(msg);
    }

    @Override
    public void loadSmsSettings(Bundle extras) {
        // This presenter is the callback, so the model's results arrive in showSmsMessage and
        // showSmsWarning.
        model.loadSettings(extras, this);
    }

}
