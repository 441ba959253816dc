/*
 * Sends appointment cancellation, requested-appointment cancellation and confirmation requests,
 * and fetches one 20-record page of appointments for a single tab. Every request body is filled
 * from the Session singleton and the device Android ID, then sent through one ApiRequestHandler
 * whose callbacks report to the AppointmentListView passed in. When one of the three write
 * requests succeeds, an analytics event named after an AnalyticsEvent constant is logged through
 * trackEvent. The page fetch sends the response list for the chosen tab to the view and reports
 * errors differently for appended pages and first loads.
 */
package com.ixmedex.modules.appointment.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.api.AppointmentApi2;
import com.ixmedex.modules.appointment.api.CancelAppointmentApi;
import com.ixmedex.modules.appointment.api.CancelRequestedAppointmentApi;
import com.ixmedex.modules.appointment.api.ConfirmAppointmentApi;
import com.ixmedex.modules.appointment.model.AppointmentListLoader;
import com.ixmedex.modules.appointment.model.AppointmentListView;
import com.ixmedex.modules.appointment.model.dao.AppointmentRequestDao;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.appointment.model.dao.CancelAppointmentRequestDao;
import com.ixmedex.modules.appointment.model.dao.CancelRequestedAppointmentRequestDao;
import com.ixmedex.modules.appointment.model.dao.ConfirmAppointmentRequestDao;

import java.util.List;

import retrofit2.Retrofit;

public class AppointmentManagerModel implements AppointmentListLoader {

    private Retrofit retrofit;
    private DeviceInfo deviceInfo;
    /**
     * The one handler passed to the constructor is stored under three generic types, so each call
     * gets a callback that matches its response type: String for cancellations, List for
     * confirmation and AppointmentResponseDao for pages.
     */
    private ApiRequestHandler<String> stringCallback;
    private ApiRequestHandler<List> listCallback;
    private ApiRequestHandler<AppointmentResponseDao> responseCallback;
    private Context context;

