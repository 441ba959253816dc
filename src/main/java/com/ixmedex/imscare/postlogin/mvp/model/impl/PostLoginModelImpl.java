/*
 * Runs the post-login step. sendPostLoginRequest builds a request from stored session prefs and
 * device info and sends it through the network handler. On success it either points the view at a
 * store page, or copies the response into the Session singleton, SessionPrefs, analytics and crash
 * reporting, then saves client data and calls onDataReady. Failures show a message once and then a
 * fatal relogin error, sharing the retryCount field. loadDashboardUrl reads the client singleton's
 * URL, falling back to the stored default client, and startClinicJob enqueues a job for that
 * client's portal id.
 */
package com.ixmedex.imscare.postlogin.mvp.model.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventParameter;
import com.ixmedex.commonutils.firebaseanalytics.EventValue;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.firebaseanalytics.UserProperties;
import com.ixmedex.commonutils.firebasecrashlytics.CrashlyticsManager;
import com.ixmedex.commonutils.firebaseutils.FcmTokenStore;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.commonutils.utils.DateUtils2;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.jobservices.ClinicJobService;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.imscare.login.model.impl.ThemeManager;
import com.ixmedex.imscare.postlogin.api.PostLoginService;
import com.ixmedex.imscare.postlogin.datamodels.PostLoginRequestDao;
import com.ixmedex.imscare.postlogin.mvp.model.PostLoginModel;
import com.ixmedex.imscare.postlogin.mvp.model.PostLoginCallback;
import com.ixmedex.modules.ApiEndpoints;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.db.dbAsync.ClientSaveTask;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.dbModels.ClientDataUtils;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.TimeZone;

import retrofit2.Retrofit;

/**
 * attachView only loads the theme and never stores the view. accept must run before
 * sendPostLoginRequest or loadDashboardUrl, or `view` is null.
 */
public class PostLoginModelImpl extends ThemeManager<PostLoginCallback> implements PostLoginModel {

    protected Context context;
    protected PostLoginCallback view;
    protected ApiRequestHandler networkCaller;
    /**
     * Used both to create PostLoginService for the login call and to load the portal theme in
     * attachView.
     */
    protected Retrofit retrofit;
    protected Retrofit baseRetrofit;
    /**
     * Handed unchanged to the Session as module counts and limits at the end of saveLoginSession.
     */
    protected Map<String, Integer> tabIdMap, tabNameMap;
    ClientDao clientDao;
    protected DeviceInfo deviceInfo;


    public PostLoginModelImpl(
            Context context,
            ApiRequestHandler networkCaller,
            Retrofit baseRetrofit,
            Retrofit retrofit,
            Map<String, Integer> tabIdMap,
            Map<String, Integer> tabNameMap,
            ClientDao clientDao,
            DeviceInfo deviceInfo) {

        this.context = context;
        this.networkCaller = networkCaller;
        this.retrofit = retrofit;
        this.tabIdMap = tabIdMap;
        this.tabNameMap = tabNameMap;
        this.baseRetrofit = baseRetrofit;
        this.clientDao = clientDao;
        this.deviceInfo = deviceInfo;
    }


    /**
     * Scans the decrypted stored clients in list order and registers the first one whose default
     * flag is Y, in any case, into the ClientDataModel singleton. A null or empty list, or a list
     * with no default, leaves the singleton unchanged.
     */
    private void applyDefaultClient() {
        List<ClientDataModel> clientDataModelList = ClientDataUtils.decryptClients(clientDao);
        if (clientDataModelList != null && clientDataModelList.size() > 0) {
            for (ClientDataModel clientDataModel : clientDataModelList) {
                if (clientDataModel.getIsDefault().equalsIgnoreCase("Y")) {

                    ClientDataModel.getInstance().setRegistrationData(clientDataModel, context);
                    break;
                }
            }

        }
    }

