/*
 * Drives the check-in screen: it loads today's recommended appointments, checks the patient in for
 * a chosen appointment or as a walk-in, and decides which location prompt to show. Each network
 * call goes through the shared ApiRequestHandler with a Retrofit-built API, and its three
 * callbacks map outcomes onto CheckInView methods. The view field is set only by accept, so accept
 * must run before any other method. Check-in calls show a progress message through showError first
 * and clear it with hideLoader in every outcome, and a successful checkInPatient also logs an
 * auto-check-in analytics event.
 */
package com.ixmedex.modules.todaysvisit.mvp.model.impl;

import android.content.Context;
import android.os.Bundle;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventParameter;
import com.ixmedex.commonutils.firebaseanalytics.EventValue;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.todaysvisit.api.BeaconAppointmentApi;
import com.ixmedex.modules.todaysvisit.api.VisitCheckInApi;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.CheckInPatientRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.CheckInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetBeaconAppointmentRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.mvp.model.CheckInModel;
import com.ixmedex.modules.todaysvisit.mvp.model.CheckInView;
import com.ixmedex.modules.utils.ListLoadType;
import com.ixmedex.modules.openedge.helper.PaymentUtils;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

public class CheckInPresenter implements CheckInModel {

    protected Context context;
    protected Retrofit retrofit;
    protected CheckInView view;
    protected ApiRequestHandler networkClient;

    /**
     * Logs VIEW_TODAYS_APPOINTMENT once per presenter built, so building another presenter for the
     * same screen logs the view again.
     */
    public CheckInPresenter(Context context, Retrofit retrofit, ApiRequestHandler networkClient) {
        this.context = context;
        this.retrofit = retrofit;
        this.networkClient = networkClient;
        logEvent(AnalyticsEvent.VIEW_TODAYS_APPOINTMENT);
    }

    /**
     * Sends an auto-check-in event whose AUTO_CHECKIN_TYPE parameter is BEACON when checkintype
     * equals "beacon" ignoring case and QR_CODE for any other value, e.g. "Beacon" gives BEACON
     * and "qr" gives QR_CODE; checkintype must be non-null because equalsIgnoreCase is called on
     * it.
     */
    private void logAutoCheckin(AnalyticsEvent eventname, String checkintype) {
        FireBaseEvents fireBaseEvent= new FireBaseEvents();
        fireBaseEvent.setEventName(eventname.toString());

        Bundle bundle = new Bundle();
        EventValue eventValue = checkintype.equalsIgnoreCase("beacon") ? EventValue.BEACON : EventValue.QR_CODE;
        bundle.putString(EventParameter.AUTO_CHECKIN_TYPE.toString(), eventValue.toString());
        fireBaseEvent.setEventProperties(bundle);

        AnalyticsManager.Companion.getInstance(context).logEvent(fireBaseEvent);
    }

