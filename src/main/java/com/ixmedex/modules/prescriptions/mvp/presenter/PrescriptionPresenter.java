/*
 * Declares what a prescription screen's view layer can ask of its presenter: refreshing or paging
 * the prescription list, sending a refill request, and delivering a prescription to a pharmacy.
 */
package com.ixmedex.modules.prescriptions.mvp.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;

public interface PrescriptionPresenter <T> extends ItemHandler<T> {

    void refresh();

    void reloadList();

    void savePrescription(String date,Prescription prescription);

    void deliverPrescription(Prescription prescription,String ncpdpId);

    void loadMore(int currentPage);
}
