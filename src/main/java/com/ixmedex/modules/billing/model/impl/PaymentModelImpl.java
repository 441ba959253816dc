/*
 * Builds and sends card and ACH payment requests, fetches the patient balance, and sets up payment
 * form fields through BillingFormPresenter. Both payment methods read raw fields from a Bundle and
 * Base64-encode the card or account details. They add the session identity and device ids, take a
 * schedule id from optional copay data, and post through the same makePayment endpoint. On success
 * they send the server message to setHint or setSubtitle and log an analytics event naming the
 * payment method. The remaining methods run without network calls, except loadBillingHistory; they
 * inspect their arguments and call presenter setters.
 */
package com.ixmedex.modules.billing.model.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventParameter;
import com.ixmedex.commonutils.firebaseanalytics.EventValue;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.Drawables;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.billing.api.PatientBalanceBillingApi;
import com.ixmedex.modules.billing.model.dao.BillingListRequestDao;
import com.ixmedex.modules.billing.model.dao.MakePaymentRequestDao2400;
import com.ixmedex.modules.billing.model.dao.PatientBalanceBillingResponseDao;
import com.ixmedex.modules.billing.presenter.BillingFormPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class PaymentModelImpl extends BillingYearModelImpl {

    /**
     * These private fields repeat the superclass's own private fields, which this class cannot
     * read, so the constructor passes the values up and also keeps its own copies.
     */
    private Retrofit retrofit;
    private ApiRequestHandler<String> paymentCallback;
    /**
     * paymentCallback and balanceCallback are the same handler passed in, used under two response
     * types.
     */
    private ApiRequestHandler<PatientBalanceBillingResponseDao> balanceCallback;
    private DeviceInfo deviceHelper;
    private PatientProfile patientProfile;

    public PaymentModelImpl(Retrofit retrofit, ApiRequestHandler paymentDaoApiRequestHandler,
                            DeviceInfo deviceHelper, PatientProfile patientProfile) {
        super(retrofit, paymentDaoApiRequestHandler, deviceHelper, patientProfile);
        this.retrofit = retrofit;
        this.paymentCallback = paymentDaoApiRequestHandler;
        balanceCallback = paymentDaoApiRequestHandler;
        this.deviceHelper = deviceHelper;
        this.patientProfile = patientProfile;
    }

    /**
     * Sets the method parameter to the given value and the mode parameter always to TRANFIRST. It
     * uses the application context, so it needs no context argument.
     */
    private void logPaymentEvent(String paymentMode) {

        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(AnalyticsEvent.ACTION_MAKE_PAYMENT.toString());
        Bundle eventBundle = new Bundle();
        eventBundle.putString(EventParameter.PAYMENT_METHOD.toString(), paymentMode);
        eventBundle.putString(EventParameter.PAYMENT_MODE.toString(), EventValue.TRANFIRST.toString());

        events.setEventProperties(eventBundle);

        AnalyticsManager.Companion.getInstance(PatientAppApplication.getAppContext()).logEvent(events);
    }


    /**
     * Sends a card payment. Holder name, number, expiry month, expiry year and CVV must all be
     * present in the Bundle, because getBytes is called on each before any request is built.
     * Amount, zip and card type are sent as given.
     */
    @Override
    public void requestService(final String paymentType, Bundle bundle, final BillingFormPresenter formPresenter) {

        String cardNumber = bundle.getString("card number");
        String cardHolderName = bundle.getString("card holder name");
        String amount = bundle.getString("amount");
        String cardType = bundle.getString("card type");
        String cvvNumber = bundle.getString("cvv number");
        String expiryMonth = bundle.getString("expiry month");
        String expiryYear = bundle.getString("expiry year");
        String zipNumber = bundle.getString("zip");

        final Map<String, Object> copayData;
        if (bundle.containsKey("copayData")) {
            // The copay map supplies from_televisit_screen, TransactionId, tran_id, futuremodel
            // and startvisitnow to the code below.
            copayData = (Map) bundle.getSerializable("copayData");
        } else {
            copayData = null;
        }
        byte[] binaryHolderName = cardHolderName.getBytes();
        byte[] binaryCardNumber = cardNumber.getBytes();
        byte[] binaryExpiryMonth = expiryMonth.getBytes();
        byte[] binaryExpiryYear = expiryYear.getBytes();
        byte[] binaryCvvNumber = cvvNumber.getBytes();

        // Encoding uses the platform default charset and DEFAULT flags, so each encoded value ends
        // with a line break.
        String base64HolderName = Base64.encodeToString(binaryHolderName, Base64.DEFAULT);
        String base64CardNumber = Base64.encodeToString(binaryCardNumber, Base64.DEFAULT);
        String base64ExpiryMonth = Base64.encodeToString(binaryExpiryMonth, Base64.DEFAULT);
        String base64ExpiryYear = Base64.encodeToString(binaryExpiryYear, Base64.DEFAULT);
        String base64CvvNumber = Base64.encodeToString(binaryCvvNumber, Base64.DEFAULT);

        MakePaymentRequestDao2400 requestDao = new MakePaymentRequestDao2400();
        Session session = Session.getInstance();
        requestDao.setPatiendtId(session.getPatientId());
        requestDao.setToken(session.getToken());
        requestDao.setLoginId(session.getLoginId());
        requestDao.setLogId(session.getLogId());
        requestDao.setDeviceId(deviceHelper.getAndroidId());
        requestDao.setMacAddress(deviceHelper.getMacAddress());
        requestDao.setCardName(base64HolderName);
        requestDao.setCreditCardNumber(base64CardNumber);
        requestDao.setCvvNumber(base64CvvNumber);
        requestDao.setPaymentMode("CC");//This is always 'CC' to request for Card Payment.
        requestDao.setExpiryMonth(base64ExpiryMonth);
        requestDao.setExpiryYear(base64ExpiryYear);
        requestDao.setStrAmount(amount);
        requestDao.setZipId(zipNumber);
        requestDao.setCreditCardType(cardType);

        // The containsKey check runs before the cast, so a missing televisit key is never unboxed.
        if (copayData != null && copayData.containsKey("from_televisit_screen") &&
                (boolean) copayData.get("from_televisit_screen")) {
            requestDao.setStrCommand("PAY_BILL_MEETING");

            String url = retrofit.baseUrl().toString();

            // The current Retrofit base URL is written to OkHttp's default logger. The shared
            // BaseUrlInterceptor is then given the session's logo URL as its base URL, before the
            // request is sent below.
            HttpLoggingInterceptor.Logger.DEFAULT.log(url);
            BaseUrlInterceptor.getInstance().setBaseUrl(
                    Session.getInstance().getLogoUrl());
        }

        // The schedule id source depends on the case. copayTodayVisit uses TransactionId; a
        // televisit uses tran_id; anything else uses the tran id of the FutureDataModel under
        // futuremodel. Without copay data, no schedule id is set.
        if (copayData != null) {

            if (paymentType.equals("copayTodayVisit")) {
                requestDao.setScheduleId((String) copayData.get("TransactionId"));
            } else if (copayData.containsKey("from_televisit_screen") &&
                    (boolean) copayData.get("from_televisit_screen")) {
                requestDao.setScheduleId((String) copayData.get("tran_id"));
            } else {
                requestDao.setScheduleId(((AppointmentResponseDao.FutureDataModel) copayData.get("futuremodel")).getTranId());
            }
        }

        paymentCallback.executeWrapped(retrofit.create(PatientBalanceBillingApi.class).
                makePayment(requestDao), new ResponseCallback<String>() {

            @Override
            public void onSuccess(String result, String message) {

                // copayTodayVisit always goes to setHint. Otherwise, when copay data is present
                // and startvisitnow is true, the message goes to setSubtitle; in every other case
                // it goes to setHint.
                if (paymentType.equals("copayTodayVisit")) {
                    formPresenter.setHint(message);
                } else {
                    if (copayData != null && (boolean) copayData.get("startvisitnow"))
                        formPresenter.setSubtitle(message);
                    else
                        formPresenter.setHint(message);
                }
                // The make-payment event is logged only on success, after the presenter has been
                // updated.
                logPaymentEvent(EventValue.CREDIT_CARD.toString());
            }

            @Override
            public void onError(int scope, String message) {
                // Transport and server errors both pass only the message to setInputValue; the
                // code and body are ignored.
                formPresenter.setInputValue(message);
            }

            @Override
            public void onServerError(int code, String message, String result) {
                formPresenter.setInputValue(message);
            }
        });
    }

    @Override
    public void loadPatientBalance(BillingFormPresenter formPresenter) {
        // Makes no request; it only asks the presenter to open the date picker.
        formPresenter.openDatePicker();
    }

    /**
     * This method check the card type from the entered number and sets up the field accordingly
     */
    @Override
    public void showErrorMessage(CharSequence cardNumber, Context context, BillingFormPresenter formPresenter) {
        // All five values start as null. Visa, Master, Amex and Discover set every one, while the
        // fallback leaves the card image null.
        Drawable expectedDrawable = null;
        Drawable visibleDrawable = null;
        String hintText = null;

        InputFilter.LengthFilter lengthFilter = null;
        String cardType = null;

        // The prefix checks read the second character, so input with fewer than two non-space
        // characters clears the fields instead. Spaces are removed before matching.
        if (cardNumber.toString().replace(" ", "").length() > 1) {
            String inputAmount = cardNumber.toString().replace(" ", "");

            // Read once for the two-character prefix tests; for example "5 4" becomes "54", giving
            // '4' and matching Master.
            char secondDigit = inputAmount.charAt(1);


            // Branches are tried in order, so any number starting with 4 is Visa whatever follows.
            if (inputAmount.startsWith("4")) {
                expectedDrawable = ContextCompat.getDrawable(context, Drawables.cardVisa);
                hintText = context.getResources().getString(ResourceIds.cvvHintThreeDigits);
                lengthFilter = new InputFilter.LengthFilter(3);
                visibleDrawable = ContextCompat.getDrawable(context, Drawables.cvvThreeDigits);
                cardType = "Visa";
            } else if (inputAmount.startsWith("5") && (secondDigit == '1' || secondDigit == '2'
                    || secondDigit == '3' || secondDigit == '4' || inputAmount.charAt(1) == '5')) {

                expectedDrawable = ContextCompat.getDrawable(context, Drawables.cardMaster);
                hintText = context.getResources().getString(ResourceIds.cvvHintThreeDigits);
                visibleDrawable = ContextCompat.getDrawable(context, Drawables.cvvThreeDigits);
                lengthFilter = new InputFilter.LengthFilter(3);
                cardType = "Master";
            } else if (inputAmount.startsWith("3") && (secondDigit == '4' || secondDigit == '7')) {
                expectedDrawable = ContextCompat.getDrawable(context, Drawables.cardAmex);
                hintText = context.getResources().getString(ResourceIds.cvvHintFourDigits);
                visibleDrawable = ContextCompat.getDrawable(context, Drawables.cvvFourDigits);
                lengthFilter = new InputFilter.LengthFilter(4);
                cardType = "Amex";
            } else if (inputAmount.startsWith("6011") || inputAmount.startsWith("65")) {
                expectedDrawable = ContextCompat.getDrawable(context, Drawables.cardDiscover);
                hintText = context.getResources().getString(ResourceIds.cvvHintThreeDigits);
                lengthFilter = new InputFilter.LengthFilter(3);
                visibleDrawable = ContextCompat.getDrawable(context, Drawables.cvvThreeDigits);
                cardType = "Discover";
            } else {
                // An unrecognised prefix still gets a three-digit CVV filter and hint, but no card
                // image.
                visibleDrawable = ContextCompat.getDrawable(context, Drawables.cvvThreeDigits);
                hintText = context.getResources().getString(ResourceIds.cvvHintThreeDigits);
                lengthFilter = new InputFilter.LengthFilter(3);
                cardType = "Other";
            }
            formPresenter.setupField(expectedDrawable, cardType, hintText, visibleDrawable, lengthFilter);
        } else {
            formPresenter.clearFields();
        }
    }

    @Override
    public void sendPaymentRequest(String payType, HashMap<String, Object> data, BillingFormPresenter formPresenter) {
        // "copay", in any case, shows a copay amount and disables and hides the controls.
        // "copayTodayVisit" enables and shows them. Any other payType only enables, leaving
        // visibility as it was.
        if (payType.equalsIgnoreCase("copay")) {

            // For a televisit the amount is the copay_amount string; otherwise it is the copay
            // amount of the FutureDataModel under futuremodel.
            if (data.containsKey("from_televisit_screen") &&
                    (boolean) data.get("from_televisit_screen")) {
                formPresenter.setStatus((String) data.get("copay_amount"));
            } else {
                formPresenter.setStatus(((AppointmentResponseDao.FutureDataModel) data.get("futuremodel")).getCopayAmt());
            }
            formPresenter.setEnabled(false);
            formPresenter.setVisible(false);
        } else if (payType.equalsIgnoreCase("copayTodayVisit")) {
            formPresenter.setEnabled(true);
            formPresenter.setVisible(true);
        } else {
            formPresenter.setEnabled(true);
        }
    }

    @Override
    public void loadBillingHistory(final BillingFormPresenter formPresenter) {
        final BillingListRequestDao requestDao = buildBalanceRequest();
        balanceCallback.executeWrapped(retrofit.create(PatientBalanceBillingApi.class).
                fetchPatientBalance(requestDao), new ResponseCallback<PatientBalanceBillingResponseDao>() {

            @Override
            public void onSuccess(PatientBalanceBillingResponseDao billingDaoList, String message) {
                // A null body resets the form, as both error paths do. Otherwise the balance is
                // made visible only when non-empty, and the title is set either way; an empty
                // balance hides it and sets the title to "$".
                if (billingDaoList != null) {
                    String balance = billingDaoList.getStrBalance();
                    formPresenter.setVisible(!TextUtils.isEmpty(balance));
                    formPresenter.setTitle("$" + balance);
                } else
                    formPresenter.reset();
            }

            @Override
            public void onError(int code, String message) {
                formPresenter.reset();
            }

            @Override
            public void onServerError(int code, String message, PatientBalanceBillingResponseDao response) {
                formPresenter.reset();
            }
        });
    }

    @Override
    public void downloadStatementFile(String copayStatus, String hint, BillingFormPresenter formPresenter) {
        // For "copayTodayVisit", in any case, hint goes to setStatus unchanged. Otherwise hint
        // becomes the label, and unless it contains "credit" its first character is dropped for
        // setStatus; for example "$40.00" gives "40.00".
        if (!TextUtils.isEmpty(copayStatus) && copayStatus.equalsIgnoreCase("copayTodayVisit")) {
            formPresenter.setStatus(hint);
        } else {
            formPresenter.setLabel(hint);

            if (!hint.contains("credit"))
                formPresenter.setStatus(hint.substring(1));
        }
        // Both branches end by showing the patient profile's zip id as the description.
        formPresenter.setDescription(patientProfile.getZip_id());
    }


    /**
     * Follows the same steps as requestService for an ACH payment. Account name, routing number,
     * account number and account type are Base64-encoded, the mode is ACH, and no card type is
     * set. Each of those four fields must be present under its exact key, because getBytes is
     * called on it.
     */
    @Override
    public void requestPatientService(final String paymentType, Bundle bundle, final BillingFormPresenter formPresenter) {

        String bankAccountName = bundle.getString("bank_acc_name");
        String bankRouteNumber = bundle.getString("bank_route_no");
        String bankAccountNo = bundle.getString("bank_accout_no");
        String bankAccountType = bundle.getString("bank_account_type");
        String amount = bundle.getString("amount");
        String zipCodeId = bundle.getString("zip");

        final Map<String, Object> copayData;
        if (bundle.containsKey("copayData")) {
            copayData = (Map<String, Object>) bundle.getSerializable("copayData");
        } else {
            copayData = null;
        }

        byte[] binaryAccName = bankAccountName.getBytes();
        byte[] binaryRouteNo = bankRouteNumber.getBytes();
        byte[] binaryAccNo = bankAccountNo.getBytes();
        byte[] binaryAccType = bankAccountType.getBytes();

        String base64AccName = Base64.encodeToString(binaryAccName, Base64.DEFAULT);
        String base64RouteNo = Base64.encodeToString(binaryRouteNo, Base64.DEFAULT);
        String base64AccNo = Base64.encodeToString(binaryAccNo, Base64.DEFAULT);
        String base64AccType = Base64.encodeToString(binaryAccType, Base64.DEFAULT);

        MakePaymentRequestDao2400 requestDao = new MakePaymentRequestDao2400();
        Session session = Session.getInstance();
        requestDao.setPatiendtId(session.getPatientId());
        requestDao.setToken(session.getToken());
        requestDao.setLoginId(session.getLoginId());
        requestDao.setLogId(session.getLogId());
        requestDao.setDeviceId(deviceHelper.getAndroidId());
        requestDao.setMacAddress(deviceHelper.getMacAddress());
        requestDao.setBankAccName(base64AccName);
        requestDao.setBankRouteNo(base64RouteNo);
        requestDao.setBankAccNo(base64AccNo);
        requestDao.setBankAccType(base64AccType);
        requestDao.setPaymentMode("ACH");//This is always 'ACH' to request for ACH Payment.
        requestDao.setStrAmount(amount);
        requestDao.setZipId(zipCodeId);


        // This matches requestService: a televisit copay adds the meeting command and switches the
        // interceptor's base URL before dispatch.
        if (copayData != null && copayData.containsKey("from_televisit_screen") &&
                (boolean) copayData.get("from_televisit_screen")) {
            requestDao.setStrCommand("PAY_BILL_MEETING");

            String url = retrofit.baseUrl().toString();
            HttpLoggingInterceptor.Logger.DEFAULT.log(url);
            BaseUrlInterceptor.getInstance().setBaseUrl(
                    Session.getInstance().getLogoUrl());
        }

        // The schedule id comes from the same three sources as in requestService.
        if (copayData != null) {
            if (paymentType.equals("copayTodayVisit")) {
                requestDao.setScheduleId((String) copayData.get("TransactionId"));
            } else if (copayData.containsKey("from_televisit_screen") &&
                    (boolean) copayData.get("from_televisit_screen")) {
                requestDao.setScheduleId((String) copayData.get("tran_id"));
            } else {
                requestDao.setScheduleId(((AppointmentResponseDao.FutureDataModel) copayData.get("futuremodel")).getTranId());
            }
        }

        paymentCallback.executeWrapped(retrofit.create(PatientBalanceBillingApi.class).
                makePayment(requestDao), new ResponseCallback<String>() {

            @Override
            public void onSuccess(String result, String message) {
                // The message is routed to the same presenter setters as for card payments.
                if (paymentType.equals("copayTodayVisit")) {
                    formPresenter.setHint(message);
                } else {
                    if (copayData != null && (boolean) copayData.get("startvisitnow"))
                        formPresenter.setSubtitle(message);
                    else
                        formPresenter.setHint(message);
                }
                // The method parameter is ACH; the mode parameter is still TRANFIRST, as set in
                // logPaymentEvent.
                logPaymentEvent(EventValue.ACH.toString());
            }

            @Override
            public void onError(int scope, String message) {
                // As with card payments, both error paths send only the message to setInputValue.
                formPresenter.setInputValue(message);
            }

            @Override
            public void onServerError(int code, String message, String result) {
                formPresenter.setInputValue(message);
            }
        });
    }


    /**
     * Asks for a single record starting at position 1; loadBillingHistory reads only the balance
     * from the response.
     */
    protected BillingListRequestDao buildBalanceRequest() {

        BillingListRequestDao request = new BillingListRequestDao();
        Session session = Session.getInstance();
        request.setRecordPerPage("1");
        request.setStartRecord("1");
        return request;
    }
}
