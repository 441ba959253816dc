/*
 * Supplies the search result screen's bindings: a fixed layout id, the fragment as view, the
 * ClientDataModel from ClientDataModel.getInstance, a CustomAppCheckModel built from Retrofit and
 * the API client, and a TermsPresenterImpl that joins view and model. Its methods are reached
 * through ClientDataModelFactory and the Search factories in this package.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.registration.fragment.RegistrationSearchResultFragment;
import com.ixmedex.imscare.registration.model.EulaPresenter;
import com.ixmedex.imscare.registration.model.impl.CustomAppCheckModel;
import com.ixmedex.imscare.registration.presenter.RegistrationSearchResultPresenter;
import com.ixmedex.imscare.registration.presenter.impl.TermsPresenterImpl;
import com.ixmedex.imscare.registration.view.RegistrationSearchResultView;
import com.ixmedex.modules.room.entity.ClientDataModel;

import retrofit2.Retrofit;

public class RegistrationSearchResultModule {
    private RegistrationSearchResultFragment fragment;

    public RegistrationSearchResultModule(RegistrationSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    int provideLayoutId() {
        return R.layout.fragment_registration_result;
    }

    RegistrationSearchResultView provideView() {
        return fragment;
    }

    ClientDataModel provideClientDataModel() {
        return ClientDataModel.getInstance();
    }

    /**
     * Builds a new CustomAppCheckModel on each call; no secure preferences are involved.
     */
    EulaPresenter provideRegistrationModel(Retrofit retrofit, ApiRequestHandler apiClient) {
        return new CustomAppCheckModel(retrofit, apiClient);
    }

    /**
     * Each call returns a new TermsPresenterImpl bound to the given view and model.
     */
    RegistrationSearchResultPresenter providePresenter(RegistrationSearchResultView view, EulaPresenter registrationModel) {
        return new TermsPresenterImpl(view, registrationModel);
    }
}
