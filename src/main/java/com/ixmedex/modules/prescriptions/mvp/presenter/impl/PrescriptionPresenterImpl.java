/*
 * Delivers a prescription by handing it and the pharmacy id straight to the view, with no model
 * validation. The refresh, paging and refill paths are inherited unchanged from the base
 * presenter.
 */
package com.ixmedex.modules.prescriptions.mvp.presenter.impl;

import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.mvp.model.PrescriptionModel;

public class PrescriptionPresenterImpl extends BasePrescriptionPresenter {

    public PrescriptionPresenterImpl(PrescriptionModel model) {
        super(model);
    }

    @Override
    public void deliverPrescription(Prescription prescription, String ncpdpId) {
        if (viewRef.get()!=null){
            viewRef.get().onPrescriptionDelivered(prescription,ncpdpId);
        }

    }
}
