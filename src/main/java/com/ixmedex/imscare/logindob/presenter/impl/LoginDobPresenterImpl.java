/*
 * Connects the login view to the model. login shows a loading message and asks the model to log
 * in, passing this presenter as the callback, and the callbacks then update the view. The view is
 * held weakly and set by handleItem, which must run before login, showLoader or hideLoader because
 * those call viewRef.get() directly. Errors, server failures and showError all end in one path:
 * the view's onRetry, then its showError. A success calls onRetry and then showLoginSuccess.
 */
package com.ixmedex.imscare.logindob.presenter.impl;

import com.ixmedex.imscare.logindob.model.LoginDobModel;
import com.ixmedex.imscare.logindob.model.LoginDobModelCallback;
import com.ixmedex.imscare.logindob.presenter.LoginDobPresenter;
import com.ixmedex.imscare.logindob.view.LoginDobView;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitLoginRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

import java.lang.ref.WeakReference;

/***
 * Presenter Class Implementing Login Dob Presenter Interface And Model Callback
 */

public class LoginDobPresenterImpl implements LoginDobPresenter, LoginDobModelCallback {

    /**
     * Weak so the presenter does not keep the view alive; get() returns null once the view is
     * collected, which the result callbacks check before use.
     */
    private WeakReference<LoginDobView> viewRef;
    private LoginDobModel model;


    /***
     * Constructor to Accept Login Dob Model Callback
     * @param model
     */
    public LoginDobPresenterImpl(LoginDobModel model) {
        this.model = model;
        // The presenter registers itself with the model at construction, before any view is
        // attached.
        model.accept(this);
    }

    /**
     * @param loginRequestDao
     * @param televisitResponseDao
     */
    @Override
    public void login(TelevisitLoginRequestDao loginRequestDao, final TelevisitResponseDao televisitResponseDao) {
        viewRef.get().showMessage("loading...");
        model.requestLogin(loginRequestDao, televisitResponseDao, this);
    }

    @Override
    public void onRequestError(String message) {
        LoginDobView view = viewRef.get();
        if (view == null) {
            return;
        }
        // onRetry runs first and showError second, and the success path uses the same opening
        // call.
        view.onRetry();
        view.showError(message);
    }

    @Override
    public void onRequestFailure(String message) {
        // A server failure is shown exactly like a request error.
        onRequestError(message);
    }

    /**
     * @param loginDobView
     */
    @Override
    public void handleItem(LoginDobView loginDobView) {
        viewRef = new WeakReference<>(loginDobView);
    }

    @Override
    public void showLoader() {
        viewRef.get().showMessage("loading...");
    }

    @Override
    public void hideLoader() {
        viewRef.get().onRetry();
    }

    @Override
    public void showError(String message) {
        onRequestError(message);
    }

    @Override
    public void onLoginSuccess(AppointmentResponseDao appointmentResponseDao, TelevisitResponseDao televisitResponseDao) {
        LoginDobView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onRetry();
        view.showLoginSuccess(appointmentResponseDao, televisitResponseDao);
    }
}
