package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.registration.fragment.EulaFragment;
import com.ixmedex.imscare.registration.model.ResultCallback;
import com.ixmedex.imscare.registration.model.impl.EulaAgreement;
import com.ixmedex.imscare.registration.presenter.EulaPresenter;
import com.ixmedex.imscare.registration.presenter.impl.EulaPresenterImpl;
import com.ixmedex.imscare.registration.view.EulaView;

import retrofit2.Retrofit;

/**
 * The fragment passed in is returned as the view, so it must implement EulaView.
 */
public class EulaFragmentModule {
    private EulaFragment fragment;

    public EulaFragmentModule(EulaFragment fragment) {
        this.fragment = fragment;
    }

    int provideLayoutId() {
        return R.layout.web_view_generic;
    }

    EulaView provideView() {
        return fragment;
    }

    /**
     * Each call returns a new EulaAgreement built from the given preferences, retrofit and client.
     */
    ResultCallback provideModel(SecurePreferences securePreferences, Retrofit retrofit, ApiRequestHandler apiClient) {
        return new EulaAgreement(securePreferences, retrofit, apiClient);
    }

    /**
     * Each call returns a new EulaPresenterImpl tied to the given view.
     */
    EulaPresenter providePresenter(EulaView view, ResultCallback loadCallback) {
        return new EulaPresenterImpl(view, loadCallback);
    }
}
