/*
 * Contract between a prescriptions screen and its data layer: register a view, check a refill
 * before confirming it, load a page of prescriptions and submit a refill.
 */
package com.ixmedex.modules.prescriptions.mvp.model;

import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.utils.ListLoadType;

public interface PrescriptionModel {
    void setView(PrescriptionView view);
    void validateRefillRequest(Prescription pres,String typeofuser);

    void loadPrescriptions(int page, ListLoadType loadType);
    void sendRefillRequest(String reason, Prescription pres);
}
