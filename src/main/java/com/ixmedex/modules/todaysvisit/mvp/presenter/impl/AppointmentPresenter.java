/*
 * Mediates between a CheckInModel and a weakly held check-in view: one group of methods passes
 * requests straight to the model, and the rest relay model results to the view. The constructor
 * registers this presenter with the model through accept, and handleItem wraps the view in a
 * WeakReference. Every view-bound call tests that reference first, so results that arrive after
 * the view has been collected are dropped. Three methods reload the appointment list, and each
 * first puts a progress or empty state on the view: refresh and onBackPressed pass 1 with REFRESH,
 * while showTab passes its position with LOAD_MORE.
 */
package com.ixmedex.modules.todaysvisit.mvp.presenter.impl;

import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.CheckInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.mvp.model.CheckInModel;
import com.ixmedex.modules.todaysvisit.mvp.model.CheckInView;
import com.ixmedex.modules.todaysvisit.mvp.presenter.VisitActionsPresenter;
import com.ixmedex.modules.utils.ListLoadType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * The implemented CheckInView is the model-package interface, and it is what the constructor hands
 * to model.accept, so model results come in through these methods.
 */
public class AppointmentPresenter implements VisitActionsPresenter,CheckInView {



    /**
     * Set once in the constructor and never replaced, so every request goes to the same model
     * instance.
     */
    CheckInModel model;
    /**
     * This is fully qualified because the imported CheckInView names a different, model-side type.
     * The referent can be cleared by the garbage collector, so callers test get() before use.
     */
    WeakReference<com.ixmedex.modules.todaysvisit.mvp.view.CheckInView> viewRef;

    /**
     * The model reports back only after accept(this). viewRef is null until handleItem, so
     * handleItem must run before any model callback.
     */
    public AppointmentPresenter(CheckInModel model) {
        this.model = model;
        this.model.accept(this);
    }

    @Override
    public void showOutOfRange(double availableAmount, String transactionToken) {
        if(viewRef.get() != null) viewRef.get().showAmount(availableAmount,transactionToken);
    }

    @Override
    public void showLocationRequired(double availableAmount, HashMap<String, Object> paymentDetails) {
        if(viewRef.get() != null) viewRef.get().showPaymentDetails(availableAmount,paymentDetails);
    }

    @Override
    public void showApptStatus(int action, RecommendedAppt recommendedAppt, String transactionToken) {
        // This only delegates to the model and changes no view state; the same holds for
        // submitVitals, openUrl and updateApptStatus.
        model.checkInAppt(action,recommendedAppt,transactionToken);
    }

    @Override
    public void submitVitals(double transactionAmount, HashMap<String, Object> vitalsJson, String transactionToken) {
        model.verifyLocationCheckIn(transactionAmount,vitalsJson,transactionToken);
    }

    @Override
    public void showCheckInResult(CheckInPatientResponseDao checkInPatientResult, String transactionToken) {
        if(viewRef.get() != null) viewRef.get().showCheckInPatient(checkInPatientResult,transactionToken);
    }

    @Override
    public void showWalkInError(String errorMessage) {
        // The walk-in error text reaches the view through its showDate method.
        if(viewRef.get() != null) viewRef.get().showDate(errorMessage);
    }

    @Override
    public void onBackPressed() {
        // The view is cleared with showNoPatients before the reload, and the model is asked to
        // reload even when the view is gone.
        if(viewRef.get() != null) viewRef.get().showNoPatients();
        model.loadBeaconAppointments(1, ListLoadType.REFRESH);
    }

    @Override
    public void appendAppointments(List<RecommendedAppt> appointments) {
        // Appended appointments go to showAppointmentList, while showAppointments further down
        // uses showRecommendedAppts, so the two list callbacks reach different view methods.
        if(viewRef.get() != null) viewRef.get().showAppointmentList(appointments);
    }

    @Override
    public void showWarningPrompt(int action, RecommendedAppt recommendedAppt, String message, String transactionToken) {
        if(viewRef.get() != null) viewRef.get().showApptAction(action,recommendedAppt,message,transactionToken);
    }

    @Override
    public void showLocationDisabled() {
        if(viewRef.get() != null) viewRef.get().showEmptyList();
    }

    @Override
    public void showRefreshError(String message) {
        if(viewRef.get() != null) viewRef.get().showError(message);
    }

    @Override
    public void showNoMoreAppointments(String message) {
        if(viewRef.get() != null) viewRef.get().showStatus(message);
    }

    @Override
    public void showLoadMoreError(String message) {
        if(viewRef.get() != null) viewRef.get().showLoadMoreError(message);
    }

    @Override
    public void showLoader() {
        if(viewRef.get() != null) viewRef.get().showLoader();
    }

    @Override
    public void showNoAppointments(String message) {
        // The no-appointments message is shown through the view's showPatientName.
        if(viewRef.get() != null) viewRef.get().showPatientName(message);
    }

    @Override
    public void showWalkInResult(WalkInPatientResponseDao walkInProviderResponse, String transactionToken) {
        if(viewRef.get() != null) viewRef.get().showWalkInPatient(walkInProviderResponse,transactionToken);
    }

    @Override
    public void handleItem(com.ixmedex.modules.todaysvisit.mvp.view.CheckInView view) {
        // This replaces any earlier view. Only a weak reference is kept, so the caller must hold
        // the view strongly for results to be displayed.
        this.viewRef = new WeakReference<com.ixmedex.modules.todaysvisit.mvp.view.CheckInView>(view);
    }

    @Override
    public void openUrl(String location, String authorization) {
        this.model.walkInCheckIn(location,authorization);
    }

    @Override
    public void updateApptStatus(int action, RecommendedAppt args, String optionalMessage, String transactionToken) {
        this.model.checkInPatient(action,args,optionalMessage,transactionToken);
    }

    @Override
    public void hideLoader() {
        if(viewRef.get() != null) viewRef.get().hideLoader();
    }

    @Override
    public void showCheckInError(String message) {
        // Check-in errors are displayed through the view's showTitle.
        if( viewRef.get() != null) viewRef.get().showTitle(message);
    }

    @Override
    public void showTab(int position) {
        // The position becomes the model's first argument with LOAD_MORE, so showTab(3) shows
        // load-more progress and then calls loadBeaconAppointments(3, LOAD_MORE).
        if(viewRef.get() != null) this.viewRef.get().showLoadMoreProgress();
        model.loadBeaconAppointments(position,ListLoadType.LOAD_MORE);
    }

    @Override
    public void showError(String message) {
        if(viewRef.get() != null) this.viewRef.get().showMessage(message);
    }

    @Override
    public void showFormsToSign(RecommendedAppt recommendedAppt, CheckInPatientResponseDao checkInPatientResult, String authorizationToken) {
        if(viewRef.get() != null) viewRef.get().showCheckInAppointment(recommendedAppt,checkInPatientResult,authorizationToken);
    }

    @Override
    public void refresh() {
        // This sends the same model request as onBackPressed. The two differ only in the view
        // state shown first: showRefresh here and showNoPatients there.
        if(viewRef.get() != null ) this.viewRef.get().showRefresh();
        model.loadBeaconAppointments(1, ListLoadType.REFRESH);
    }


    @Override
    public void showAppointments(List<RecommendedAppt> updatedList) {
        if(viewRef.get() != null) viewRef.get().showRecommendedAppts(updatedList);
    }
}
