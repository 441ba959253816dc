/*
 * Supplies the parts of the screen held by a ChangePasswordFragment. The fragment serves as both
 * the SettingsMessageView and the Validator's target. A Retrofit-backed ChangePasswordApi feeds
 * ChangePasswordModelImpl, and that model with the view feeds EmailPresenterImpl. Six factories in
 * this package each wrap one of these methods.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.settings.api.ChangePasswordApi;
import com.ixmedex.modules.settings.fragment.ChangePasswordFragment;
import com.ixmedex.modules.settings.model.SettingsModel;
import com.ixmedex.modules.settings.model.impl.ChangePasswordModelImpl;
import com.ixmedex.modules.settings.presenter.EmailPresenter;
import com.ixmedex.modules.settings.presenter.impl.EmailPresenterImpl;
import com.ixmedex.modules.settings.view.SettingsMessageView;
import com.mobsandgeeks.saripaar.Validator;

import retrofit2.Retrofit;

public class SettingsModule {
    /**
     * Returned unchanged as the view and passed to each new Validator, so both refer to the same
     * fragment.
     */
    private ChangePasswordFragment fragment;

    public SettingsModule(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    SettingsMessageView provideView() {
        return fragment;
    }

    EmailPresenter providePresenter(SettingsMessageView view, SettingsModel model) {
        return new EmailPresenterImpl(view, model);
    }

    SettingsModel provideModel(
            ChangePasswordApi api,
            ApiRequestHandler apiRequestHandler) {
        return new ChangePasswordModelImpl(api, apiRequestHandler);
    }

    ChangePasswordApi provideApi(Retrofit retrofit) {
        return retrofit.create(ChangePasswordApi.class);
    }

    Validator provideValidator() {
        // A new Validator is built on each call, so no Validator instance is shared between
        // injections.
        return new Validator(fragment);
    }

    int provideIntegerResource() {
        return LayoutIds.settingsLayoutId;
    }
}