    /**
     * Logs the login event with two parameters: the patient's age, derived from a birth date in
     * yyyy-MM-dd HH:mm:ss.SSS form and turned into a string by concatenation, and a YES or NO flag
     * from iskmli.
     */
    private void logLoginEvent(String patientdateofbirth, Boolean iskmli) {
        String age = DateUtils2.getAge(patientdateofbirth, "yyyy-MM-dd HH:mm:ss.SSS") + "";

        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(AnalyticsEvent.APP_LOGGED_IN.toString());

        Bundle parameter = new Bundle();
        parameter.putString(EventParameter.AGE.toString(), age);
        parameter.putString(EventParameter.ISKMLI.toString(), (iskmli ? EventValue.YES.toString() : EventValue.NO.toString()));

        events.setEventProperties(parameter);

        AnalyticsManager analyticsManager = AnalyticsManager.Companion.getInstance(context);
        analyticsManager.logEvent(events);
    }

    /**
     * Logs a failed-login event whose only parameter is the error text.
     */
    private void logLoginFailure(String errorloginstring) {
        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(AnalyticsEvent.APP_LOGGED_IN_FAILED.toString());

        Bundle parameter = new Bundle();
        parameter.putString(EventParameter.ERROR_LOGIN_STRING.toString(), errorloginstring);

        events.setEventProperties(parameter);

        AnalyticsManager analyticsManager = AnalyticsManager.Companion.getInstance(context);
        analyticsManager.logEvent(events);
    }

    private void setUserProperties(String clinicId, String patientId, String ixmedexId) {

        UserProperties userProperty = new UserProperties();
        userProperty.setClinicId(clinicId);
        userProperty.setIxmedexId(ixmedexId);
        userProperty.setPatientId(patientId);

        AnalyticsManager.Companion.getInstance(context).setUserProperties(userProperty);
    }

    private void setCrashlyticsUser(String ixmedexId, String patientId) {

        CrashlyticsManager.Companion.getInstance().setUserId(ixmedexId, patientId);
    }

    /**
     * Shared by onError and the default branch of onServerError, and kept across calls on this
     * instance. Starting at 1, the first such failure decrements it to 0 and shows the error text.
     * Every later failure shows the fatal relogin message and leaves it at 0.
     */
    int retryCount = 1;

