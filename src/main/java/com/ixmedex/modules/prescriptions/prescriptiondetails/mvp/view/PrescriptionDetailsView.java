/*
 * Declares only method signatures, with no behavior of its own. Some methods take a whole
 * Prescription or DmPharmacy and others a single string, so an implementation of the former reads
 * the fields it needs itself.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;

/**
 * The prescription details screen as PrescriptionDetailsPresenterImpl drives it. The names are the
 * screen's own; which model result each one shows is decided by the presenter.
 */
public interface PrescriptionDetailsView extends ScreenActions {
    void showPrescription(Prescription prescription);

    void showDosage(String dosage);

    void showFrequency(String message);

    void showStartDate(String message);

    /**
     * The parameter is named providerName though the method is showEndDate; go by the value the
     * presenter passes.
     */
    void showEndDate(String providerName);

    void showInstructions(String message);

    void showPatient(Prescription prescription);

    void showQuantity(String daysSupply);

    void setProgressVisible(boolean visible);

    void showRoute(String writtenDate);

    void showStrength(String sig);

    void showMedicines(Prescription prescription);

    void showDiagnosis(String drugName);

    void showWarning(String lastFillDate);

    void showPharmacy(DmPharmacy pharmacy);

    void showNotes(Prescription prescription);

    void showStatus(String date);

    void showDoctor(Prescription prescription);

    void showPharmacyDetails(DmPharmacy pharmacy);

    void hideLoading();

    void showPharmacyPhone(String message);

    /**
     * As in showPharmacyName below, the parameter is named statusCode; the text shown is whatever
     * string the presenter passes.
     */
    void showPharmacyAddress(String statusCode);

    void showPharmacyName(String statusCode);

    void showRefills(Prescription prescription);
}
