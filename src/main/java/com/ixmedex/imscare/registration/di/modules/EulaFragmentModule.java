/*
 * Supplies the EULA screen's bindings to the factory classes in this package: a fixed web view
 * layout id, the fragment as view, an EulaAgreement model, and a CodeCheckPresenterImpl that joins
 * the view and the model. Nothing here is cached, so repeated calls create new models and
 * presenters.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.registration.fragment.EulaFragment;
import com.ixmedex.imscare.registration.model.ResultCallback;
import com.ixmedex.imscare.registration.model.impl.EulaAgreement;
import com.ixmedex.imscare.registration.presenter.EulaPresenter;
import com.ixmedex.imscare.registration.presenter.impl.CodeCheckPresenterImpl;
import com.ixmedex.imscare.registration.view.CodeCheckView;

import retrofit2.Retrofit;

/**
 * The fragment passed in is returned as the view, so it must implement CodeCheckView.
 */
public class EulaFragmentModule {
    private EulaFragment fragment;

    public EulaFragmentModule(EulaFragment fragment) {
        this.fragment = fragment;
    }

    int provideLayoutId() {
        return R.layout.web_view_generic;
    }

    CodeCheckView provideView() {
        return fragment;
    }

    /**
     * Builds a new EulaAgreement on each call from the three arguments, which EulaModelFactory
     * resolves from its providers.
     */
    ResultCallback provideModel(SecurePreferences securePreferences, Retrofit retrofit, ApiRequestHandler apiClient) {
        return new EulaAgreement(securePreferences, retrofit, apiClient);
    }

    /**
     * Each call returns a new CodeCheckPresenterImpl tied to the given view.
     */
    EulaPresenter providePresenter(CodeCheckView view, ResultCallback loadCallback) {
        return new CodeCheckPresenterImpl(view, loadCallback);
    }
}
