/*
 * Supplies the objects the forgot-username screen is built from: the host activity as Context, a
 * layout id chosen by device type, the fragment itself as the AuthView, a new ForgotUsernameModel
 * and an AuthPresenterImpl that joins view and model. The providers form a chain, since
 * providePresenter takes the view and model that the other providers produce.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.fragment.ForgotUsernameFragment;
import com.ixmedex.imscare.login.model.LoginModel;
import com.ixmedex.imscare.login.model.impl.ForgotUsernameModel;
import com.ixmedex.imscare.login.presenter.AuthPresenter;
import com.ixmedex.imscare.login.presenter.impl.AuthPresenterImpl;
import com.ixmedex.imscare.login.view.AuthView;

import retrofit2.Retrofit;

public class ForgotUsernameModule {
    private ForgotUsernameFragment fragment;

    public ForgotUsernameModule(ForgotUsernameFragment fragment) {
        this.fragment = fragment;
    }

    Context provideContext() {
        // getActivity returns null while the fragment is detached, and the context factory turns
        // that null into a NullPointerException.
        return fragment.getActivity();
    }

    int provideLayout() {
        // Tablets get the layout with a toolbar; other devices get the plain one.
        return DeviceInfo.isTablet(fragment.getContext()) ? R.layout.forgot_username_toolbar :
                R.layout.forgot_username;
    }

    AuthView provideView() {
        return fragment;
    }

    LoginModel provideModel(Retrofit retrofit,
                            ApiRequestHandler networkClient, Context context) {
        return new ForgotUsernameModel(context, retrofit, networkClient);
    }

    AuthPresenter providePresenter(AuthView view, LoginModel model) {
        return new AuthPresenterImpl(view, model);
    }
}
