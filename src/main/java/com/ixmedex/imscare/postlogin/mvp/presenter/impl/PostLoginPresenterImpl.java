/*
 * Connects a PostLoginModel to a PostLoginView that it holds only weakly. The logout and load
 * actions go to the model. The model's PostLoginCallback results come back here and are forwarded
 * to the view if it still exists. The presenter hands itself to the model twice: through accept in
 * the constructor and again through attachView in release. Every callback checks viewRef.get() for
 * null before use, because the WeakReference does not keep the view alive.
 */
package com.ixmedex.imscare.postlogin.mvp.presenter.impl;

import com.ixmedex.imscare.login.model.dao.ParametersResponseDao;
import com.ixmedex.imscare.postlogin.mvp.model.PostLoginCallback;
import com.ixmedex.imscare.postlogin.mvp.model.PostLoginModel;
import com.ixmedex.imscare.postlogin.mvp.presenter.PostLoginPresenter;

import java.lang.ref.WeakReference;

public class PostLoginPresenterImpl implements PostLoginPresenter, PostLoginCallback {
    protected PostLoginModel model;

    /**
     * Null until handleItem runs, so handleItem must be called before logout and before any model
     * callback arrives.
     */
    WeakReference<com.ixmedex.imscare.postlogin.mvp.view.PostLoginView> viewRef;

    /**
     * Registers itself as the model's listener at construction. release() has the model load the
     * clinic theme, which comes back through onParametersReceived.
     */
    public PostLoginPresenterImpl(PostLoginModel model) {
        this.model = model;
        this.model.accept(this);
    }

    @Override
    public void logout() {
        // Progress is shown before both model requests start. The callbacks that hide it again are
        // showStoreUrl, showStoreUpdate, showMessage and onDataReady.
        if (viewRef.get() != null) {
            viewRef.get().showProgress();
        }
        model.sendPostLoginRequest();
        model.startClinicJob();
    }

    @Override
    public void release() {
        // Uses a second registration call, attachView, in addition to the accept made in the
        // constructor.
        model.attachView(this);

    }

    @Override
    public void onParametersReceived(int exitCode, String data, ParametersResponseDao parametersResponseDao) {
        if (viewRef.get() != null) {
            // Passes all three values to ParametersView.showParameters unchanged.
            viewRef.get().showParameters(exitCode, data, parametersResponseDao);
        }
    }

    @Override
    public void showStoreUrl(String storeUrl) {
        if (viewRef.get() != null) {
            viewRef.get().hideProgress();
            viewRef.get().showWarning(storeUrl);
        }
    }

    @Override
    public void handleItem(com.ixmedex.imscare.postlogin.mvp.view.PostLoginView item) {
        // Replaces any earlier view. Each call after this reads whichever view was passed last.
        viewRef = new WeakReference<>(item);
    }


    @Override
    public void onEmpty() {
        if (viewRef.get() != null) {
            viewRef.get().onCancel();
        }
    }

    @Override
    public void onFailure() {
        if (viewRef.get() != null) {
            viewRef.get().onLoadSuccess();
        }
    }

    @Override
    public void showDashboardUrl(String url) {
        if (viewRef.get() != null) {
            viewRef.get().showDialog(url);
        }
    }

    @Override
    public void showStoreUpdate(String info) {
        if (viewRef.get() != null) {
            viewRef.get().hideProgress();
            viewRef.get().showError(info);
        }
    }

    @Override
    public void showMessage(String message) {
        if (viewRef.get() != null) {
            viewRef.get().hideProgress();
            viewRef.get().showMessage(message);
        }
    }

    @Override
    public void onDataReady() {
        if (viewRef.get() != null) {
            viewRef.get().hideProgress();
            viewRef.get().onLogoutSuccess();
            viewRef.get().showLogoutError();
        }
    }

    @Override
    public void showFatalError(String error) {
        if (viewRef.get() != null) {
            viewRef.get().showInfo(error);
        }
    }

    @Override
    public void load() {
        // Only asks the model for the dashboard URL. Nothing on the view changes here.
        model.loadDashboardUrl();
    }
}
