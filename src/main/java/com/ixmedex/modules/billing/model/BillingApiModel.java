/*
 * Declares the billing model operations a presenter drives: service commands, patient balance,
 * scheduled bill payments, payment posts, billing history, statement download and error display.
 * Every method returns void and takes a BillingFormPresenter, so any result an implementation
 * produces has to reach the caller through that presenter.
 */
package com.ixmedex.modules.billing.model;

import android.content.Context;
import android.os.Bundle;

import com.ixmedex.modules.billing.presenter.BillingFormPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public interface BillingApiModel {
    void requestService(String command, Bundle args, BillingFormPresenter callback);

    void loadPatientBalance(BillingFormPresenter billingFormPresenter);

    void scheduleBillPayment(Calendar cal, int pid, ArrayList<String> payment, int type, BillingFormPresenter billingFormPresenter);

    void showErrorMessage(CharSequence err, Context context, BillingFormPresenter callback);

    void sendPaymentRequest(String url, HashMap<String, Object> json, BillingFormPresenter callback);

    void loadBillingHistory(BillingFormPresenter callback);

    void downloadStatementFile(String docPath, String doctorId, BillingFormPresenter callback);

    void requestPatientService(String command, Bundle args, BillingFormPresenter callback);
}