    /**
     * Sends an event carrying only its name, with no parameters.
     */
    private void logEvent(AnalyticsEvent eventname) {
        FireBaseEvents fireBaseEvent= new FireBaseEvents();
        fireBaseEvent.setEventName(eventname.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(fireBaseEvent);
    }

    /**
     * Delegates to checkInPatient with "N" as the warning argument and passes its own
     * str_warning_accepted on as the check-in type, which checkInPatient forwards to the warning
     * prompt and to logAutoCheckin.
     */
    @Override
    public void checkInAppt(int requestFrom, RecommendedAppt selectedAppointment, String str_warning_accepted) {
        checkInPatient(requestFrom, selectedAppointment, "N", str_warning_accepted);
    }

    @Override
    public void accept(CheckInView view) {
        this.view = view;
    }

    @Override
    public void walkInCheckIn(String Code, String officeId) {

        if (MiscUtils.isNetworkConnected(context)) {
            view.showError(context.getString(ResourceIds.checkInMessage));
            // Only the text before the first "___" is sent as the code, e.g. "A1___B2" sends "A1";
            // a code without the separator is sent whole, and a null Code throws before any
            // request.
            String[] qrCodeData = Code.toString().split("___");
            WalkInPatientRequestDao addPatientRequest = new WalkInPatientRequestDao(qrCodeData[0], officeId);
            VisitCheckInApi visitCheckInApi = retrofit.create(VisitCheckInApi.class);

            // Every callback hides the loader before reporting, so the progress message shown
            // above is cleared on success, client error and server error alike.
            networkClient.executeWrapped(visitCheckInApi.addWalkInPatient(addPatientRequest), new ResponseCallback<WalkInPatientResponseDao>() {
                @Override
                public void onSuccess(WalkInPatientResponseDao response, String message) {
                    view.hideLoader();
                    view.showWalkInResult(response, message);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    view.hideLoader();
                    view.showWalkInError(errorMsg);
                }

                @Override
                public void onServerError(int errorCode, String errorMsgToDisplay, WalkInPatientResponseDao toSendBack) {
                    view.hideLoader();
                    view.showWalkInError(errorMsgToDisplay);
                }
            });
        } else {
            // Offline, only hideLoader is called; no request is sent and no error message is
            // shown.
            view.hideLoader();
        }
    }

    /**
     * Builds the check-in request from the appointment and sends it; str_warning_accepted is
     * copied into the request unchanged, so a retry after the warning prompt can send a different
     * value with the same appointment.
     */
    @Override
    public void checkInPatient(int requestFrom, RecommendedAppt selectedAppointment, String str_warning_accepted, String checkinType) {
        if (MiscUtils.isNetworkConnected(context)) {
            view.showError(context.getString(ResourceIds.checkInMessage));

            final VisitCheckInApi visitCheckInApi = retrofit.create(VisitCheckInApi.class);
            final CheckInPatientRequestDao patientCheckIn = new CheckInPatientRequestDao();

            // When isVersionAtLeast22 is false the request gets the CHECKIN_PATIENT_BEACON command
            // and no office id; otherwise the office id is first taken from the current geofence
            // id (text before "___") and then set again from the appointment in the next block, so
            // the appointment's office id is the one sent.
            if (!AndroidVersionChecker.isVersionAtLeast22()) {
                patientCheckIn.setStrCommand("CHECKIN_PATIENT_BEACON");
            } else {
               String qrCodeData = GeofenceState.Companion.getCurrentFenceId().toString();
               patientCheckIn.setOffice_id(qrCodeData.toString().split("___")[0]);
            }

            if (AndroidVersionChecker.isVersionAtLeast22()) {
                patientCheckIn.setOffice_id(selectedAppointment.getOfficeId());
            }

            // Schedule id comes from the appointment's tran id on every path.
            patientCheckIn.setSchedule_id(selectedAppointment.getTran_id());
            patientCheckIn.setWarning_accepted(str_warning_accepted);

            networkClient.executeWrapped(visitCheckInApi.checkInPatient(patientCheckIn), new ResponseCallback<CheckInPatientResponseDao>() {
                @Override
                public void onSuccess(CheckInPatientResponseDao checkInPatientResponseDao, String message) {
                    view.hideLoader();
                    // Forms go to showFormsToSign only when the response and its form list are
                    // non-null and the list is non-empty; otherwise showCheckInResult receives the
                    // response, which may be null.
                    if ((checkInPatientResponseDao != null) && (checkInPatientResponseDao.getForms() != null) && (checkInPatientResponseDao.getForms().size() > 0)) {
                        view.showFormsToSign(selectedAppointment, checkInPatientResponseDao, message);
                    } else {
                        view.showCheckInResult(checkInPatientResponseDao, message);
                    }
                    // Logged after either success outcome, using the checkinType given to this
                    // call.
                    logAutoCheckin(AnalyticsEvent.ACTION_AUTOCHECKIN, checkinType);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    view.hideLoader();
                    // In both error callbacks, -3 is the only code that opens the warning prompt,
                    // handing back requestFrom, the appointment and checkinType so the view can
                    // repeat the call; any other code shows a plain check-in error.
                    if (errorCode == -3) {
                        view.showWarningPrompt(requestFrom, selectedAppointment, errorMsg, checkinType);
                    } else {
                        view.showCheckInError(errorMsg);
                    }
                }

                @Override
                public void onServerError(int errorCode, String errorMsgToDisplay, CheckInPatientResponseDao toSendBack) {
                    view.hideLoader();
                    if (errorCode == -3) {
                        view.showWarningPrompt(requestFrom, selectedAppointment, errorMsgToDisplay, checkinType);
                    } else {
                        view.showCheckInError(errorMsgToDisplay);
                    }
                }
            });
        } else {
            view.hideLoader();
        }
    }

    /**
     * Requests recommended appointments with forms_required set to 1 and routes the result by
     * loadType, REFRESH calling showAppointments and LOAD_MORE calling appendAppointments. Unlike
     * the check-in calls it does no connectivity check and shows no progress message.
     */
    @Override
    public void loadBeaconAppointments(int page_no, final ListLoadType loadType) {

        BeaconAppointmentApi beaconAppointmentApi = retrofit.create(BeaconAppointmentApi.class);
        GetBeaconAppointmentRequestDao beaconAppointmentRequest = new GetBeaconAppointmentRequestDao();
        beaconAppointmentRequest.setForms_required(1);

        networkClient.executeWrapped(beaconAppointmentApi.getRecommendedAppointments(beaconAppointmentRequest), new ResponseCallback<List<RecommendedAppt>>() {
            @Override
            public void onSuccess(List<RecommendedAppt> recommendedAppts, String message) {
                // A null or empty list counts as no results: showNoMoreAppointments for LOAD_MORE,
                // showNoAppointments for REFRESH; a loadType outside these two cases reaches no
                // view method.
                switch (loadType) {
                    case LOAD_MORE:
                        if (recommendedAppts != null && recommendedAppts.size() > 0) {
                            view.appendAppointments(recommendedAppts);
                        } else {
                            view.showNoMoreAppointments(message);
                        }
                        break;
                    case REFRESH:
                        if (recommendedAppts != null && recommendedAppts.size() > 0) {
                            view.showAppointments(recommendedAppts);
                        } else {
                            view.showNoAppointments(message);
                        }
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                switch (loadType) {
                    case LOAD_MORE:
                        view.showLoadMoreError(errorMsg);
                        break;

                    case REFRESH:
                        view.showRefreshError(errorMsg);
                        break;
                }
            }

            @Override
            public void onServerError(int errorCode, String errorMsgToDisplay, List<RecommendedAppt> toSendBack) {
                // Checked in order: code 0 means no results for either load type; any other code
                // on LOAD_MORE is a load-more error; on REFRESH, -2 also means no appointments and
                // anything else is a refresh error. For example -2 with LOAD_MORE gives
                // showLoadMoreError, while -2 with REFRESH gives showNoAppointments.
                if (errorCode == 0 && loadType == ListLoadType.LOAD_MORE) {
                    view.showNoMoreAppointments(errorMsgToDisplay);
                }
                else if (errorCode == 0 && loadType == ListLoadType.REFRESH) {
                    view.showNoAppointments(errorMsgToDisplay);
                }
                else if (loadType == ListLoadType.LOAD_MORE) {
                    view.showLoadMoreError(errorMsgToDisplay);
                }
                else if (errorCode == -2 && loadType == ListLoadType.REFRESH) {
                    view.showNoAppointments(errorMsgToDisplay);
                }
                else if (loadType == ListLoadType.REFRESH) {
                    view.showRefreshError(errorMsgToDisplay);
                }
            }
        });
    }

    /**
     * Chooses one of three prompts, first match wins: showLocationDisabled when the credit-card
     * feature value is non-null and isYFlagSet is false; else showOutOfRange with the distance and
     * errorMsg when isVersionAtLeast20 and isStatusMinusFive both hold; else showLocationRequired
     * with the distance and the call map, passed through untouched. Session features must be
     * non-null, as getEnableCreditCardFeature is called on them directly.
     */
    @Override
    public void verifyLocationCheckIn(double currentdistance, HashMap<String, Object> call, String errorMsg) {
        if (Session.getInstance().getFeatures().getEnableCreditCardFeature() != null && !(PaymentUtils.INSTANCE.isYFlagSet())) {
           view.showLocationDisabled();
        } else if (AndroidVersionChecker.isVersionAtLeast20() && PaymentUtils.INSTANCE.isStatusMinusFive()) {
            view.showOutOfRange(currentdistance, errorMsg);
        } else {
            view.showLocationRequired(currentdistance, call);
        }
    }
}
