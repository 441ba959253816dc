package com.ixmedex.modules.settings.presenter.impl;

import android.content.Context;

import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.settings.model.SettingsAdapterModel;
import com.ixmedex.modules.settings.view.SettingsScreenView;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

public class ContextualSubscriptionsPresenter extends ExtendedSubscriptionsPresenter {

    protected Context context;
    protected PatientAppApplication application;

    public ContextualSubscriptionsPresenter(Context context,
                                            PatientAppApplication application,
                                            SettingsScreenView view,
                                            SettingsAdapterModel model) {
        super(view, model);
        // context is needed by the sign-in check in showIdleTimeOptions.
        this.context = context;
        this.application = application;
    }

    /**
     * Show options unless both the version check and the sign-in check pass
     * @param options options that can be chosen
     * @param title title of the dialog
     */
    @Override
    public void showIdleTimeOptions(String[] options, String title) {
        // Options are withheld only when both checks pass. If either check fails, the base
        // presenter shows them through view.showChoices.
        if (!AndroidVersionChecker.isVersion21Enabled() || !SessionPrefs.isSignedIn(context)) {
            super.showIdleTimeOptions(options, title);
        }
    }

}
