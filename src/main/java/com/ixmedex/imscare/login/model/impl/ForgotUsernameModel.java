/*
 * Builds a forgot-username request from a bundle of identity fields and reports the outcome to a
 * LoginCallback; it also prepares a date-of-birth picker. login reads first_name, last_name, zip,
 * dob and device_id from the bundle, stores the view, reformats the date and sends the request.
 * The response handlers and the picker callback both read that stored view. A success logs an
 * analytics event and passes the server message to onCodeReceived, while every failure goes to
 * onMessageReceived. signInWithOtherClinic gives the view a picker preset to a given date and
 * returns the chosen date through onDateReceived.
 */
package com.ixmedex.imscare.login.model.impl;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DatePickerFragment;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.api.ForgotUsernameApi;
import com.ixmedex.imscare.login.model.LoginCallback;
import com.ixmedex.imscare.login.model.LoginModel;
import com.ixmedex.imscare.login.model.dao.ForgotUsernameRequestDao;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Retrofit;

public class ForgotUsernameModel implements LoginModel {
    private Context context;
    private ApiRequestHandler<ForgotUsernameRequestDao> networkCallback;
    private Retrofit retrofit;
    /**
     * Set on each login or signInWithOtherClinic call; later callbacks go to the most recently
     * stored view.
     */
    private LoginCallback view;
    public ForgotUsernameModel(Context context, Retrofit retrofit, ApiRequestHandler networkCallback) {
        this.networkCallback = networkCallback;
        this.retrofit = retrofit;
        this.context = context;

    }

    private void sendForgotUsernameRequest(String fName, String lName, String mZip, String mDOB, String deviceId) {
        //Send network request
        ForgotUsernameRequestDao requestDao = new ForgotUsernameRequestDao();
        requestDao.setStrFirstname(fName);
        // Stays empty if the date cannot be reformatted, so the request is still sent with a blank
        // date of birth instead of failing.
        String formattedDate = "";
        try {
            // Turns month-day-year input into year-month-day order for the request, keeping the
            // dashes.
            formattedDate = DateFormatUtils.reformatDate(mDOB, "MM-dd-yyyy", "yyyy-MM-dd");
        } catch (InvalidDateFormatException e) {
            e.printStackTrace();
        }
        requestDao.setStrDOB(formattedDate);
        requestDao.setStrLastname(lName);
        requestDao.setStrZip(mZip);
        requestDao.setStrDeviceId(deviceId);

        // The wrapped call delivers its outcome to exactly one of the three handlers below.
        networkCallback.executeWrapped(retrofit.create(ForgotUsernameApi.class).requestForgotUsername(requestDao), new ResponseCallback<ForgotUsernameRequestDao>() {
            @Override
            public void onSuccess(ForgotUsernameRequestDao data, String message) {
                logForgotUsernameEvent();
                view.onCodeReceived(message);
            }

            @Override
            public void onError(int code, String reason) {
                // Transport failures show the generic error text instead of the reason.
                view.onMessageReceived(context.getString(R.string.general_error));
            }

            @Override
            public void onServerError(int code, String message, ForgotUsernameRequestDao data) {
                // Codes -1 to -4 show the server's message, and any other code shows the generic
                // error text. For example, -2 shows the message and 7 shows general_error.
                switch (code) {
                    case -1: view.onMessageReceived(message);
                        break;
                    case -2: view.onMessageReceived(message);
                        break;
                    case -3: view.onMessageReceived(message);
                        break;
                    case -4: view.onMessageReceived(message);
                        break;
                    default: view.onMessageReceived(context.getString(R.string.general_error));
                }
            }
        });

    }

    private void logForgotUsernameEvent() {

        FireBaseEvents firebaseEvent=new FireBaseEvents();
        firebaseEvent.setEventName(AnalyticsEvent.ACTION_FORGET_USERNAME.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(firebaseEvent);
    }

    /**
     * Presets the picker from the date string in the given format and hands the picker to the view
     * through onErrorReceived; msgTag is attached together with the callback.
     */
    private void pickDateOfBirth(String dateOfBirth, String format, final String msgTag, DatePickerFragment.DatePickerCallback callback) {
        DatePickerFragment dpf = null;
        try {
            dpf = DatePickerFragment.newInstanceFromString(dateOfBirth, format);
        } catch (ParseException e) {
            // A string that does not parse in the format falls back to the current date.
            dpf = DatePickerFragment.newInstanceFromCalendar(Calendar.getInstance());
        }
        dpf.setCallback(callback, msgTag);
        view.onErrorReceived(dpf);
    }

    @Override
    public void login(Bundle data, LoginCallback view) {
        String fName = data.getString("first_name");
        String lName = data.getString("last_name");
        String mZip = data.getString("zip");
        String mDOB = data.getString("dob");
        String deviceId = data.getString("device_id");
        this.view = view;
        sendForgotUsernameRequest(fName, lName, mZip, mDOB, deviceId);
    }

    @Override
    public void signInWithOtherClinic(FragmentActivity hostActivity, String dateOfBirth, LoginCallback view) {
        this.view = view;
        // The format string "yyyy-MM-dd" is also passed as the callback tag.
        pickDateOfBirth(dateOfBirth,"yyyy-MM-dd","yyyy-MM-dd", new DatePickerFragment.DatePickerCallback() {
            @Override
            public void onDialogShown() {
                //Do Nothing
            }

            @Override
            public void onDateSet(Date date, int viewId) {
                // Reads the field instead of the parameter, so the date reaches whichever view was
                // stored most recently.
                ForgotUsernameModel.this.view.onDateReceived(date);
            }
        } );
    }
}
