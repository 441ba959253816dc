/*
 * Links an AuthView to a LoginModel. authenticate and restoreSession send requests into the model
 * and pass this object as its LoginCallback. The model reports each outcome through the
 * on...Received methods, and those push it onto the view. Every callback checks the view for null
 * first, so results that arrive after the view is gone are dropped.
 */
package com.ixmedex.imscare.login.presenter.impl;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixmedex.commonutils.utils.DatePickerFragment;
import com.ixmedex.imscare.login.model.LoginCallback;
import com.ixmedex.imscare.login.model.LoginModel;
import com.ixmedex.imscare.login.presenter.AuthPresenter;
import com.ixmedex.imscare.login.view.AuthView;

import java.util.Date;

public class AuthPresenterImpl implements AuthPresenter, LoginCallback {
    AuthView view;
    LoginModel model;

    public AuthPresenterImpl(AuthView view, LoginModel model) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void authenticate(FragmentActivity context, String token) {
        // The result does not come back as a return value; it comes later through the
        // on...Received callbacks below.
        model.signInWithOtherClinic(context, token,this);
    }

    @Override
    public void restoreSession(Bundle params) {

        // The wait message appears only while a view is attached, but the model login request is
        // sent either way.
        if (view != null) {
            view.showMessage("Please wait..");
        }
        model.login(params,this);
    }

    @Override
    public void onDateReceived(Date date) {
        if (view != null) {
            view.showExpiry(date);
        }
    }

    @Override
    public void onCodeReceived(String code) {
        if (view != null) {
            // Both the code and message callbacks call onRetry before they show their text.
            view.onRetry();
            view.showAuthError(code);
        }
    }

    @Override
    public void onErrorReceived(DatePickerFragment result) {
        if (view != null) {
            view.showAuthResult(result);
        }
    }

    @Override
    public void onMessageReceived(String msg) {
        if (view != null) {
            view.onRetry();
            view.showAuthMessage(msg);
        }
    }
}
