/*
 * Sends a request from a UserLoginView to a ForgotUsernameCallback model and gets the outcome back
 * as a ForgotPasswordCallback. It shows a wait message before the request. Success and error text
 * then go back to the view, each after onRetry.
 */
package com.ixmedex.imscare.login.presenter.impl;

import com.ixmedex.imscare.login.model.ForgotPasswordCallback;
import com.ixmedex.imscare.login.model.ForgotUsernameCallback;
import com.ixmedex.imscare.login.presenter.UserLoginPresenter;
import com.ixmedex.imscare.login.view.UserLoginView;

public class UserLoginPresenterImpl implements UserLoginPresenter, ForgotPasswordCallback {

    UserLoginView view;
    ForgotUsernameCallback model;

    public UserLoginPresenterImpl(UserLoginView view, ForgotUsernameCallback model) {
        this.model = model;
        this.view = view;
    }


    @Override
    public void onForgotSuccess(String msg) {
        if (view != null) {
            view.onRetry();
            view.showUserError(msg);
        }
    }

    @Override
    public void onForgotError(String msg) {
        if (view != null) {
            view.onRetry();
            view.showUserMessage(msg);
        }
    }

    @Override
    public void loginWithCredentials(String facilityCode, String emailAddress) {
        // With a null view, neither the wait message nor the model request happens.
        if (view != null) {
            view.showMessage("Please wait..");
            model.onForgotRequestResult(facilityCode, this, emailAddress);
        }
    }
}
