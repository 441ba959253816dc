/*
 * Supplies the registration fragment's bindings: a fixed layout id, the fragment as
 * RegistrationView, a ClinicSearchModel, and an AccountPresenterImpl that joins view and model.
 * Unlike the other modules, its model takes no secure preferences and reads the fragment's context
 * instead.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.registration.fragment.RegistrationFragment;
import com.ixmedex.imscare.registration.model.EulaUpdatePresenter;
import com.ixmedex.imscare.registration.model.impl.ClinicSearchModel;
import com.ixmedex.imscare.registration.presenter.RegistrationPresenter;
import com.ixmedex.imscare.registration.presenter.impl.AccountPresenterImpl;
import com.ixmedex.imscare.registration.view.RegistrationView;

import retrofit2.Retrofit;

public class RegistrationFragmentModule {
    /**
     * This field is package-private, not private, so any code in this package can read or replace
     * it.
     */
    RegistrationFragment fragment;

    public RegistrationFragmentModule(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    int provideLayoutId() {
        return R.layout.fragment_registration;
    }

    RegistrationView provideView() {
        return fragment;
    }

    EulaUpdatePresenter provideModel(Retrofit retrofit, ApiRequestHandler apiClient) {
        // getContext is read at call time. For a fragment that is not attached it returns null,
        // and that null is passed to ClinicSearchModel as is.
        return new ClinicSearchModel(fragment.getContext(), retrofit, apiClient);
    }

    RegistrationPresenter providePresenter(RegistrationView view, EulaUpdatePresenter registrationModel) {
        // Each call returns a new AccountPresenterImpl bound to the given view and model.
        return new AccountPresenterImpl(view, registrationModel);
    }
}
