package com.ixmedex.imscare.registration.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.registration.model.EulaLoadCallback;
import com.ixmedex.imscare.registration.model.impl.EulaDetailsModel;
import com.ixmedex.imscare.registration.presenter.RegistrationActivityPresenter;
import com.ixmedex.imscare.registration.presenter.impl.RegistrationActivityPresenterImpl;
import com.ixmedex.imscare.registration.view.RegistrationActivityView;

import retrofit2.Retrofit;

/**
 * The context is kept as given and is cast to the view type only when provideView is called.
 */
public class RegistrationActivityModule {
    private Context context;

    public RegistrationActivityModule(Context context) {
        this.context = context;
    }

    int provideLayoutId() {
        return R.layout.activity_registration;
    }

    // the context passed in is the registration activity itself
    RegistrationActivityView provideView() {
        // A context that does not implement RegistrationActivityView throws ClassCastException
        // here. A null context yields null, which RegistrationActivityViewFactory rejects.
        return (RegistrationActivityView) context;
    }

    /**
     * Each call returns a new EulaDetailsModel.
     */
    EulaLoadCallback provideModel(SecurePreferences securePreferences, Retrofit retrofit, ApiRequestHandler apiClient) {
        return new EulaDetailsModel(securePreferences, retrofit, apiClient);
    }

    RegistrationActivityPresenter providePresenter(RegistrationActivityView view, EulaLoadCallback loadCallback) {
        return new RegistrationActivityPresenterImpl(view, loadCallback);
    }
}