    @Override
    public void sendPostLoginRequest() {
        // Offline, no request is sent and only onEmpty is reported. Nothing here retries when the
        // network returns.
        if (MiscUtils.isNetworkConnected(context)) {
            // Identity fields come from whatever SessionPrefs holds at this moment, including the
            // token and log id that a successful response later replaces.
            PostLoginRequestDao request = new PostLoginRequestDao();

            // Keeps office_code empty, matching the field default.
            request.setOffice_code("");
            request.setStrDeviceId(DeviceUtils.getDeviceId(context));
            request.setStrLogId(SessionPrefs.getLogId(context));
            request.setStrPatientId(SessionPrefs.getPatientId(context));
            request.setStrPatientPortalLoginId(SessionPrefs.getPatientPortalLoginId(context));
            request.setStrToken(SessionPrefs.getToken(context));
            request.setStrOsVersion(deviceInfo.getOsVersion());
            request.setStrModelNo(deviceInfo.getDeviceName());
            request.setStrDeviceType(deviceInfo.getPlatformCode());
            request.setStrDeviceToken(FcmTokenStore.getToken(context));
            // The app version sent is this literal, not a value read from the installed package.
            request.setStrAppVersion("37.0.0");
            request.setStrDeviceName(deviceInfo.getManufacturerAndModel());

            // The calendar's GMT zone does not reach the output, because getTime yields an instant
            // and the formatter below applies the device's default zone. A device at UTC+5:30
            // sends +0530, and one at UTC-8 sends -0800.
            Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
            Date currentGMTime = mCalendar.getTime();

            // UTC offset of the device's default time zone
            SimpleDateFormat sdf = new SimpleDateFormat("Z");
            String localTime = sdf.format(currentGMTime);
            request.setmSTRdeviceTimezone(localTime);

            // The service is built from the injected retrofit on every call, and executeWrapped
            // reports the outcome through the callbacks below.
            PostLoginService service = retrofit.create(PostLoginService.class);
            networkCaller.executeWrapped(service.login(request), new ResponseCallback<LoginResponseDao>() {

                @Override
                public void onError(int code, String error) {

                    // Uses the shared retry budget. The failure analytics event is sent only while
                    // a retry remains, and only when the base URL equals the literal compared
                    // below.
                    if (retryCount <= 0) {

                        view.showFatalError(context.getString(R.string.msg_relogin));

                    } else {
                        retryCount--;
                        view.showMessage(error);
                        if (ApiEndpoints.baseUrl.equalsIgnoreCase("https://secure-api.portal.example/"))
                            logLoginFailure(error);
                    }
                }

                @Override
                public void onSuccess(LoginResponseDao result, String message) {
                    // Feature flags and the store URL are written before the branch, so they are
                    // recorded even when the login stops at a store prompt. The J02 flag is set
                    // only on API level 33 or later.
                    Session.getInstance().getFeatures().setH77Enabled(result.getParameters().getH77Parameter());
                    if (AndroidVersionChecker.isVersionAtLeast33()) {
                        Session.getInstance().getFeatures().setJ02Enabled(result.getParameters().getStrJ02Parameter());
                    }
                    Session.getInstance().getFeatures().setStoreUrl(result.getParameters().getStoreUrl());

                    if (!TextUtils.isEmpty(result.getParameters().getH77Parameter()) && result.getParameters().getH77Parameter().equalsIgnoreCase("C")) {
                        view.showStoreUpdate(result.getParameters().getStoreUrl());
                    } else if (!TextUtils.isEmpty(result.getParameters().getH77Parameter()) && result.getParameters().getH77Parameter().equalsIgnoreCase("N")) {
                        view.showStoreUrl(result.getParameters().getStoreUrl());
                    } else if (!TextUtils.isEmpty(result.getParameters().getH77Parameter()) && result.getParameters().getH77Parameter().equalsIgnoreCase("I")) {
                        view.showStoreUrl(result.getParameters().getStoreUrl());
                    } else if (!TextUtils.isEmpty(result.getParameters().getH77Parameter()) && result.getParameters().getH77Parameter().equalsIgnoreCase("IC")) {
                        view.showStoreUrl(result.getParameters().getStoreUrl());
                    } else {
                        // saveLoginSession fills the Session from the response first. The prefs
                        // are updated next, and then the Session log id, token and login id are
                        // overwritten with the values read back from the prefs.
                        LoginResponseDao.setLoginResponseData(result);

                        saveLoginSession(result);

                        // These writes must come before the read-backs below, or the Session would
                        // get the log id and token of the previous login.
                        SessionPrefs.setLogId(context, result.getStrLogId());
                        SessionPrefs.setToken(context, result.getStrToken());

                        SessionPrefs.setFirstName(context, result.getPatientProfile().getFirstname());
                        SessionPrefs.setLastName(context, result.getPatientProfile().getLastname());
                        SessionPrefs.setEnableTodaysVisits(context, result.getParameters().getEnableTodaysVisit());
                        SessionPrefs.setIxmedexId(context, result.getParameters().getMeditabid());
                        SessionPrefs.setEnableTelemedicine(context, result.getParameters().getEnableTelemedicine());
                        SessionPrefs.setBarcodeEnabled(context, result.getParameters().getEnableBarcode());

                        PatientProfile.setPatientData(result.getPatientProfile());
                        Session.getInstance().setLogId(SessionPrefs.getLogId(context));
                        // The patient id is read back from the stored one, replacing the response
                        // value set in saveLoginSession.
                        Session.getInstance().setPatientId(SessionPrefs.getPatientId(context));
                        Session.getInstance().setToken(SessionPrefs.getToken(context));
                        Session.getInstance().setLoginId(SessionPrefs.getPatientPortalLoginId(context));

                        // User properties and the login event go out only when the base URL equals
                        // the literal compared here. The crash-reporting user is set on every
                        // successful login.
                        if (ApiEndpoints.baseUrl.equalsIgnoreCase("https://secure-api.portal.example/")) {
                            setUserProperties(SessionPrefs.getPortalId(context), SessionPrefs.getPatientId(context), SessionPrefs.getIxmedexId(context));
                            logLoginEvent(PatientProfile.get().getBdate(), true);
                        }
                        setCrashlyticsUser(SessionPrefs.getIxmedexId(context), SessionPrefs.getPatientId(context));

                        // The login username is passed as the portal id. The view gets onDataReady
                        // from the save task's callback, after client saving, rather than at this
                        // point.
                        loadClientData(SessionPrefs.getLoginUsername(context), view, 1);
                    }
                }

                @Override
                public void onServerError(int errCode, String error, LoginResponseDao errRes) {
                    // The listed codes show the server's own error text as fatal without touching
                    // retryCount. Any other code follows the same retry sequence as onError, but
                    // sends no analytics event.
                    switch (errCode) {
                        case -81:
                        case -82:
                        case -83:
                        case -84:
                        case -85:
                        case -1:

                            view.showFatalError(error);
                            break;

                        default:
                            if (retryCount <= 0) {

                                view.showFatalError(context.getString(R.string.msg_relogin));
                            } else {
                                retryCount--;
                                view.showMessage(error);

                            }
                            break;
                    }

                }


            });

        } else {
            view.onEmpty();
        }
    }

