/*
 * Holds the LoginDobFragment and turns it into the pieces the screen needs. The fragment serves as
 * both the view and the source of the context, the model is a LoginDobModelImpl over the given
 * context, Retrofit and network client, and the presenter wraps that model. The layout ids are
 * fixed resource constants.
 */
package com.ixmedex.imscare.logindob.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.logindob.fragments.LoginDobFragment;
import com.ixmedex.imscare.logindob.model.LoginDobModel;
import com.ixmedex.imscare.logindob.model.impl.LoginDobModelImpl;
import com.ixmedex.imscare.logindob.presenter.LoginDobPresenter;
import com.ixmedex.imscare.logindob.presenter.impl.LoginDobPresenterImpl;
import com.ixmedex.imscare.logindob.view.LoginDobView;

import retrofit2.Retrofit;

public class LoginDobModule {
    private LoginDobFragment fragment;

    public LoginDobModule(LoginDobFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the context at call time, so the result depends on whether the fragment is attached at
     * that moment.
     */
    Context provideContext() {
        return fragment.getContext();
    }

    LoginDobModel provideLoginDobModel(Context context, Retrofit retrofit, ApiRequestHandler clientFactory) {
        return new LoginDobModelImpl(context, retrofit, clientFactory);
    }

    LoginDobView provideLoginDobView() {
        return fragment;
    }

    /**
     * Callers receive the presenter only after handleItem has been called on it with the view.
     */
    LoginDobPresenter providePresenter(LoginDobView loginDobView, LoginDobModel loginDobModel) {
        LoginDobPresenterImpl presenter = new LoginDobPresenterImpl(loginDobModel);
        presenter.handleItem(loginDobView);
        return presenter;
    }

    int provideAdapterLayoutId() {
        return R.layout.adapter_login_dob;
    }

    int provideFragmentLayoutId() {
        return R.layout.fragment_login_dob;
    }
}
