/*
 * Keeps everything from ContextualSubscriptionsPresenter, including the version and sign-in gate
 * on idle time options and the direct hideLoading, and changes only showIdleSettings. The
 * constructor passes context, application, view and model up unchanged.
 */
package com.ixmedex.modules.settings.presenter.impl;

import android.content.Context;

import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.settings.model.SettingsAdapterModel;
import com.ixmedex.modules.settings.view.SettingsScreenView;

public class PatientSubscriptionsPresenter extends ContextualSubscriptionsPresenter {

    public PatientSubscriptionsPresenter(Context context,
                                         PatientAppApplication application,
                                         SettingsScreenView view,
                                         SettingsAdapterModel model) {
        super(context, application, view, model);
    }

    /**
     * Replaces the base behaviour: showIdleSettings shows loading instead of the empty state.
     */
    @Override
    public void showIdleSettings() {
        view.showLoading();
    }

}
