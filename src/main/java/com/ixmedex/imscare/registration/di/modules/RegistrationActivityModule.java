/*
 * Supplies the registration activity's bindings: a fixed layout id, the context cast to
 * DetailsView, an EulaDetailsModel built from preferences, Retrofit and the API client, and a
 * DetailsPresenterImpl that joins view and model. Nothing here caches; the factories in this
 * package call these methods on each get.
 */
package com.ixmedex.imscare.registration.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.registration.model.EulaLoadCallback;
import com.ixmedex.imscare.registration.model.impl.EulaDetailsModel;
import com.ixmedex.imscare.registration.presenter.DetailsPresenter;
import com.ixmedex.imscare.registration.presenter.impl.DetailsPresenterImpl;
import com.ixmedex.imscare.registration.view.DetailsView;

import retrofit2.Retrofit;

public class RegistrationActivityModule {
    /**
     * Must be an object that implements DetailsView, because provideView casts it.
     */
    private Context context;

    public RegistrationActivityModule(Context context) {
        this.context = context;
    }

    int provideLayoutId() {
        return R.layout.activity_registration;
    }

    // the context passed in is the registration activity itself
    DetailsView provideView() {
        // A context that does not implement DetailsView throws ClassCastException
        // here. A null context yields null, which RegistrationActivityViewFactory rejects.
        return (DetailsView) context;
    }

    /**
     * Returns a new EulaDetailsModel on every call.
     */
    EulaLoadCallback provideModel(SecurePreferences securePreferences, Retrofit retrofit, ApiRequestHandler apiClient) {
        return new EulaDetailsModel(securePreferences, retrofit, apiClient);
    }

    /**
     * Each call builds a new DetailsPresenterImpl from the given view and model.
     */
    DetailsPresenter providePresenter(DetailsView view, EulaLoadCallback loadCallback) {
        return new DetailsPresenterImpl(view, loadCallback);
    }
}
