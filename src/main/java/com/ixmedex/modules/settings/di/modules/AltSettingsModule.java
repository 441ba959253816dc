/*
 * Supplies the parts of the screen held by a ChangeUsernameFragment. The fragment serves both as
 * the SettingsErrorView and as the Validator's target. A Retrofit-backed ChangeUsernameApi feeds
 * ChangeUsernameModelImpl, and that model together with the view feeds SmsPresenterImpl. Six
 * factories in this package each wrap one of these methods.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.settings.api.ChangeUsernameApi;
import com.ixmedex.modules.settings.fragment.ChangeUsernameFragment;
import com.ixmedex.modules.settings.model.AltSettingsModel;
import com.ixmedex.modules.settings.model.impl.ChangeUsernameModelImpl;
import com.ixmedex.modules.settings.presenter.SmsPresenter;
import com.ixmedex.modules.settings.presenter.impl.SmsPresenterImpl;
import com.ixmedex.modules.settings.view.SettingsErrorView;
import com.mobsandgeeks.saripaar.Validator;

import retrofit2.Retrofit;

public class AltSettingsModule {
    /**
     * Kept for the module's lifetime; provideView returns it and provideValidator binds to it, so
     * both refer to the same fragment object.
     */
    private ChangeUsernameFragment fragment;

    public AltSettingsModule(ChangeUsernameFragment fragment) {
        this.fragment = fragment;
    }

    SettingsErrorView provideView() {
        return fragment;
    }

    SmsPresenter providePresenter(SettingsErrorView view, AltSettingsModel model) {
        return new SmsPresenterImpl(view, model);
    }

    AltSettingsModel provideModel(
            ChangeUsernameApi api,
            ApiRequestHandler apiRequestHandler) {
        return new ChangeUsernameModelImpl(api, apiRequestHandler);
    }

    ChangeUsernameApi provideApi(Retrofit retrofit) {
        // Retrofit builds an implementation from the interface's annotations and returns a new
        // proxy on each call.
        return retrofit.create(ChangeUsernameApi.class);
    }

    Validator provideValidator() {
        return new Validator(fragment);
    }

    int provideIntegerResource() {
        return LayoutIds.altSettingsLayoutId;
    }
}
