/*
 * Callbacks the prescription model uses to report back to the screen. Listing results are split by
 * refresh versus load-more into data, empty and error outcomes, alongside refill alerts,
 * confirmation, success and failure, and the server's allow-refill setting.
 */
package com.ixmedex.modules.prescriptions.mvp.model;

import com.ixmedex.modules.prescriptions.datamodels.Prescription;

import java.util.List;

public interface PrescriptionView {

    void showRefreshError(String message);

    void showLoadMoreEmpty(String messagee);
    void showLoadMoreError(String message);

    void showRefillConfirmation(Prescription pres);

    void showRefreshEmpty(String msg);
    void showAlert(String title, String message);

    void showRefreshedPrescriptions(List<Prescription> prescriptions);

    void showRefillSuccess(String typeofuser);

    void showRefillError(String message);

    void appendPrescriptions(List<Prescription> prescriptions);
    void setAllowRefillRequest(String sett);

}
