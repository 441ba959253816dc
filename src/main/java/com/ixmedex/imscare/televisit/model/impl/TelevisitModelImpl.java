/*
 * Performs the televisit network calls and turns their outcomes into TelevisitModelListener
 * callbacks. loadTelevisit checks connectivity and the stored token, and fetches a new token
 * through RegistrationService when one is needed. In that case the validate call is sent only
 * after the refresh succeeds. loadMeetingDetails stamps device data onto the request, runs the
 * booking call on the io scheduler and delivers results on the Android main thread. Without a
 * connection, both loads call the listener's showLoader and send nothing.
 */
package com.ixmedex.imscare.televisit.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.imscare.registration.api.RegistrationService;
import com.ixmedex.imscare.televisit.api.TelevisitApi;
import com.ixmedex.imscare.televisit.model.TelevisitModel;
import com.ixmedex.imscare.televisit.model.TelevisitModelListener;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitDetailRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.utils.DmMOSTokenRequest;
import com.ixmedex.modules.utils.DmMosTokenResponse;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Retrofit;

import rx.Subscriber;

public class TelevisitModelImpl implements TelevisitModel {
    /**
     * The televisit validate call and the token call go through networkClient's three-way
     * ResponseCallback; the meeting-details call subscribes to the rx Observable directly instead.
     */
    protected ApiRequestHandler networkClient;
    protected TelevisitApi apiService;
    private Context context;
    private Retrofit retrofit;
    private TelevisitModelListener listener;

    public TelevisitModelImpl(Context context, Retrofit retrofit, ApiRequestHandler networkClient, TelevisitApi apiService) {
        this.context = context;
        this.retrofit = retrofit;
        this.networkClient = networkClient;
        this.apiService = apiService;
    }

    /**
     * The three outcomes map onto the listener: onError goes to onNetworkError, onSuccess to
     * onTelevisitLoaded, and onServerError to the listener's onServerError. Only the message is
     * passed in both error cases.
     */
    private void requestTelevisit(String televisitId, TelevisitModelListener listener) {
        networkClient.executeWrapped(retrofit.create(TelevisitApi.class).validateTelevisit(televisitId), new ResponseCallback<TelevisitResponseDao>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onNetworkError(errorMessage);
            }

            @Override
            public void onSuccess(TelevisitResponseDao response, String message) {
                listener.onTelevisitLoaded(response);
            }

            @Override
            public void onServerError(int errorCode, String errorMessage, TelevisitResponseDao failedResponse) {
                listener.onServerError(errorMessage);
            }
        });
    }
    @Override
    public void loadTelevisit(String televisitId, TelevisitModelListener listener) {
        if (MiscUtils.isNetworkConnected(context)) {
            String strExpTime = SessionPrefs.getMosToken(context);
            // A missing or expired token is refreshed before the televisit request is sent.
            if (TextUtils.isEmpty(strExpTime) || AppUtils.isExpired(strExpTime)) {
                DmMOSTokenRequest dmMosTokenRequest = new DmMOSTokenRequest();
                dmMosTokenRequest.setAuthId("YOUR_AUTH_ID");
                dmMosTokenRequest.setAuthSecret("YOUR_AUTH_SECRET");
                // Any token failure ends the flow: the error goes to the listener and no televisit
                // request is sent.
                networkClient.executeRaw(retrofit.create(RegistrationService.class).getToken(dmMosTokenRequest), new ResponseCallback<DmMosTokenResponse>() {
                    @Override
                    public void onError(int i, String s) {
                        listener.onNetworkError(s);
                    }

                    @Override
                    public void onSuccess(DmMosTokenResponse response, String message) {
                        // The new access token is saved before requestTelevisit runs, so the next
                        // loadTelevisit finds it in SessionPrefs.
                        SessionPrefs.setMosToken(context, response.getAccessToken());
                        requestTelevisit(televisitId, listener);
                    }

                    @Override
                    public void onServerError(int i, String s, DmMosTokenResponse failedResponse) {
                        listener.onServerError(s);
                    }
                });
            } else {
                requestTelevisit(televisitId, listener);
            }
        } else {
            // When offline, no request is made and the listener's showLoader is called instead.
            // TelevisitPresenterImpl answers that with the view's onRetry and onCancel.
            listener.showLoader();
        }
    }

    @Override
    public void accept(TelevisitModelListener t) {
        // Stores the listener the presenter registers in its constructor. The load methods report
        // to their listener argument, not to this field.
        listener = t;
    }

    @Override
    public void loadMeetingDetails(TelevisitDetailRequestDao televisitDetailRequestDao, TelevisitResponseDao verifyResponseDao, TelevisitModelListener listener) {
        if (MiscUtils.isNetworkConnected(context)) {
            // Pattern Z formats the offset as a sign plus four digits, for example +0530 on a
            // device at UTC+5:30. SimpleDateFormat uses the device's default time zone, so the GMT
            // calendar only supplies the instant and the offset sent is the device's own.
            Date index = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
            SimpleDateFormat tz = new SimpleDateFormat("Z");
            String tzd = tz.format(index);
            televisitDetailRequestDao.setDeviceTimezone(tzd);
            // Device name, type, model and OS are refreshed from DeviceUtils on every call,
            // replacing whatever the caller set.
            televisitDetailRequestDao.setDeviceName(DeviceUtils.getDeviceName());
            televisitDetailRequestDao.setDeviceType(DeviceUtils.getDeviceType());
            televisitDetailRequestDao.setModelNo(DeviceUtils.getModelNo());
            televisitDetailRequestDao.setOsVersion(DeviceUtils.getOsVersion());

            // The request runs on the io scheduler, while onNext and onError run on the main
            // thread, so listener callbacks can update views directly.
            retrofit.create(TelevisitApi.class)
                    .bookAppointment(televisitDetailRequestDao)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResponseObject<AppointmentResponseDao>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(ResponseObject<AppointmentResponseDao> Response) {

                            // A code of "1" marks success; any other code sends the server's
                            // description to onServerError. getCode must be non-null for this
                            // comparison.
                            if (Response.getCode().equalsIgnoreCase("1")) {
                                // Before reporting success, the response's
                                // patientapp_build_version is stored as the session region.
                                Session.getInstance().setRegion(Response.getPatientapp_build_version());
                                AppointmentResponseDao loginResponse = Response.getData();
                                // The televisit response passed in is handed back unchanged, so
                                // the view receives both results together.
                                listener.onMeetingDetailsLoaded(loginResponse, verifyResponseDao);
                            } else {
                                listener.onServerError(Response.getDescription());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // An IOException, such as a connection failure, gets a fixed message.
                            // Other throwables pass their own message, which can be null.
                            if (e instanceof IOException)
                                listener.onRequestError("Unable to connect to server. Please try again later.");
                            else
                                listener.onRequestError(e.getMessage());
                        }
                    });
        } else {
            listener.showLoader();
        }
    }
}