    @Override
    public void startClinicJob() {
        // Reads the portal id from the ClientDataModel singleton at call time and enqueues the job
        // with an empty Intent.
        ClinicJobService.Companion.enqueue(context, new Intent(), ClientDataModel.getInstance().getPortal_id());
    }

    /**
     * Copies each response module into a new Session.Module field by field, keeping list order; an
     * empty list gives an empty result. Used for both the top and bottom module lists.
     */
    protected List<Session.Module> toSessionModules(List<LoginResponseDao.Modules.Module> loginResponseModuleList, Session session) {
        List<Session.Module> resultList = new ArrayList<>();

        Session.Module sessionModule;
        for (LoginResponseDao.Modules.Module loginResponseModule : loginResponseModuleList) {
            sessionModule = new Session.Module();
            sessionModule.setModuleid(loginResponseModule.getModuleid());
            sessionModule.setCount(loginResponseModule.getCount());
            sessionModule.setIcon(loginResponseModule.getIcon());
            sessionModule.setSeqNo(loginResponseModule.getSeqNo());
            sessionModule.setSubmoduleId(loginResponseModule.getSubmoduleId());
            sessionModule.setTitle(loginResponseModule.getTitle());
            sessionModule.setUrl(loginResponseModule.getUrl());

            resultList.add(sessionModule);
        }

        return resultList;
    }

    @Override
    public void attachView(PostLoginCallback viewComponent) {
        // The view is not stored here, so accept is still required.
        loadPortalTheme(context, retrofit, viewComponent);
    }

    /**
     * A null portal id becomes empty before the save task runs. Only viewType 1 notifies the view,
     * and the lambda uses the view passed in rather than the field.
     */
    protected void loadClientData(String portalId, PostLoginCallback view, int viewType) {

        portalId = portalId == null ? "" : portalId;

        new ClientSaveTask(clientDao, (Observable o, Object arg) -> {
            if (viewType == 1) {
                view.onDataReady();
            }
        }, context, false).execute(portalId);
    }

