/*
 * Supplies the privacy policy screen's bindings: a fixed layout id, the fragment as view, a
 * PrivacyPolicyModel, and a presenter that joins the two. Its package-private methods are called
 * through PrivacyLayoutIdFactory, PrivacyViewFactory, PrivacyModelFactory and
 * PrivacyPresenterFactory, none of which cache.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.registration.fragment.PrivacyFragment;
import com.ixmedex.imscare.registration.model.PrivacyPolicyPresenter;
import com.ixmedex.imscare.registration.model.impl.PrivacyPolicyModel;
import com.ixmedex.imscare.registration.presenter.PrivacyPresenter;
import com.ixmedex.imscare.registration.presenter.impl.PrivacyPolicyPresenterImpl;
import com.ixmedex.imscare.registration.view.PrivacyPolicyView;

import retrofit2.Retrofit;

/**
 * The fragment passed in is returned as the view, so it must implement PrivacyPolicyView.
 */
public class PrivacyFragmentModule {
    private PrivacyFragment fragment;

    public PrivacyFragmentModule(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    PrivacyPolicyView provideView() {
        return fragment;
    }

    /**
     * Builds a new PrivacyPolicyModel on each call; the preferences, Retrofit and API client come
     * from PrivacyModelFactory's providers.
     */
    PrivacyPolicyPresenter provideModel(SecurePreferences securePreferences, Retrofit retrofit, ApiRequestHandler apiClient) {
        return new PrivacyPolicyModel(securePreferences, retrofit, apiClient);
    }

    /**
     * A fixed resource id that does not depend on the fragment.
     */
    int provideLayoutId() {
        return R.layout.privacy_statement_layout;
    }

    /**
     * Each call returns a new PrivacyPolicyPresenterImpl bound to the given view and model.
     */
    PrivacyPresenter providePresenter(PrivacyPolicyView view, PrivacyPolicyPresenter model) {
        return new PrivacyPolicyPresenterImpl(view, model);
    }
}
