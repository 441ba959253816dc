/*
 * Wires the forgot-password screen around one ForgotPasswordFragment: the fragment is the view and
 * its activity is the context. A ForgotPasswordModel built from Retrofit, the ApiRequestHandler
 * and that context is paired with the view in a UserLoginPresenterImpl. The layout is chosen by
 * device type.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.fragment.ForgotPasswordFragment;
import com.ixmedex.imscare.login.model.ForgotUsernameCallback;
import com.ixmedex.imscare.login.model.impl.ForgotPasswordModel;
import com.ixmedex.imscare.login.presenter.UserLoginPresenter;
import com.ixmedex.imscare.login.presenter.impl.UserLoginPresenterImpl;
import com.ixmedex.imscare.login.view.UserLoginView;

import retrofit2.Retrofit;

public class ForgotPasswordModule {
    private ForgotPasswordFragment fragment;

    public ForgotPasswordModule(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    Context provideContext() {
        return fragment.getActivity();
    }

    /**
     * The parameter order differs from the constructor's, so context moves to the front when the
     * model is built.
     */
    ForgotUsernameCallback provideForgotPasswordModel(Retrofit retrofit, ApiRequestHandler networkRxApi, Context context) {
        return new ForgotPasswordModel(context, retrofit, networkRxApi);
    }

    /**
     * Checks the fragment's context: tablets get the layout with a toolbar, and other devices get
     * the plain one.
     */
    int provideLayoutId() {
        if (DeviceInfo.isTablet(fragment.getContext())) {
            return R.layout.forgot_password_toolbar;
        } else {
            return R.layout.forgot_password;
        }
    }

    UserLoginPresenter provideForgotPasswordPresenter(final UserLoginView loginView, final ForgotUsernameCallback model) {
        return new UserLoginPresenterImpl(loginView, model);
    }

    /**
     * Returns the fragment itself as the view that the presenter drives.
     */
    UserLoginView provideForgotPasswordView() {
        return fragment;
    }
}
