/*
 * Sends a forgot-password request for a username and device id, and reports the outcome to a
 * ForgotPasswordCallback. onForgotRequestResult stores the view and then fires the request. The
 * response handlers read that stored view later, so it has to be set before the request goes out.
 * A successful response logs an analytics event and passes the server message to onForgotError.
 * Transport failures and server errors are both reported through onForgotSuccess.
 */
package com.ixmedex.imscare.login.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.api.ForgotPasswordApi;
import com.ixmedex.imscare.login.model.ForgotPasswordCallback;
import com.ixmedex.imscare.login.model.ForgotUsernameCallback;
import com.ixmedex.imscare.login.model.dao.ForgotPasswordRequestDao;

import retrofit2.Retrofit;

public class ForgotPasswordModel implements ForgotUsernameCallback {
    private Context context;
    /**
     * Runs the Retrofit call and routes its outcome to onSuccess, onError or onServerError of the
     * given ResponseCallback.
     */
    private ApiRequestHandler<ForgotPasswordRequestDao> networkCallback;
    private Retrofit retrofit;
    /**
     * Replaced on each onForgotRequestResult call, so responses go to the view from the most
     * recent request.
     */
    private ForgotPasswordCallback view;
    public ForgotPasswordModel(Context context, Retrofit retrofit, ApiRequestHandler networkCallback) {
        this.networkCallback = networkCallback;
        this.retrofit = retrofit;
        this.context = context;

    }

    private void sendForgotPasswordRequest(String userName, String deviceId) {
        //Send network request
        ForgotPasswordRequestDao requestDao = new ForgotPasswordRequestDao();
        requestDao.setStrUsername(userName);
        requestDao.setStrDeviceId(deviceId);
        // Retrofit builds a fresh ForgotPasswordApi implementation on every request.
        networkCallback.executeWrapped(retrofit.create(ForgotPasswordApi.class).requestForgotPassword(requestDao), new ResponseCallback<ForgotPasswordRequestDao>() {
            @Override
            public void onSuccess(ForgotPasswordRequestDao data, String message) {
                ForgotPasswordModel.this.logForgotPasswordEvent();
                view.onForgotError(message);
            }

            @Override
            public void onError(int code, String reason) {
                // Transport failures show the generic error text; the reason is not shown.
                view.onForgotSuccess(context.getString(R.string.general_error));
            }

            @Override
            public void onServerError(int code, String message, ForgotPasswordRequestDao data) {
                // Codes -1 to -4 pass the server's own message to the view, and any other code
                // shows the generic error text. For example, -3 shows the message and 5 shows
                // general_error.
                switch (code) {
                    case -1: view.onForgotSuccess(message);
                        break;
                    case -2: view.onForgotSuccess(message);
                        break;
                    case -3: view.onForgotSuccess(message);
                        break;
                    case -4: view.onForgotSuccess(message);
                        break;
                    default: view.onForgotSuccess(context.getString(R.string.general_error));
                }
            }
        });
    }

    private void logForgotPasswordEvent(){

        FireBaseEvents firebaseEvent=new FireBaseEvents();
        firebaseEvent.setEventName(AnalyticsEvent.ACTION_FORGET_PASSWORD.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(firebaseEvent);

    }

    @Override
    public void onForgotRequestResult(String userName, ForgotPasswordCallback view, String deviceId) {
            // Assigned before sending because every response handler reads this field.
            this.view = view;
            sendForgotPasswordRequest(userName, deviceId);
    }
}
