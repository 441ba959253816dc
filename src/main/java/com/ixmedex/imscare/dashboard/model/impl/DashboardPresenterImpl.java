/*
 * Handles dashboard screen requests. It fills the patient header from the PatientProfile
 * singleton, filters and shows the module tiles, and routes a tapped module to the matching view
 * method. It also runs check-in, beacon-appointment and televisit requests through Retrofit and
 * ApiRequestHandler, with results delivered from the network callbacks to the view passed into
 * each call. loadModules and loadBeaconAppointments write shared state in Session and in
 * TodaysVisitFragment2's static office ID sets, and construction logs a dashboard-view analytics
 * event.
 */
package com.ixmedex.imscare.dashboard.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.dashboard.api.TelevisitApi;
import com.ixmedex.imscare.dashboard.model.DashboardPresenter;
import com.ixmedex.imscare.dashboard.model.DashboardView;
import com.ixmedex.imscare.dashboard.model.dao.TelevisitAppointmentReqDao;
import com.ixmedex.imscare.dashboard.model.dao.TelevisitAppointmentResponseDao;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.todaysvisit.api.BeaconAppointmentApi;
import com.ixmedex.modules.todaysvisit.api.VisitCheckInApi;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetBeaconAppointmentRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetBeaconAppointmentResponseDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Presenter which handles dashboard related events and actions
 */
public class DashboardPresenterImpl implements DashboardPresenter {
    private List<LoginResponseDao.Modules.Module> modules;
    private Map<String, Integer> moduleIcons;
    private Map<String, Integer> sessionIcons;
    private PatientProfile patientProfile;
    private Retrofit retrofit;
    private Context context;
    protected ApiRequestHandler networkExecutor;

    public DashboardPresenterImpl(List<LoginResponseDao.Modules.Module> modules, Map<String, Integer> moduleIcons, Map<String, Integer> sessionIcons, PatientProfile patientProfile, Context context, Retrofit retrofit, ApiRequestHandler executor) {
        this.modules = modules;
        this.moduleIcons = moduleIcons;
        this.sessionIcons = sessionIcons;
        this.patientProfile = patientProfile;
        this.retrofit = retrofit;
        this.networkExecutor = executor;
        this.context = context;
        // Each new presenter logs one VIEW_DASHBOARD event, so creating the presenter again logs
        // the event again.
        trackDashboardView();
    }

    private void trackDashboardView() {
        FireBaseEvents notificationEvents = new FireBaseEvents();
        notificationEvents.setEventName(AnalyticsEvent.VIEW_DASHBOARD.toString());
        AnalyticsManager.Companion.getInstance(PatientAppApplication.getAppContext()).logEvent(notificationEvents);
    }

    @Override
    public void loadPatientProfile(DashboardView view) {
        // The name is the first and last name joined by one space, read from PatientProfile.get()
        // rather than from the patientProfile field.
        view.setPatientName(PatientProfile.get().getFirstname() + " " + PatientProfile.get().getLastname());
        StringBuffer address = new StringBuffer();
        // The address is the city followed by a comma, a space and the state, each part added only
        // when non-empty. Austin and TX give "Austin, TX", an empty city with TX gives ", TX", and
        // both empty give an empty string.
        if (!TextUtils.isEmpty(PatientProfile.get().getCity()))
            address.append(PatientProfile.get().getCity());
        if (!TextUtils.isEmpty(PatientProfile.get().getState()))
            address.append(", " + PatientProfile.get().getState());
        view.setAddress(address.toString());
        // The photo is set only when it is neither null nor blank; otherwise setProfilePhoto is
        // not called.
        if (!MiscUtils.isNullOrBlank(PatientProfile.get().getPhoto())) {
            view.setProfilePhoto(PatientProfile.get().getPhoto());
        }
    }

    @Override
    public void loadBeaconAppointments(final DashboardView view) {
        /*All the appointment that has check in and needs forms to be filled*/
        BeaconAppointmentApi beaconAppointmentApi = retrofit.create(BeaconAppointmentApi.class);
        GetBeaconAppointmentRequestDao appointmentDao = new GetBeaconAppointmentRequestDao();
        appointmentDao.setForms_required(1);
        // Transport and server errors are ignored, which leaves the previously stored office IDs
        // in place.
        networkExecutor.executeWrapped(beaconAppointmentApi.getBeaconAppointment(appointmentDao), new ResponseCallback<GetBeaconAppointmentResponseDao>() {
            @Override
            public void onError(int code, String errorString) {

            }

            @Override
            public void onSuccess(GetBeaconAppointmentResponseDao response, String message) {
                // Each list that is present replaces its set by clearing first and then adding, so
                // IDs from an earlier call do not remain. A missing list, or a null response,
                // leaves that set as it was.
                if (response != null && response.getWalkin_list() != null) {
                    TodaysVisitFragment2.checkInOfficeIds.clear();
                    TodaysVisitFragment2.addCheckInOfficeIds(response.getWalkin_list());
                }
                if (response != null && response.getAppt_list() != null) {
                    TodaysVisitFragment2.fenceOfficeIds.clear();
                    TodaysVisitFragment2.addFenceOfficeIds(response.getAppt_list());
                }
            }

            @Override
            public void onServerError(int code, String errorString, GetBeaconAppointmentResponseDao response) {

            }
        });

    }

