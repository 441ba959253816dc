/*
 * Adds the push settings decision to the base presenter, reading the SMS and email feature flags
 * from the session singleton each time it is called.
 */
package com.ixmedex.modules.settings.presenter.impl;

import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.settings.model.SettingsAdapterModel;
import com.ixmedex.modules.settings.view.SettingsScreenView;

public abstract class SubscriptionsPresenterImpl extends BaseSubscriptionsPresenter {

    public SubscriptionsPresenterImpl(SettingsScreenView view, SettingsAdapterModel model) {
        super(view, model);
    }

    @Override
    public void showPushSettings() {
        // The dialog is dismissed only when both flags equal "N" ignoring case; SMS "N" with email
        // "Y" shows it, and so does an empty flag.
        if (Session.getInstance().getFeatures().getSmsFeature().equalsIgnoreCase("N")
                && Session.getInstance().getFeatures().getEmailFeature().equalsIgnoreCase("N")) {
            view.dismissDialog();
        }
        else {
            view.showDialog();
        }
    }

}
