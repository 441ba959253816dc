/*
 * Declares the model side of the prescription details screen: filling in a prescription's fields,
 * checking a refill count, and sending or cancelling a refill. Through ValueConsumer it is given
 * the listener that receives every result.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;

public interface PrescriptionDetailsModel<Listener> extends ValueConsumer<Listener> {

    void loadPrescription(Prescription prescription);

    void checkRefillCount(String refillCount);


    void clearPharmacy(Prescription prescription);

    void showRefillStatus(boolean isSelfentered,boolean canRefill ,Prescription prescription);


    void showPrescriptionPharmacy(DmPharmacy dmPharmacy, Prescription prescription);
    void bindPrescription(Prescription prescription, boolean isActivePrescription);

    /**
     * Validates the count before anything is sent; outcomes arrive through the listener, not
     * through a return value.
     */
    void requestRefill(String refillCount, DmPharmacy pharmacy, Prescription prescription);

    void cancelRefill(Prescription prescription);


}
