/*
 * Turns a Prescription into display values and runs refill and cancellation calls against the
 * prescription API, reporting every result to a PrescriptionDetailsModelListener. bindPrescription
 * does nothing while no listener is set, but the other entry points dereference it directly, so
 * accept must run first. requestRefill checks the count and the network before sendRefillRequest
 * builds the body and hands it to the ApiRequestHandler, whose callbacks report the outcome.
 * Construction, successful requests and successful cancellations are logged as analytics events.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.prescriptions.api.Prescription1020Api;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.datamodels.dao1020.CancelRefillRequestDao;
import com.ixmedex.modules.prescriptions.datamodels.dao1020.RequestOrUpdateRefillRequestDao;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model.PrescriptionDetailsModel;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model.PrescriptionDetailsModelListener;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.text.DecimalFormat;

public class PrescriptionDetailsModelImpl implements PrescriptionDetailsModel<PrescriptionDetailsModelListener> {

    Prescription1020Api api;
    /**
     * Runs the API calls and delivers their outcomes to the ResponseCallback instances created
     * below.
     */
    ApiRequestHandler<String> apiCaller;
    PrescriptionDetailsModelListener listener;
    /**
     * Used for string resources, the network check and the analytics manager.
     */
    private Context context;


    /**
     * Treats anything Integer.parseInt rejects as zero, so only whole numbers above zero pass: "3"
     * gives true, while "0", "-2", "2.5", "abc", null and values beyond the int range give false.
     */
    private boolean isPositiveNumber(String amount) {
        boolean positiveNumber = false;
        int number;
        try {
            number = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            number = 0;
        }
        if (number > 0) {
            positiveNumber = true;
        }
        return positiveNumber;
    }

    /**
     * Copies the fields the refill endpoint needs from the prescription and pharmacy and sends
     * them; it shows no progress itself, since the presenter shows its message before
     * requestRefill runs.
     */
    private void sendRefillRequest(String refillCount, DmPharmacy pharmacy, Prescription prescription) {
        RequestOrUpdateRefillRequestDao requestRefill = new RequestOrUpdateRefillRequestDao();
        if (AndroidVersionChecker.isVersionAtLeast21()) {
            // When isVersionAtLeast21 is true, the stored refill id is sent only for refill status
            // "PA" and the fixed string otherwise; when false, the stored id is always sent.
            requestRefill.setRefillId(prescription.getRefillStatus().equals("PA") ? prescription.getRefillId() : "0.000000");
        } else {
            requestRefill.setRefillId(prescription.getRefillId());
        }
        requestRefill.setDrugName(prescription.getDrugName());
        // With a pharmacy, the NCPDP id is copied only when getPharmFrom equals "1" ignoring case;
        // without one, empty strings are sent for both the NCPDP id and the pharmacy id.
        if (pharmacy != null) {
            if (pharmacy.getPharmFrom().equalsIgnoreCase("1"))
                requestRefill.setNcpdpId(pharmacy.getNcpdpId());
        } else {
            requestRefill.setNcpdpId("");
        }
        requestRefill.setNoOfRefill(refillCount);
        if (pharmacy != null) {
            requestRefill.setPharmacyId(pharmacy.getId());
        } else {
            requestRefill.setPharmacyId("");
        }
        requestRefill.setPrescribeId(prescription.getPrescribeId());
        requestRefill.setLastApprovedBy(prescription.getLastApprovedBy());
        requestRefill.setOfficeId(prescription.getOfficeId());
        requestRefill.setProviderId(prescription.getProviderId());
        requestRefill.setDaysSupply(prescription.getDaysSupply());
        requestRefill.setQty(prescription.getQty());
        requestRefill.setSig(prescription.getSig());

        // All three callbacks call hideProgress first so the view leaves its busy state whatever
        // the outcome; only success is logged to analytics.
        apiCaller.executeWrapped(api.requestOrUpdateRefill(requestRefill), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String statusCode, String message) {
                listener.hideProgress();
                listener.showRequestSuccess(message);
                logEvent(AnalyticsEvent.ACTION_REQUEST_PRESCRIPTIONS);
            }

            @Override
            public void onServerError(int code, String error, String message) {
                listener.hideProgress();
                listener.showError(error);

            }

            @Override
            public void onError(int code, String message) {
                listener.hideProgress();
                listener.showError(message);

            }
        });
    }

    /**
     * Creating the model counts as viewing the prescription details, so the view event is logged
     * here.
     */
    public PrescriptionDetailsModelImpl(Context context, Prescription1020Api api, ApiRequestHandler apiCaller) {
        this.context = context;
        this.api = api;
        this.apiCaller = apiCaller;
        logEvent(AnalyticsEvent.VIEW_PRESCRIPTION_DETAIL);

    }

    private void logEvent(AnalyticsEvent ACTION_REFILL_PRESCRIPTION) {
        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(ACTION_REFILL_PRESCRIPTION.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(events);

    }

    @Override
    public void accept(PrescriptionDetailsModelListener listener) {
        this.listener = listener;

    }

    @Override
    public void bindPrescription(Prescription prescription, boolean showCompletedPrescription) {
        if (listener != null) {
            listener.setPharmacy(prescription.getPharmacy());

            listener.setDrugName(prescription.getDrugName());

            listener.setNote(prescription.getNote());

            listener.setStatus(prescription.getStatus());

            // Quantity is parsed as a double and printed with at most five decimals and no
            // trailing zeros: "30.000" becomes "30" and "2.50" becomes "2.5"; empty or unparseable
            // text yields an empty string. The decimal separator follows the default locale.
            String str_amount = prescription.getQty();
            try {
                if (!TextUtils.isEmpty(str_amount)) {
                    Double amount = Double.parseDouble(str_amount);
                    DecimalFormat formatter = new DecimalFormat("0.#####");
                    String quantity = formatter.format(amount);
                    listener.setQuantity(quantity);

                } else {
                    listener.setQuantity("");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                listener.setQuantity("");
            }

            listener.setDaysSupply(prescription.getDaysSupply());


            // An empty or null sig is replaced by the defaultSig resource string.
            String sig = TextUtils.isEmpty(prescription.getSig()) ?context.getString(com.ixmedex.modules.ResourceIds.defaultSig) : prescription.getSig();
            listener.setSig(sig);
            // Dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy; if reformatting throws
            // InvalidDateFormatException, the empty string set beforehand is sent instead.
            String date = "";
            try {
                date = DateFormatUtils.reformatDate(prescription.getWrittenDate(), "yyyy-MM-dd", "dd MMM yyyy");
            } catch (InvalidDateFormatException e) {
                e.printStackTrace();
            }
            listener.setWrittenDate(date);

            // The refill limit is pushed only when isVersionAtLeast21 returns true; otherwise
            // setRefillLimit is not called during a bind.
            if (AndroidVersionChecker.isVersionAtLeast21())
                listener.setRefillLimit(prescription.getRefillLimit());


            // Reset so that a failed last-fill date shows empty rather than the written date
            // formatted just above.
            date = "";
            try {
                date = DateFormatUtils.reformatDate(prescription.getLastFillDate(), "yyyy-MM-dd", "dd MMM yyyy");
            } catch (InvalidDateFormatException e) {
                e.printStackTrace();
            }
            listener.setLastFillDate(date);

            listener.setProviderName(prescription.getProviderName());

            if (showCompletedPrescription) {
                listener.showRefillAction(prescription);
            } else {
                listener.showNonRefillable(prescription);
            }

            listener.showPrescriptionInfo(prescription);
        }

    }



    @Override
    public void loadPrescription(Prescription prescription) {

        listener.showPrescription(prescription);
    }


    @Override
    public void checkRefillCount(String refillCount) {
        boolean refillEnabled = isPositiveNumber(refillCount);
        this.listener.setRefillEnabled(refillEnabled);
        listener.enableSubmit();
    }

    @Override
    public void clearPharmacy(Prescription prescription) {

        listener.showPharmacy(null);
    }

    @Override
    public void showRefillStatus(boolean isSelfEntered, boolean refillEnabled, Prescription prescription) {

        listener.showRefillOptions(prescription);
    }


    @Override
    public void showPrescriptionPharmacy(DmPharmacy pharmacy, Prescription prescription) {

        listener.showPharmacyPrescription(prescription);
    }

    /**
     * Checks run in order and stop at the first failure: an empty count shows
     * emptyRefillCountError, a non-positive or non-integer count such as "0" shows
     * invalidRefillCountError, no network shows the no-connection state, and only then is the
     * request sent.
     */
    @Override
    public void requestRefill(String refillCount, DmPharmacy pharmacy, Prescription prescription) {

        if (TextUtils.isEmpty(refillCount)) {
            listener.showError(context.getString(ResourceIds.emptyRefillCountError));
        } else if (!isPositiveNumber(refillCount)) {
            listener.showError(context.getString(ResourceIds.invalidRefillCountError));
        } else if (!MiscUtils.isNetworkConnected(context)) {
            listener.showNoConnection();

        } else {
            sendRefillRequest(refillCount, pharmacy, prescription);
        }

    }


    /**
     * Unlike a refill, the progress message is shown here by the model; without a network nothing
     * is sent and showNoConnection is called instead.
     */
    @Override
    public void cancelRefill(Prescription prescription) {
        if (MiscUtils.isNetworkConnected(context)) {
            listener.showProgress(context.getString(ResourceIds.cancellingRefillMessage));
            CancelRefillRequestDao cancel = new CancelRefillRequestDao();
            cancel.setRefillId(prescription.getRefillId());
            // Only the refill id goes into the cancel body. The callbacks do not call
            // hideProgress; ending the busy state is left to showCancelSuccess and
            // showCancelError.
            apiCaller.executeWrapped(api.cancelRefill(cancel),
                    new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String statusCode, String message) {
                            listener.showCancelSuccess(message);
                            logEvent(AnalyticsEvent.ACTION_CANCEL_PRESCRIPTION);
                        }

                        @Override
                        public void onServerError(int serverStatusCode, String message, String error) {

                            listener.showCancelError(message);
                        }

                        @Override
                        public void onError(int error, String message) {
                            listener.showCancelError(message);
                        }
                    });
        } else {
            listener.showNoConnection();

        }
    }
}