    @Override
    public void checkIn(String appointmentTime, String officeId, final DashboardView view) {
        // When offline, retry is called and neither the progress message nor a request is sent.
        if (MiscUtils.isNetworkConnected(context)) {
            // The progress message goes through showMessage before the request. Each outcome below
            // calls onCancel first.
            view.showMessage(context.getString(R.string.pd_checking_in));
            // Only the text before the first ___ is sent as the visit date: A___B sends A, and a
            // value with no ___ is sent whole. A null appointmentTime throws here.
            String[] visit_date = appointmentTime.toString().split("___");
            WalkInPatientRequestDao requestBean = new WalkInPatientRequestDao(visit_date[0], officeId);
            VisitCheckInApi checkInApi = retrofit.create(VisitCheckInApi.class);
            // Both error paths report the message through showCheckInError; success passes the
            // response and the server message to onCheckInSuccess.
            networkExecutor.executeWrapped(checkInApi.addWalkInPatient(requestBean), new ResponseCallback<WalkInPatientResponseDao>() {
                @Override
                public void onError(int code, String errorString) {
                    view.onCancel();
                    view.showCheckInError(errorString);
                }

                @Override
                public void onSuccess(WalkInPatientResponseDao response, String message) {
                    view.onCancel();
                    view.onCheckInSuccess(response, message);
                }

                @Override
                public void onServerError(int code, String errorString, WalkInPatientResponseDao response) {
                    view.onCancel();
                    view.showCheckInError(errorString);
                }
            });

        } else {
            view.retry();
        }

    }

    @Override
    public void openModule(LoginResponseDao.Modules.Module activeModule, DashboardView view) {
        // Module IDs 116, 90, 73, 335, 84, 74 and 114 each open their own screen. Any other ID
        // opens the default module, including 300 and 338, which do have notification switches in
        // the model. A null ID throws NullPointerException.
        switch (activeModule.getModuleid()) {
            case "116":
                view.openModule116();
                break;

            case "90":
                view.openModule90();
                break;

            case "73":
                view.openModule73();
                break;

            case "335":
                view.openModule335();
                break;

            case "84":
                view.openModule84();
                break;

            case "74":
                view.openModule74();
                break;

            case "114":
                view.openModule114();
                break;
            default:
                view.openDefaultModule();
                break;
        }
    }

    @Override
    public void loadModules(DashboardView view) {
        List<LoginResponseDao.Modules.Module> validModules = new ArrayList<>();
        Session session = Session.getInstance();
        // Keeps only modules whose ID has an icon in moduleIcons, in their original order. With
        // modules 73 and 999 and an icon only for 73, only 73 is shown.
        for (LoginResponseDao.Modules.Module module : modules) {
            if (moduleIcons.containsKey(module.getModuleid())) {
                // The icon is set on the Module object itself, so the objects in the constructor's
                // list change in place. Each kept module's ID and icon are then passed to
                // Session.putModuleCount.
                module.setIcon(moduleIcons.get(module.getModuleid()));
                validModules.add(module);
                session.putModuleCount(module.getModuleid(), module.getIcon());
            }
        }
        // Session module limits are set from sessionIcons after the loop, whether or not any
        // module was kept.
        session.setModuleLimits(sessionIcons);
        view.showModules(validModules);
    }

    @Override
    public void loadTelevisitAppointments(final DashboardView view) {
        TelevisitAppointmentReqDao requestDao = new TelevisitAppointmentReqDao();
        networkExecutor.executeWrapped(retrofit.create(TelevisitApi.class).requestAppointment(requestDao), new ResponseCallback<TelevisitAppointmentResponseDao>() {
            @Override
            public void onError(int code, String errorString) {
                view.showAppointmentError(errorString);
            }

            @Override
            public void onSuccess(TelevisitAppointmentResponseDao response, String message) {
                // The list is passed on as received, so it is null when the JSON had no appt_list.
                // Both error paths report the message through showAppointmentError.
                view.showFutureAppointments(response.getFutureAppointment());
            }

            @Override
            public void onServerError(int code, String errorString, TelevisitAppointmentResponseDao response) {
                view.showAppointmentError(errorString);
            }
        });
    }
}
