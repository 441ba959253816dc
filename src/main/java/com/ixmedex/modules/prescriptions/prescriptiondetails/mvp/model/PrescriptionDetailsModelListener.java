/*
 * Callbacks through which the prescription details model reports back. There is one setter per
 * displayed field, called in sequence while a prescription is bound, plus progress, error and
 * success notices for refill requests and cancellations. The presenter implements it and forwards
 * each call to its view.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model;

import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;

public interface PrescriptionDetailsModelListener {

    void setWrittenDate(String writtenDate);

    /**
     * Receives whether the refill count entered is a whole number above zero.
     */
    void setRefillEnabled(boolean b);

    void showPrescription(Prescription prescription);

    void showPrescriptionInfo(Prescription prescription);

    void showError(String message);

    void enableSubmit();

    void setDrugName(String drugName);

    void showRefillAction(Prescription prescription);

    void setDaysSupply(String daysSupply);

    void showNoConnection();

    void setLastFillDate(String date);

    void setSig(String sig);

    /**
     * Reports failures of a cancellation only; refill request failures arrive through showError.
     */
    void showCancelError(String message);

    void hideProgress();

    void setQuantity(String quantity);

    void setRefillLimit(String refillLimit);

    void setNote(String note);

    void showProgress(String message);

    void showPharmacyPrescription(Prescription prescription);

    void showNonRefillable(Prescription prescription);

    void showPharmacy(DmPharmacy pharmacy);

    void setStatus(String status);

    void showRefillOptions(Prescription prescription);

    void showRequestSuccess(String message);

    void setPharmacy(DmPharmacy pharmacy);

    void showCancelSuccess(String message);

    void setProviderName(String providerName);
}