    /**
     * Copies the response into the Session singleton in this order: identity, profile and token
     * values, then feature flags into its AppConfig, then unread counts and the two module lists.
     * The J02 flag is set only on API 33 or later, and private messaging only on API 30 or later.
     */
    protected void saveLoginSession(LoginResponseDao loginResponse) {
        Session session = Session.getInstance();

        session.setBuildNumber(loginResponse.getStrShowBarcode());
        session.setOrgId(loginResponse.getStrPasswordValidation());
        session.setPatientId(loginResponse.getStrPatientId());
        session.setHeight(loginResponse.getPatientProfile().getHeight());
        session.setLocale(loginResponse.getPatientProfile().getWeight());
        session.setRole(loginResponse.getPatientProfile().getBmi());
        session.setLastLogin(loginResponse.getStrAutoLogoutTimeInMin());
        session.setLoginId(loginResponse.getStrPatientPortalLoginId());
        session.setLogId(loginResponse.getStrLogId());
        session.setToken(loginResponse.getStrToken());
        // The push token receives the device id, and the language and practice name come from the
        // device and the app rather than the response.
        session.setPushToken(DeviceUtils.getDeviceId(context));
        session.setSiteId(loginResponse.getStrFlagChangeUsername());
        session.setLanguage(DeviceUtils.getLanguage());
        session.setPracticeName(AppUtils.getAppName(context));
        session.setTenantId(loginResponse.getStrApiVersion());
        session.setRegion(loginResponse.getStrNewApiVersion());

        Session.AppConfig appConfig = session.getFeatures();
        LoginResponseDao.Parameters parameters = loginResponse.getParameters();
        appConfig.setSendReminders(parameters.getStrK01Parameter());
        appConfig.setShowSchedule(parameters.getStrL22Parameter());
        appConfig.setAllowPhotoUpload(parameters.getStrM82Parameter());
        appConfig.setShowPhotoAlbum(parameters.getShowPhotoAlbum());
        appConfig.setRequiredForms(parameters.getRequiredForms());

        if (AndroidVersionChecker.isVersionAtLeast33()) {
            appConfig.setJ02Enabled(parameters.getStrJ02Parameter());
        }

        session.setConsent(loginResponse.getPatientProfile().getProviderConsent());
        session.setPatientConsent(loginResponse.getPatientProfile().getPatientConsent());

        if (AndroidVersionChecker.isVersionAtLeast30()) {

            session.getFeatures().setAllowPrivateMessage(parameters.getAllowPrivateMessage());
        }

        appConfig.setDefaultDuration(parameters.getStrD56Parameter());
        appConfig.setShowBilling(parameters.getEnablePushNotification());


        appConfig.setShowVitals(parameters.getShowNotificationAlert());
        appConfig.setShowShotAllergy(parameters.getEnableShotAllergy());
        appConfig.setVisitType(parameters.getVisitType());
        appConfig.setH77Enabled(parameters.getH77Parameter());

        if (AndroidVersionChecker.isVersionAtLeast33()) {

            appConfig.setJ02Enabled(parameters.getStrJ02Parameter());
        }
        appConfig.setCheckinMode(parameters.getEnableSelfCheckIn());
        appConfig.setFormsEnabled(parameters.getFRM());
        appConfig.setAllergyLabelText(parameters.getAllergyLableText());
        appConfig.setShowLabs(parameters.getEnableTodaysVisit());
        appConfig.setPatientNote(parameters.getCcdaUrl());
        appConfig.setEnableFertility(parameters.getEnableFertility());
        appConfig.setTelemedicineMode(parameters.getEnableTelemedicine());
        appConfig.setL20Enabled(parameters.getL20Parameter());
        appConfig.setEnableCreditCardFeature(parameters.getEnableCreditCardFeature());
        appConfig.setAppointmentReasonMandatory(parameters.getAppointmentReasonMandatory());

        // The response must carry unread counts and modules here, because the results of their
        // getters are dereferenced directly.
        session.getCounts().setUnreadDocumentCount(loginResponse.getUnreadCount().getStrDocCount());
        session.getCounts().setFutureApptCount(loginResponse.getUnreadCount().getStrFutureApptCount());
        session.getCounts().setPastApptCount(loginResponse.getUnreadCount().getStrPastApptCount());
        session.getCounts().setUnreadMessageCount(loginResponse.getUnreadCount().getStrReceivedMsgCount());
        session.getCounts().setNotificationCount(loginResponse.getUnreadCount().getUnreadNotificationCount());

        session.setModules(toSessionModules(loginResponse.getModules().getTopModuleList(), session));
        session.setMenuModules(toSessionModules(loginResponse.getModules().getBottomModuleList(), session));
        // The injected tab maps are stored as given, after both module lists are set.
        session.setModuleCounts(tabIdMap);
        session.setModuleLimits(tabNameMap);
    }

    @Override
    public void accept(PostLoginCallback view) {
        // Replaces any earlier callback. Pending network callbacks read this field when they fire,
        // so they reach the latest view.
        this.view = view;
    }

    @Override
    public void loadDashboardUrl() {
        // The stored default client is consulted only when the singleton has no URL. If that still
        // leaves it empty, the view gets the dashboard loading-failed message instead of a URL.
        if (TextUtils.isEmpty(ClientDataModel.getInstance().getUrl())) {
            applyDefaultClient();
        }
        String url = ClientDataModel.getInstance().getUrl();
        if (TextUtils.isEmpty(url)) {
            view.showMessage(context.getString(R.string.loading_failed_dashboard));
        } else {
            view.showDashboardUrl(url);
        }
    }


}