    public AppointmentManagerModel(Context context, Retrofit retrofit, ApiRequestHandler responseCallback, DeviceInfo deviceInfo) {
        this.context = context;
        this.retrofit = retrofit;
        this.stringCallback = responseCallback;
        this.listCallback = responseCallback;
        this.responseCallback = responseCallback;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Sends a cancellation for cancelId with strTxt as the reason; on success the cancel-future
     * event is logged before the view shows the server's message.
     */
    @Override
    public void fetchAppointments(final String strTxt, String cancelId, final AppointmentListView commonView) {
        CancelAppointmentRequestDao requestBo = new CancelAppointmentRequestDao();
        Session session = Session.getInstance();
        requestBo.setPatiendtId(session.getPatientId());
        requestBo.setToken(session.getToken());
        requestBo.setLoginId(session.getLoginId());
        requestBo.setLogId(session.getLogId());
        requestBo.setDeviceId(deviceInfo.getAndroidId());

        requestBo.setCancel_id(cancelId);
        requestBo.setReason(strTxt);

        // Local and server errors are handled alike and show only the error message; the response
        // body is ignored.
        stringCallback.executeWrapped(retrofit.create(CancelAppointmentApi.class).cancelAppointment(requestBo),
                new ResponseCallback<String>() {
                    @Override
                    public void onError(int responseCode, String errorMessage) {
                        commonView.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(String data, String successMessage) {
                        trackEvent(AnalyticsEvent.ACTION_CANCEL_FUTURE_APPOINTMENT);
                        commonView.showCancelResult(successMessage);
                    }

                    @Override
                    public void onServerError(int responseCode, String errorMessage, String response) {
                        commonView.showError(errorMessage);
                    }

                });
    }

    @Override
    public void fetchAppointmentPage(int intPageNo, final boolean appendData,
                                     final int intTabType, final AppointmentListView commonView) {
        // Same page arithmetic as in the list model: page n requests 20 records starting at (n -
        // 1) * 20 + 1, so page 2 starts at record 21.
        int intPageNumber = intPageNo-1;
        AppointmentRequestDao requestBo = new AppointmentRequestDao();
        Session session = Session.getInstance();
        requestBo.setPatiendtId(session.getPatientId());
        requestBo.setToken(session.getToken());
        requestBo.setLoginId(session.getLoginId());
        requestBo.setLogId(session.getLogId());
        requestBo.setDeviceId(deviceInfo.getAndroidId());
        requestBo.setRecordPerPage("20");
        requestBo.setStartRecord(String.valueOf(intPageNumber*20+1));

        responseCallback.executeWrapped(retrofit.create(AppointmentApi2.class).getAppointments(requestBo),
                new ResponseCallback<AppointmentResponseDao>() {
                    @Override
                    public void onSuccess(AppointmentResponseDao data, String successMessage) {
                        // 1 = future, 2 = past, 3 = requested appointments tab
                        if (intTabType == 1) {
                            List<AppointmentResponseDao.FutureDataModel> objFuture = data.getFutureAppointment();;
                            if (appendData)
                                commonView.showFutureAppointments(objFuture);
                            else if(objFuture!=null && objFuture.size()!=0)
                                commonView.appendFutureAppointments(objFuture);
                            else
                                commonView.showProgress();

                        }

                        else if (intTabType == 2) {
                            // For the past tab, appended pages are added even if null or empty,
                            // while a first load shows the list only when it has items and
                            // otherwise hides progress.
                            List<AppointmentResponseDao.PastDataModel> objPast = data.getPastAppointments();
                            if (appendData)
                                commonView.appendPastAppointments(objPast);
                            else if(objPast!=null && objPast.size()!=0)
                                commonView.showPastAppointments(objPast);
                            else
                                commonView.hideProgress();
                        }

                        else if (intTabType == 3)
                            commonView.showRequestedAppointments(data.getRequestedAppointment());

                    }

                    @Override
                    public void onError(int responseCode, String errorMessage) {
                        // An error while appending a page goes to showMessage so the existing list
                        // stays, while an error on a first load goes to showError.
                        if(appendData)
                            commonView.showMessage(errorMessage);
                        else
                            commonView.showError(errorMessage);

                    }

                    @Override
                    public void onServerError(int responseCode, String errorMessage, AppointmentResponseDao data) {
                        if(appendData)
                            commonView.showMessage(errorMessage);
                        else
                            commonView.showError(errorMessage);
                    }

                });
    }

    @Override
    public void cancelRequestedAppointment(String appointmentId, final AppointmentListView commonView) {
        // Sends a cancellation for one requested appointment by id; unlike the method above, it
        // has no reason field.
        CancelRequestedAppointmentRequestDao requestBo = new CancelRequestedAppointmentRequestDao();
        Session session = Session.getInstance();
        requestBo.setPatiendtId(session.getPatientId());
        requestBo.setToken(session.getToken());
        requestBo.setLoginId(session.getLoginId());
        requestBo.setLogId(session.getLogId());
        requestBo.setDeviceId(deviceInfo.getAndroidId());

        requestBo.setAppointmentId(appointmentId);

        stringCallback.executeWrapped(retrofit.create(CancelRequestedAppointmentApi.class).cancelRequestedAppointment(requestBo),
                new ResponseCallback<String>() {
                    @Override
                    public void onError(int responseCode, String errorMessage) {
                        commonView.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(String data, String successMessage) {
                        // Here the view shows the result before the analytics event is logged, the
                        // opposite order to the first cancellation.
                        commonView.showCancelResult(successMessage);
                        trackEvent(AnalyticsEvent.ACTION_CANCEL_REQUESTED_APPOINTMENT);
                    }

                    @Override
                    public void onServerError(int responseCode, String errorMessage, String response) {
                        commonView.showError(errorMessage);
                    }

                });
    }

    @Override
    public void cancelFutureAppointment(String tranId, final AppointmentListView commonView) {
        // Sends tranId to the confirm endpoint; on success the confirm event is logged and the
        // server's message is shown through showInfo, and the returned list is ignored.
        ConfirmAppointmentRequestDao requestBo = new ConfirmAppointmentRequestDao();
        Session session = Session.getInstance();
        requestBo.setPatiendtId(session.getPatientId());
        requestBo.setToken(session.getToken());
        requestBo.setLoginId(session.getLoginId());
        requestBo.setLogId(session.getLogId());
        requestBo.setDeviceId(deviceInfo.getAndroidId());

        requestBo.setTranId(tranId);

        // The response is a raw List, matching the raw type of listCallback.
        listCallback.executeWrapped(retrofit.create(ConfirmAppointmentApi.class).confirmAppointment(requestBo),
                new ResponseCallback<List>() {
                    @Override
                    public void onError(int responseCode, String errorMessage) {
                        commonView.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(List data, String successMessage) {
                        trackEvent(AnalyticsEvent.ACTION_CONFIRM_APPOINTMENT);
                        commonView.showInfo(successMessage);
                    }

                    @Override
                    public void onServerError(int responseCode, String errorMessage, List response) {
                        commonView.showError(errorMessage);
                    }

                });
    }

    /**
     * Logs an event with no properties; its name is the constant's toString, and the
     * AnalyticsManager instance is fetched from the context on each call.
     */
    private void trackEvent(AnalyticsEvent action){
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(action.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(fireBaseEvents);
    }

}
