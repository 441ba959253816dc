/*
 * Turns view requests into model calls and model callbacks into view updates. The constructor
 * registers the presenter with the model. handleItem must run before any other method, because all
 * of them read viewRef. Each fetch shows a loading message first, and every result or error calls
 * onRetry on the view before showing data, an error message or a toast.
 */
package com.ixmedex.imscare.televisit.presenter.impl;

import com.ixmedex.imscare.televisit.model.TelevisitModel;
import com.ixmedex.imscare.televisit.model.TelevisitModelListener;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitDetailRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;
import com.ixmedex.imscare.televisit.presenter.TelevisitPresenter;
import com.ixmedex.imscare.televisit.view.TelevisitView;

import java.lang.ref.WeakReference;

/**
 * Links the model to a weakly held view. The fetch calls need the view attached; a result that
 * arrives after the view was collected is dropped.
 */
public class TelevisitPresenterImpl implements TelevisitPresenter, TelevisitModelListener {
    private TelevisitModel model;

    private WeakReference<TelevisitView> viewRef;

    public TelevisitPresenterImpl(TelevisitModel model) {
        this.model = model;
        // After this call, the model's stored listener is this presenter for the presenter's whole
        // life.
        this.model.accept(this);
    }


    @Override
    public void onMeetingDetailsLoaded(AppointmentResponseDao loginResponse, TelevisitResponseDao verifyResponseDao) {
        TelevisitView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onRetry();
        view.showAppointmentResponses(loginResponse, verifyResponseDao);
    }

    @Override
    public void onTelevisitLoaded(TelevisitResponseDao response) {
        TelevisitView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onRetry();
        view.showTelevisitResponse(response);
    }

    @Override
    public void onNetworkError(String message) {
        // Network failures are shown the same way as request errors, through showErrorMessage.
        onRequestError(message);
    }

    @Override
    public void fetchTelevisit(String qrCode) {
        // The loading message and indicator are shown before the model call because the model can
        // call back synchronously, for example through showLoader when offline.
        viewRef.get().showMessage("loading...");
        viewRef.get().showLoading();
        model.loadTelevisit(qrCode, this);
    }

    @Override
    public void showLoader() {
        // The model calls this when there is no connection; it resets the view through onRetry and
        // onCancel rather than showing an error.
        viewRef.get().onRetry();
        viewRef.get().onCancel();
    }

    @Override
    public void fetchMeetingDetails(TelevisitDetailRequestDao verifyTelevisitRequestDao, TelevisitResponseDao verifyResponseDao) {
        viewRef.get().showMessage("loading...");
        viewRef.get().showLoading();
        model.loadMeetingDetails(verifyTelevisitRequestDao, verifyResponseDao, this);
    }

    @Override
    public void handleItem(TelevisitView view) {
        // A new WeakReference replaces any earlier one, so only the most recently attached view
        // receives results.
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onRequestError(String message) {
        TelevisitView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onRetry();
        view.showErrorMessage(message);
    }

    @Override
    public void hideLoader() {
        TelevisitView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onRetry();
    }

    @Override
    public void showError(String message) {
        // showError uses the same error display as request errors.
        onRequestError(message);
    }

    @Override
    public void onServerError(String message) {
        TelevisitView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onRetry();
        // Server errors appear as a toast, unlike request and network errors, which use
        // showErrorMessage.
        view.showToast(message);
    }
}
