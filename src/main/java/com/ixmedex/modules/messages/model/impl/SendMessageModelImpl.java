/*
 * Sends a new message to the server and maps a send status code to success or failure on the
 * presenter. sendNewMessage builds the request from the Session singleton and device id and stores
 * the caller's callback. It then lets the shared request handler run the call asynchronously. The
 * response callbacks report through that stored callback and log an analytics event only on
 * success.
 */
package com.ixmedex.modules.messages.model.impl;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.messages.api.SendMessageApi;
import com.ixmedex.modules.messages.model.MessageSendInteractor;
import com.ixmedex.modules.messages.model.dao.SendMessageRequestDao;
import com.ixmedex.modules.messages.presenter.SendMessageCallback;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import retrofit2.Retrofit;

public class SendMessageModelImpl implements MessageSendInteractor {

    private Retrofit retrofit;
    /**
     * Raw handler from the constructor, stored under the String response type.
     */
    private ApiRequestHandler<String> stringCallback;
    private DeviceInfo deviceHelper;
    private SendMessageCallback presenter;

    public SendMessageModelImpl(Retrofit retrofit,
                                ApiRequestHandler callback,
                                DeviceInfo deviceHelper) {
        this.retrofit = retrofit;
        this.stringCallback = callback;
        this.deviceHelper = deviceHelper;
    }

    /**
     * The event name is the enum constant's text, and logging goes through the analytics manager
     * bound to the application context.
     */
    private void trackEvent(AnalyticsEvent event) {
        FireBaseEvents firebaseEvent = new FireBaseEvents();
        firebaseEvent.setEventName(event.toString());
        AnalyticsManager analyticsInstance = AnalyticsManager.Companion.getInstance(PatientAppApplication.getAppContext());
        analyticsInstance.logEvent(firebaseEvent);
    }

    @Override
    public void sendNewMessage(String messageText, String forUser, String markPrivate, SendMessageCallback callback) {
        presenter = callback;

        SendMessageRequestDao requestBody = new SendMessageRequestDao();
        Session appSession = Session.getInstance();
        requestBody.setPatiendtId(appSession.getPatientId());
        requestBody.setToken(appSession.getToken());
        requestBody.setLoginId(appSession.getLoginId());
        requestBody.setLogId(appSession.getLogId());
        requestBody.setDeviceId(deviceHelper.getAndroidId());
        requestBody.setMessage(messageText);

        // The private flag is sent only when the device reports API level 30 or higher; otherwise
        // the request leaves it unset.
        boolean androidSdkcompatible = AndroidVersionChecker.isVersionAtLeast30();
        if (androidSdkcompatible) {
            requestBody.setIsPrivate(markPrivate);
        }

        requestBody.setForImsUser(forUser);
        // Success forwards the server's message text rather than the response body, then records
        // the send event.
        stringCallback.executeWrapped(retrofit.create(SendMessageApi.class).sendMessage(requestBody), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result, String message) {
                presenter.onMessageSent(message);
                trackEvent(AnalyticsEvent.SEND_MESSAGE);
            }

            // Both failure paths report the error text the same way.
            @Override
            public void onError(int statusCode, String errorMessage) {
                presenter.onSendError(errorMessage);
            }

            @Override
            public void onServerError(int statusCode, String errorMessage, String responseModel) {
                presenter.onSendError(errorMessage);
            }
        });
    }

    @Override
    public void loadMessageDetail(int status, SendMessageCallback callback) {
        presenter = callback;
        // Status 0 means success; any other value, including negatives, is a failure.
        if (status == 0) {
            presenter.showSuccess();
        } else {
            presenter.showFailure();
        }
    }
}
