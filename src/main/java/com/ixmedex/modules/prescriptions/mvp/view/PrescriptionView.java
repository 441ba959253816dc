/*
 * Lists the screen actions a presenter can trigger: progress indicators for refreshing, paging and
 * saving; showing or appending prescription lists; messages, dialogs and toasts; and the delivery
 * hand-off. Presenters call these only while the view is still attached.
 */
package com.ixmedex.modules.prescriptions.mvp.view;

import com.ixmedex.modules.prescriptions.datamodels.Prescription;

import java.util.List;

public interface PrescriptionView  {

    void showSuccessMessage(String result);

    void onPrescriptionUpdated(String message);

    void showToast(String result);

    void showPharmacyList(List<Prescription> prescriptions);

    void showDialog(String title,String message);

    void showLoadingMore();

    void showPrescription(Prescription prescription);

    void appendPrescriptions(List<Prescription> prescriptions);

    void showNote(String error);

    void showSavingProgress();

    void showWarningMessage(String error);


    void onPrescriptionDelivered(Prescription item, String ncpdpId);

    void showInvalidInput(String message);

    void showRefreshing();

    void hideRefreshing();

    void dismissDialog();

    void showNotification(String error);
}
