/*
 * Declares what the prescription details view can ask of its presenter; each operation mirrors one
 * in PrescriptionDetailsModel with the same arguments. Through ItemHandler it receives the view
 * that results are shown on.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;

public interface PrescriptionDetailsPresenter<View> extends ItemHandler<View> {
    void loadPrescription(Prescription prescription);

    void checkRefillCount(String refillCount);


    void clearPharmacy(Prescription prescription);

    void showRefillStatus(boolean selfEntered, boolean canRefill, Prescription prescription);

    void showPrescriptionPharmacy(DmPharmacy dmPharmacy, Prescription prescription);

    /**
     * The flag chooses between refill actions and the non-refillable presentation.
     */
    void bindPrescription(Prescription selectedRow, boolean showCompletedPrescription);

    void requestRefill(String refillCount, DmPharmacy pharmacy, Prescription prescription);

    void cancelRefill(Prescription prescription);
}
