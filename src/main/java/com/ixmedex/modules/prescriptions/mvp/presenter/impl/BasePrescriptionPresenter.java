/*
 * Connects the prescription view to the prescription model in both directions. The constructor
 * registers this presenter as the model's callback target, so results come back through the show
 * and append methods here. handleItem must attach the view before any other call, since viewRef is
 * null until then. Each view call is made only while the weakly held view still exists, so results
 * that arrive after the view is gone are dropped.
 */
package com.ixmedex.modules.prescriptions.mvp.presenter.impl;

import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.mvp.model.PrescriptionModel;
import com.ixmedex.modules.prescriptions.mvp.presenter.PrescriptionPresenter;
import com.ixmedex.modules.prescriptions.mvp.view.PrescriptionView;
import com.ixmedex.modules.utils.ListLoadType;

import java.lang.ref.WeakReference;
import java.util.List;

public class BasePrescriptionPresenter implements PrescriptionPresenter<PrescriptionView>,com.ixmedex.modules.prescriptions.mvp.model.PrescriptionView{

    /**
     * Held weakly so the presenter does not keep a closed view alive; set only by handleItem.
     */
    protected WeakReference<PrescriptionView> viewRef;
    private  PrescriptionModel model;

    /**
     * Registering here means the model reports back to this object from the moment it is built,
     * even before a view is attached.
     */
    public BasePrescriptionPresenter(PrescriptionModel model) {
        this.model = model;
        this.model.setView(this);
    }

    /**
     * Always restarts at page 1 with the REFRESH load type; unlike reloadList, it shows the
     * refreshing indicator first.
     */
    @Override
    public void refresh() {
        if (viewRef.get() != null) {
            viewRef.get().showRefreshing();
        }
        model.loadPrescriptions(1,ListLoadType.REFRESH);
    }

    /**
     * Same load as refresh, but hides the refreshing indicator instead of showing it.
     */
    @Override
    public void reloadList() {
        if (viewRef.get() != null) {
            viewRef.get().hideRefreshing();

        }
        model.loadPrescriptions(1,ListLoadType.REFRESH);
    }

    /**
     * The first argument is handed to the model as the first argument of sendRefillRequest,
     * whatever the caller calls it.
     */
    @Override
    public void savePrescription(String ncpdpId, Prescription prescription) {
        if (viewRef.get() != null) {
            viewRef.get().showSavingProgress();

        }
        model.sendRefillRequest(ncpdpId, prescription);
    }

    /**
     * The methods from here down to setAllowRefillRequest are the model's callbacks; each forwards
     * one result to a single view method and does nothing if the view is gone.
     */
    @Override
    public void showRefreshError(String error) {
        if (viewRef.get()!=null){
            viewRef.get().showNote(error);
        }
    }

    @Override
    public void showLoadMoreEmpty(String error) {
        if (viewRef.get()!=null){
            viewRef.get().showNotification(error);
        }
    }

    @Override
    public void showLoadMoreError(String error) {
        if (viewRef.get()!=null){
            viewRef.get().showWarningMessage(error);
        }
    }

    @Override
    public void showRefillConfirmation(Prescription prescription) {
        if (viewRef.get()!=null){
            viewRef.get().showPrescription(prescription);
        }
    }

    @Override
    public void showRefreshEmpty(String message) {
        if (viewRef.get()!=null){
            viewRef.get().showInvalidInput(message);
        }
    }

    @Override
    public void showAlert(String title,String message) {
        if (viewRef.get()!=null){
            viewRef.get().showDialog(title, message);
        }
    }

    @Override
    public void showRefreshedPrescriptions(List<Prescription> prescriptions) {
        if (viewRef.get()!=null){
            viewRef.get().showPharmacyList(prescriptions);
        }
    }

    /**
     * The dialog is dismissed before the result message is passed on, so the message is not shown
     * under an open dialog.
     */
    @Override
    public void showRefillSuccess(String msg) {
        if (viewRef.get() != null) {
            viewRef.get().dismissDialog();
            viewRef.get().onPrescriptionUpdated(msg);
        }
    }

    @Override
    public void showRefillError(String msg) {
        if (viewRef.get() != null) {
            viewRef.get().dismissDialog();
            viewRef.get().showSuccessMessage(msg);
        }
    }

    @Override
    public void appendPrescriptions(List<Prescription> loadMore) {
        if (viewRef.get()!=null){
            viewRef.get().appendPrescriptions(loadMore);
        }
    }

    @Override
    public void setAllowRefillRequest(String status) {
        if (viewRef.get() != null) {
            viewRef.get().showToast(status);

        }
    }

    /**
     * The only place the view is attached; calling it again replaces the earlier view.
     */
    @Override
    public void handleItem(PrescriptionView prescriptionView) {
        this.viewRef = new WeakReference<>(prescriptionView);
    }

    /**
     * Delivery here goes through the model's validation; subclasses may skip the model entirely.
     */
    @Override
    public void deliverPrescription(Prescription prescription, String ncpdpId) {
        model.validateRefillRequest(prescription, ncpdpId);
    }


    /**
     * The page number is passed through unchanged, so the caller tracks which page comes next.
     */
    @Override
    public void loadMore(int currentPage) {
        if (viewRef.get() != null) {
            viewRef.get().showLoadingMore();
        }
        model.loadPrescriptions(currentPage, ListLoadType.LOAD_MORE);
    }
}
