/*
 * Sits between a PrescriptionDetailsView and a PrescriptionDetailsModel: user actions are
 * forwarded to the model, and the model's listener callbacks are routed to view methods. It
 * registers itself with the model in the constructor, so the model's listener is set once the
 * presenter exists, while the view arrives later through handleItem. The view is held weakly, and
 * every callback checks it, becoming a no-op once the view has been collected. Callbacks that end
 * a request or cancellation call the view's onRetry before showing their message.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.presenter.impl;

import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model.PrescriptionDetailsModel;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model.PrescriptionDetailsModelListener;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.presenter.PrescriptionDetailsPresenter;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.view.PrescriptionDetailsView;

import java.lang.ref.WeakReference;

public class PrescriptionDetailsPresenterImpl implements PrescriptionDetailsPresenter<PrescriptionDetailsView>, PrescriptionDetailsModelListener {


    /**
     * Receives every user action; its results come back through this object's listener methods.
     */
    PrescriptionDetailsModel model;
    /**
     * Null until handleItem runs. A model callback arriving before that fails on viewRef itself.
     */
    WeakReference<PrescriptionDetailsView> viewRef;

    public PrescriptionDetailsPresenterImpl(PrescriptionDetailsModel model) {
        this.model = model;
        // Registers this presenter as the model's listener; PrescriptionDetailsModelImpl
        // dereferences it in most methods, so this must happen before any forwarding.
        model.accept(this);
    }


    @Override
    public void loadPrescription(Prescription prescription) {

        model.loadPrescription(prescription);
    }

    @Override
    public void setWrittenDate(String writtenDate) {
        // Each setter maps one model field onto a view method, here the written date onto
        // showRoute; the mapping is fixed, so changing what a field displays means changing the
        // target call.
        if (viewRef.get() != null)
            viewRef.get().showRoute(writtenDate);
    }

    @Override
    public void checkRefillCount(String refillCount) {

        model.checkRefillCount(refillCount);
    }

    @Override
    public void clearPharmacy(Prescription prescription) {

        model.clearPharmacy(prescription);
    }



    @Override
    public void showRefillStatus(boolean isSelfEntered, boolean canRefill , Prescription prescription) {

        model.showRefillStatus(isSelfEntered, canRefill, prescription);
    }

    @Override
    public void setRefillEnabled(boolean b) {
        // The refill-enabled flag drives setProgressVisible on the view.
        if (viewRef.get() != null)
            viewRef.get().setProgressVisible(b);
    }

    @Override
    public void showPrescriptionPharmacy(DmPharmacy dmPharmacy, Prescription prescription) {

        model.showPrescriptionPharmacy(dmPharmacy, prescription);
    }

    @Override
    public void showPrescription(Prescription prescription) {
        if (viewRef.get() != null)
            viewRef.get().showMedicines(prescription);
    }

    @Override
    public void showPrescriptionInfo(Prescription prescription) {
        if (viewRef.get() != null) viewRef.get().showNotes(prescription);

    }

    @Override
    public void showError(String error) {
        // onRetry runs before showFrequency displays the text, both for failed requests and for
        // rejected refill counts.
        if (viewRef.get() != null) {
            viewRef.get().onRetry();
            viewRef.get().showFrequency(error);
        }
    }

    @Override
    public void enableSubmit() {
        if (viewRef.get() != null)
            viewRef.get().hideLoading();

    }

    @Override
    public void setDrugName(String drugName) {
        if (viewRef.get() != null)
            viewRef.get().showDiagnosis(drugName);

    }

    @Override
    public void handleItem(PrescriptionDetailsView newValue) {
        // Replaces any earlier view; the old one is no longer reached by callbacks.
        this.viewRef= new WeakReference<>(newValue);

    }

    @Override
    public void showRefillAction(Prescription prescription) {
        if (viewRef.get() != null) {
            viewRef.get().showPatient(prescription);
        }

    }

    @Override
    public void setDaysSupply(String daysSupply) {
        if (viewRef.get() != null) viewRef.get().showQuantity(daysSupply);
    }

    @Override
    public void showNoConnection() {
        // Both refill and cancel report a missing network here, mapped to the view's onCancel.
        if (viewRef.get() != null) viewRef.get().onCancel();

    }

    @Override
    public void bindPrescription(Prescription prescription, boolean showCompletedPrescription) {
        model.bindPrescription(prescription, showCompletedPrescription);
    }

    @Override
    public void setLastFillDate(String date) {
        if (viewRef.get() != null) viewRef.get().showWarning(date);

    }

    @Override
    public void setSig(String sig) {
        if (viewRef.get() != null) viewRef.get().showStrength(sig);

    }

    @Override
    public void showCancelError(String message) {
        if (viewRef.get()!=null) {
            viewRef.get().onRetry();
            viewRef.get().showPharmacyPhone(message);
        }
    }

    @Override
    public void hideProgress() {
        // A successful refill reaches the view's onRetry twice: once here and once from
        // showRequestSuccess.
        if (viewRef.get() != null) viewRef.get().onRetry();

    }

    @Override
    public void requestRefill(String refillCount, DmPharmacy pharmacy, Prescription prescription) {

        // Shown before the model validates the count, so even a rejected count first shows this
        // message and then goes through showError.
        if (viewRef.get() != null)
            viewRef.get().showMessage("Sending request...");

        model.requestRefill(refillCount, pharmacy, prescription);
    }

    @Override
    public void setQuantity(String amount) {
        if (viewRef.get() != null) viewRef.get().showDosage(amount);
    }

    @Override
    public void setRefillLimit(String quantity) {
        if (viewRef.get() != null) viewRef.get().showStatus(quantity);
    }

    @Override
    public void setNote(String note) {
        if (viewRef.get() != null) viewRef.get().showPharmacyAddress(note);
    }


    @Override
    public void showProgress(String message) {
        // Used by the model while a cancellation runs; shares showMessage with the refill progress
        // text.
        if (viewRef.get() != null) viewRef.get().showMessage(message);
    }

    @Override
    public void showPharmacyPrescription(Prescription prescription) {
        if (viewRef.get() != null) viewRef.get().showDoctor(prescription);
    }

    @Override
    public void showNonRefillable(Prescription prescription) {
        if (viewRef.get() != null) viewRef.get().showPrescription(prescription);

    }


    @Override
    public void showPharmacy(DmPharmacy pharmacy) {
        if (viewRef.get() != null) viewRef.get().showPharmacyDetails(pharmacy);
    }

    @Override
    public void setStatus(String status) {
        if (viewRef.get() != null) viewRef.get().showPharmacyName(status);
    }

    @Override
    public void showRefillOptions(Prescription prescription) {
        if (viewRef.get() != null) viewRef.get().showRefills(prescription);

    }

    @Override
    public void showRequestSuccess(String message) {
        if (viewRef.get() != null) {
            // The server's success message goes to showStartDate after onRetry.
            viewRef.get().onRetry();
            viewRef.get().showStartDate(message);
        }
    }

    @Override
    public void cancelRefill(Prescription prescription) {
        model.cancelRefill(prescription);

    }

    @Override
    public void setPharmacy(DmPharmacy pharmacy) {
        if (viewRef.get() != null) viewRef.get().showPharmacy(pharmacy);

    }

    @Override
    public void showCancelSuccess(String message) {
        if (viewRef.get() != null) {
            viewRef.get().onRetry();
            // Cancellation success text goes to showInstructions, a different target from the
            // refill success text.
            viewRef.get().showInstructions(message);
        }
    }

    @Override
    public void setProviderName(String providerName) {
        // The provider name is shown through showEndDate.
        if (viewRef.get() != null) viewRef.get().showEndDate(providerName);

    }
}
