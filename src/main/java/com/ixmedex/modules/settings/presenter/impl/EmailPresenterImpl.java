package com.ixmedex.modules.settings.presenter.impl;

import android.os.Bundle;

import com.ixmedex.modules.settings.model.EmailCallback;
import com.ixmedex.modules.settings.model.SettingsModel;
import com.ixmedex.modules.settings.presenter.EmailPresenter;
import com.ixmedex.modules.settings.view.SettingsMessageView;

/**
 * Acts as its own EmailCallback. The model reports back here, and messages go to the view as a
 * notice and warnings as an error.
 */
public class EmailPresenterImpl implements EmailPresenter, EmailCallback {

    private SettingsMessageView view;
    private SettingsModel model;

    public EmailPresenterImpl(SettingsMessageView view, SettingsModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void showEmailMessage(String msg) {
        view.showNotice(msg);
    }

    @Override
    public void loadEmailSettings(Bundle extras) {
        // This presenter is the callback, so the model's results arrive in showEmailMessage and
        // showEmailWarning.
        model.loadSettings(extras, this);
    }

    @Override
    public void showEmailWarning(String msg) {
        view.showError(msg);
    }

}
