/*
 * Drives an Android login screen as a presenter. It loads clinic settings from the ClientDataModel
 * singleton into the shared Session and requests the portal theme, and checks the stored client
 * list to pick the server url. It then validates the typed credentials and sends a login request
 * built from device data and stored EULA values. A successful response is copied into Session and
 * its features and counts, PatientProfile and SessionPrefs, and the username or an empty string is
 * then saved through ClientSaveTask, whose callback tells the view. Login needs a non-empty server
 * url in Session, which fetchParameters or checkSession sets first.
 */
package com.ixmedex.imscare.login.model.impl;

import android.content.Context;
import android.content.res.Resources;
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
import com.ixmedex.commonutils.utils.Cipher;
import com.ixmedex.commonutils.utils.DateUtils2;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.api.LoginApi;
import com.ixmedex.imscare.login.model.LoginScreenCallback;
import com.ixmedex.imscare.login.model.LoginScreenModel;
import com.ixmedex.imscare.login.model.dao.LoginRequestDao;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.ApiEndpoints;
import com.ixmedex.modules.db.dbAsync.ClientListLoadTask;
import com.ixmedex.modules.db.dbAsync.ClientSaveTask;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Retrofit;

/**
 * Extends ThemeManager for loadPortalTheme and implements the LoginScreenModel calls. Every reply
 * to the screen goes through the LoginScreenCallback passed into each call, since no view is kept
 * in a field.
 */
public class LoginPresenterImpl extends ThemeManager<LoginScreenCallback> implements LoginScreenModel {
    protected Resources resources;
    protected LoginApi loginApi;
    protected ApiRequestHandler networkClient;
    protected SecurePreferences preferences;
    protected DeviceInfo deviceInfo;
    protected final Context context;
    /**
     * Handed unchanged to Session as the module counts in saveLoginSession, while bottomModuleMap
     * becomes the module limits.
     */
    protected Map<String, Integer> topModuleMap;
    protected Map<String, Integer> bottomModuleMap;
    protected Retrofit retrofit;
    /**
     * Used for the portal theme request in fetchParameters.
     */
    protected Retrofit secondaryRetrofit;
    /**
     * Passed to ClientListLoadTask in checkSession and to ClientSaveTask in runDbCheck.
     */
    protected ClientDao clientDataDao;

    /**
     * Only stores its arguments. The deviceInfo field comes from the final argument, deviceInfo1,
     * not from the fifth.
     */
    public LoginPresenterImpl(Resources resources, LoginApi loginApi, ApiRequestHandler client,
                          SecurePreferences preferences, DeviceInfo deviceInfo,
                          Context context, Map<String, Integer> topModuleMap, Map<String, Integer> bottomModuleMap
            , Retrofit retrofit, Retrofit retrofit2
            , ClientDao clientDao, DeviceInfo deviceInfo1) {
        this.resources = resources;
        this.loginApi = loginApi;
        this.networkClient = client;
        this.preferences = preferences;
        this.context = context;
        this.topModuleMap = topModuleMap;
        this.bottomModuleMap = bottomModuleMap;
        this.secondaryRetrofit = retrofit2;
        this.retrofit = retrofit;
        this.clientDataDao = clientDao;
        this.deviceInfo = deviceInfo1;
    }

    /**
     * Checks only the Session server url: true when it is non-empty. login uses it as its guard.
     */
    private boolean hasToken() {
        return !TextUtils.isEmpty(Session.getInstance().getServerUrl());
    }

    @Override
    public void fetchLoginData(final LoginScreenCallback view) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Shows the current device year and the company name through showLoginSession.
        String message = String.format("© %d %s", year, resources.getString(R.string.copyright_company));
        view.showLoginSession(message);
        // The client name is whatever the ClientDataModel singleton holds at the time of the call.
        view.showInfo(ClientDataModel.getInstance().getClient_name());
    }

    /**
     * Copies each response module field by field into a new Session.Module, keeping the response
     * order. An empty list gives an empty list.
     */
    protected List<Session.Module> mapModules(List<LoginResponseDao.Modules.Module> responseModules, Session session) {
        List<Session.Module> sessionModules = new ArrayList<>();
        for (LoginResponseDao.Modules.Module module : responseModules) {
            Session.Module sessionModule = new Session.Module();
            sessionModule.setModuleid(module.getModuleid());
            sessionModule.setCount(module.getCount());
            sessionModule.setIcon(module.getIcon());
            sessionModule.setSeqNo(module.getSeqNo());
            sessionModule.setSubmoduleId(module.getSubmoduleId());
            sessionModule.setTitle(module.getTitle());
            sessionModule.setUrl(module.getUrl());
            sessionModules.add(sessionModule);
        }
        return sessionModules;
    }

    // region Theme methods
    @Override
    public void fetchParameters(LoginScreenCallback view) {
        // Each login screen starts here: the session (new after a logout or a restart) takes the
        // registration clinic's values, as a clinic search sets them, and the requests go to the
        // clinic's own server.
        ClientDataModel clinic = ClientDataModel.getInstance();
        Session session = Session.getInstance();
        // The pairings go by the code, not the names: device id takes the encrypted client id,
        // facility id the client secret, provider id the audience, customer name the grant type,
        // upload url the auth url and logo url the base url.
        session.setTargetClient(clinic.getTarget_client());
        session.setDeviceId(clinic.getEnc_client_id());
        session.setFacilityId(clinic.getClient_secret());
        session.setProviderId(clinic.getAudience());
        session.setCustomerName(clinic.getGrant_type());
        session.setUploadBaseUrl(clinic.getAuth_url());
        session.setLogoUrl(clinic.getBase_url());
        session.setServerUrl(clinic.getUrl());
        // The interceptor gets the clinic's server url before loadPortalTheme runs, so the theme
        // request is made once the new base url is in place.
        BaseUrlInterceptor.getInstance().setBaseUrl(session.getServerUrl());
        loadPortalTheme(context, secondaryRetrofit, view);
    }
    // endregion

    protected void runDbCheck(String response, final LoginScreenCallback view, final int op) {

        // Saves the string through ClientSaveTask, and when the task notifies its observer,
        // replies to the view by op: 1 calls showLoginSuccess, -7 calls hideLoader, and any other
        // value makes no call. A null string is saved as an empty one.
        if (response == null) {
            response = "";
        }
        new ClientSaveTask(clientDataDao, new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (op == 1) {
                    view.showLoginSuccess();
                } else if (op == -7) {
                    view.hideLoader();
                }
            }
        }, context).execute(response);
    }

    @Override
    public void login(String username, String password, boolean login, final LoginScreenCallback view) {
        // Login is attempted only once a server url is known; otherwise the general error goes to
        // showMessage and nothing is sent.
        if (hasToken()) {
            // validateCredentials shows its own messages and returns null only when both fields
            // are filled, so a non-null result simply stops the login here.
            String error = validateCredentials(username, password, view);
            if (error == null) {
                performLogin(username, password, login, view);
            }
        } else {
            view.showMessage(context.getString(R.string.general_error));
        }
    }

    /**
     * Both checks use the same MiscUtils.isNullOrBlank test, so any value it accepts counts as an
     * empty field.
     */
    public boolean isPasswordFilled(String s) {
        return !MiscUtils.isNullOrBlank(s);
    }

    public boolean isUsernameFilled(String s) {
        return !MiscUtils.isNullOrBlank(s);
    }

    /**
     * Switches the view to the barcode screen and then disables login. No state in this class
     * changes.
     */
    @Override
    public void release(final LoginScreenCallback view) {
        view.showBarcodeScreen();
        view.disableLogin();
    }

    protected void performLogin(final String username, String password, final boolean hideKeyboard,
      LoginScreenCallback view1) {

        final LoginScreenCallback view =view1;

        // The request is built from the typed username, device details from deviceInfo, the push
        // token from FcmTokenStore and the stored EULA and privacy values. hideKeyboard is the
        // login flag passed through from login(); later it decides whether the username is saved
        // and whether sign-in is remembered.
        LoginRequestDao loginRequestDao = new LoginRequestDao();
        loginRequestDao.setStrUsername(username);
        try {
            // When the version check passes, the password is sent as its Cipher.hash value,
            // otherwise as typed. If hashing throws NoSuchAlgorithmException, the trace is printed
            // and no password is set on the request.
            if (AndroidVersionChecker.isVersionAtLeast22()) {
                loginRequestDao.setStrPassword(Cipher.hash(password));
            } else {
                loginRequestDao.setStrPassword(password);

            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Defaults apply when nothing was stored: EULA version "1.0", signed date "NA" and an
        // empty privacy version.
        loginRequestDao.setStrEulaVersion(preferences.getPrefString("eula_version", "1.0"));
        loginRequestDao.setStrEulaSignedDate(preferences.getPrefString("eula_signed_date", "NA"));
        loginRequestDao.setStrPrivacyVersion(preferences.getPrefString("privacy_version", ""));
        loginRequestDao.setStrDeviceId(deviceInfo.getAndroidId());
        loginRequestDao.setStrOsVersion(deviceInfo.getOsVersion());
        loginRequestDao.setStrModelNo(deviceInfo.getDeviceName());
        loginRequestDao.setStrMacAddress(deviceInfo.getMacAddress());
        loginRequestDao.setStrDeviceType(deviceInfo.getPlatformCode());
        loginRequestDao.setStrDeviceToken(FcmTokenStore.getToken(context));
        loginRequestDao.setStrAppVersion("37.0.0");
        loginRequestDao.setStrDeviceName(deviceInfo.getManufacturerAndModel());
        // With no network, no request is made; the session-expired view is shown and the loading
        // bar hidden.
        if (MiscUtils.isNetworkConnected(context)) {
            // The reply arrives through one of the three callbacks below, and each answers the
            // screen through the view captured above.
            networkClient.executeWrapped(loginApi.login(loginRequestDao),
              new ResponseCallback<LoginResponseDao>() {
                  @Override
                  public void onSuccess(LoginResponseDao loginResponseDao, String message) {
                      // H77, the store url and, from version 33 on, J02 are written to the
                      // features before H77 is tested, so they change even when the login is then
                      // refused.
                      Session.getInstance().getFeatures().setH77Enabled(loginResponseDao.getParameters().getH77Parameter());
                      if (AndroidVersionChecker.isVersionAtLeast33()) {
                          Session.getInstance().getFeatures().setJ02Enabled(loginResponseDao.getParameters().getStrJ02Parameter());
                      }
                      Session.getInstance().getFeatures().setStoreUrl(loginResponseDao.getParameters().getStoreUrl());
                      // H77 decides whether the login goes on, compared without case. "C" shows a
                      // warning with the store url. "N", "I" and "IC" show a server error with it.
                      // An empty or any other value continues. For example, "ic" fails the "I"
                      // test because the lengths differ, and matches "IC".
                      if (!TextUtils.isEmpty(loginResponseDao.getParameters().getH77Parameter()) && loginResponseDao.getParameters().getH77Parameter().equalsIgnoreCase("C")) {
                          view.showWarning(loginResponseDao.getParameters().getStoreUrl());
                      } else if (!TextUtils.isEmpty(loginResponseDao.getParameters().getH77Parameter()) && loginResponseDao.getParameters().getH77Parameter().equalsIgnoreCase("N")) {
                          view.showServerError(loginResponseDao.getParameters().getStoreUrl());
                      } else if (!TextUtils.isEmpty(loginResponseDao.getParameters().getH77Parameter()) && loginResponseDao.getParameters().getH77Parameter().equalsIgnoreCase("I")) {
                          view.showServerError(loginResponseDao.getParameters().getStoreUrl());
                      } else if (!TextUtils.isEmpty(loginResponseDao.getParameters().getH77Parameter()) && loginResponseDao.getParameters().getH77Parameter().equalsIgnoreCase("IC")) {
                          view.showServerError(loginResponseDao.getParameters().getStoreUrl());
                      } else {
                          // Order matters here. saveLoginSession writes Session and SessionPrefs
                          // before the analytics and crash calls read the id it saved, and the
                          // client save runs last, so showLoginSuccess comes after all state is
                          // written.
                          LoginResponseDao.setLoginResponseData(loginResponseDao);
                          saveLoginSession(loginResponseDao);

                          // Analytics are reported only against the production server
                          if (ApiEndpoints.baseUrl.equalsIgnoreCase("https://secure-api.example/")) {
                              // This reads the ixmedex id only after saveLoginSession has written
                              // it to SessionPrefs, so it gets the value from this response.
                              setUserProperties(ClientDataModel.getInstance().getPortal_id(), loginResponseDao.getStrPatientId(), SessionPrefs.getIxmedexId(context));
                              trackLoginEvent(loginResponseDao.getPatientProfile().getBdate(), hideKeyboard);
                          }
                          // Runs on every accepted login, unlike the analytics above, with the id
                          // saved by saveLoginSession and the patient id from the response.
                          setCrashlyticsUser(SessionPrefs.getIxmedexId(context), loginResponseDao.getStrPatientId());
                          PatientProfile.setPatientData(loginResponseDao.getPatientProfile());
                          // The session's ids, and whether the next start signs in with them
                          // again (keep me signed in: splash, then post-login's POST_LOGIN).
                          SessionPrefs.setPortalId(context, ClientDataModel.getInstance().getPortal_id());
                          SessionPrefs.setLoginUsername(context, username);
                          SessionPrefs.setPatientId(context, loginResponseDao.getStrPatientId());
                          SessionPrefs.setPatientPortalLoginId(context, loginResponseDao.getStrPatientPortalLoginId());
                          SessionPrefs.setLogId(context, loginResponseDao.getStrLogId());
                          SessionPrefs.setToken(context, loginResponseDao.getStrToken());
                          SessionPrefs.setSignedIn(context, hideKeyboard);
                          // The client record is saved with the username only when the login flag
                          // is set. Otherwise an empty string is saved. Op 1 makes the callback
                          // report the login success.
                          if (hideKeyboard) {
                              runDbCheck(username, view, 1);
                          } else {
                              runDbCheck("", view, 1);
                          }

                      }
                  }
                  @Override
                  public void onError(int code, String message) {
                      // The same server message that is shown here is also the one the failure
                      // event carries.
                      view.showMessage(message);


                      // Analytics are reported only against the production server
                      if (ApiEndpoints.baseUrl.equalsIgnoreCase("https://secure-api.example/")) {
                          trackLoginFailure(message);
                      }
                  }

                  @Override
                  public void onServerError(int code, String message, LoginResponseDao data) {
                      // Every code except -7 just shows the message as an error alert.
                      if (code == -2) {
                          view.showErrorAlert(message);
                      } else if (code == -4) {
                          view.showErrorAlert(message);
                      } else if (code == -5) {
                          view.showErrorAlert(message);
                      } else if (code == -8) {
                          view.showErrorAlert(message);
                      } else if (code == -11) {
                          view.showErrorAlert(message);
                      } else if (code == -7) {
                          // Code -7 stores the response in LoginResponseDao, Session and
                          // PatientProfile as a normal login does. The SessionPrefs ids and token
                          // are not written, and the save callback calls hideLoader rather than
                          // showLoginSuccess.
                          LoginResponseDao.setLoginResponseData(data);
                          saveLoginSession(data);
                          PatientProfile.setPatientData(data.getPatientProfile());
                          if (hideKeyboard) {
                              // Passing -7 makes the save callback hand over to the password
                              // change after the client record is written.
                              runDbCheck(username, view, code);
                          } else {
                              runDbCheck("", view, code);
                          }
                      } else {
                          view.showErrorAlert(message);

                      }
                  }
              });
        } else {
            // Nothing is sent and no state changes; only these two view calls are made.
            view.showSessionExpired();
            view.hideLoadingBar();
        }
    }

    /**
     * Copies the response into the Session singleton, its AppConfig features and counts, then the
     * module lists and maps, and lastly two values into SessionPrefs. Parameters, patient profile,
     * unread count and modules are all dereferenced, so each must be present. Pairings go by the
     * code: build number takes the show-barcode value, org id the password validation value,
     * locale the weight and role the bmi.
     */
    protected void saveLoginSession(LoginResponseDao loginResponseDao) {
        Session session = Session.getInstance();
        session.setBuildNumber(loginResponseDao.getStrShowBarcode());
        session.setOrgId(loginResponseDao.getStrPasswordValidation());
        session.setPatientId(loginResponseDao.getStrPatientId());
        session.setPatientConsent(loginResponseDao.getPatientProfile().getPatientConsent());
        session.setConsent(loginResponseDao.getPatientProfile().getProviderConsent());
        session.setHeight(loginResponseDao.getPatientProfile().getHeight());
        session.setLocale(loginResponseDao.getPatientProfile().getWeight());
        session.setRole(loginResponseDao.getPatientProfile().getBmi());
        session.setAppVersion(loginResponseDao.getStrApiVersion());
        session.setLastLogin(loginResponseDao.getStrAutoLogoutTimeInMin());
        session.setLoginId(loginResponseDao.getStrPatientPortalLoginId());
        session.setLogId(loginResponseDao.getStrLogId());
        session.setToken(loginResponseDao.getStrToken());
        // Push token and language come from deviceInfo, not from the response.
        session.setPushToken(deviceInfo.getAndroidId());
        session.setSiteId(loginResponseDao.getStrFlagChangeUsername());
        session.setLanguage(deviceInfo.getManufacturerAndModel());

        // Practice name is the app name from AppUtils. Tenant id gets the same API version that is
        // also stored as the app version.
        session.setPracticeName(AppUtils.getAppName(context));
        session.setTenantId(loginResponseDao.getStrApiVersion());
        session.setRegion(loginResponseDao.getStrNewApiVersion());

        Session.AppConfig features = session.getFeatures();
        LoginResponseDao.Parameters params = loginResponseDao.getParameters();
        features.setSendReminders(params.getStrK01Parameter());
        features.setDefaultDuration(params.getStrD56Parameter());
        features.setShowSchedule(params.getStrL22Parameter());
        // Private messaging is gated on isVersion25Active and J02 on version 33 or later. When a
        // check fails, the feature keeps whatever value it had before.
        if (AndroidVersionChecker.isVersion25Active()) {
            features.setAllowPrivateMessage(params.getAllowPrivateMessage());
        }
        if (AndroidVersionChecker.isVersionAtLeast33()) {
            features.setJ02Enabled(params.getStrJ02Parameter());
        }
        features.setAllowPhotoUpload(params.getStrM82Parameter());
        features.setShowPhotoAlbum(params.getShowPhotoAlbum());
        features.setRequiredForms(params.getRequiredForms());
        features.setShowBilling(params.getEnablePushNotification());
        features.setShowVitals(params.getShowNotificationAlert());
        features.setShowLabs(params.getEnableTodaysVisit());
        features.setPatientNote(params.getCcdaUrl());
        features.setEnableFertility(params.getEnableFertility());
        features.setShowShotAllergy(params.getEnableShotAllergy());
        features.setVisitType(params.getVisitType());
        features.setH77Enabled(params.getH77Parameter());
        if (AndroidVersionChecker.isVersionAtLeast33()) {
            features.setJ02Enabled(params.getStrJ02Parameter());
        }
        features.setCheckinMode(params.getEnableSelfCheckIn());
        features.setFormsEnabled(params.getFRM());
        features.setAllergyLabelText(params.getAllergyLableText());
        features.setTelemedicineMode(params.getEnableTelemedicine());
        features.setAppointmentReasonMandatory(loginResponseDao.getParameters().getAppointmentReasonMandatory());
        features.setL20Enabled(params.getL20Parameter());
        features.setEnableCreditCardFeature(params.getEnableCreditCardFeature());

        // The five counts are copied as given from the response's unread count object.
        session.getCounts().setUnreadDocumentCount(loginResponseDao.getUnreadCount().getStrDocCount());
        session.getCounts().setFutureApptCount(loginResponseDao.getUnreadCount().getStrFutureApptCount());
        session.getCounts().setPastApptCount(loginResponseDao.getUnreadCount().getStrPastApptCount());
        session.getCounts().setUnreadMessageCount(loginResponseDao.getUnreadCount().getStrReceivedMsgCount());
        session.getCounts().setNotificationCount(loginResponseDao.getUnreadCount().getUnreadNotificationCount());

        // Top modules become the session modules and bottom modules the menu modules, each mapped
        // in response order.
        session.setModules(mapModules(loginResponseDao.getModules().getTopModuleList(), session));
        session.setMenuModules(mapModules(loginResponseDao.getModules().getBottomModuleList(), session));
        session.setModuleCounts(topModuleMap);
        session.setModuleLimits(bottomModuleMap);
        // saveLoginSession stores this id in SessionPrefs, and the success path reads it back for
        // analytics and the crash user.
        SessionPrefs.setIxmedexId(context, params.getMeditabid());
        // The barcode screen reads this flag (SessionPrefs.isBarcodeEnabled).
        SessionPrefs.setBarcodeEnabled(context, params.getEnableBarcode());
    }

    /**
     * Returns the first error message, or null. If both fields are empty, it returns the username
     * error, shows it through showLoginError and sends the password error to showAlert. If only
     * the username is empty, the username error goes to showLoginError. If only the password is
     * empty, the password error goes to showAlert.
     */
    private String validateCredentials(String username, String password, LoginScreenCallback view) {
        String error = null;
        if (!isUsernameFilled(username) && !isPasswordFilled(password)) {
            error = context.getString(R.string.error_username);
            view.showLoginError(context.getString(R.string.error_username));
            view.showAlert(context.getString(R.string.error_password));
        } else if (!isUsernameFilled(username)) {
            error = context.getString(R.string.error_username);
            view.showLoginError(error);
        } else if (!isPasswordFilled(password)) {
            error = context.getString(R.string.error_password);
            view.showAlert(error);
        }
        return error;
    }

    /**
     * Logs the logged-in event with two string values. One is the age from DateUtils2.getAge,
     * reading the birth date with pattern yyyy-MM-dd HH:mm:ss.SSS and turned into text by
     * concatenation. The other is yes or no for the login flag.
     */
    private void trackLoginEvent(String dob, Boolean hideKeyboard) {
        String age = "" + DateUtils2.getAge(dob, "yyyy-MM-dd HH:mm:ss.SSS");
        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(AnalyticsEvent.APP_LOGGED_IN.toString());
        Bundle bundle = new Bundle();
        bundle.putString(EventParameter.AGE.toString(), age);
        bundle.putString(EventParameter.ISKMLI.toString(), hideKeyboard ? EventValue.YES.toString() : EventValue.NO.toString());
        events.setEventProperties(bundle);
        AnalyticsManager.Companion.getInstance(context).logEvent(events);
    }

    /**
     * Logs the failed-login event with the server's error message as given.
     */
    private void trackLoginFailure(String errorMessage) {
        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(AnalyticsEvent.APP_LOGGED_IN_FAILED.toString());
        Bundle bundle = new Bundle();
        bundle.putString(EventParameter.ERROR_LOGIN_STRING.toString(), errorMessage);
        events.setEventProperties(bundle);
        AnalyticsManager.Companion.getInstance(context).logEvent(events);
    }

    /**
     * Sets three analytics user properties; the portal id passed in is stored as the clinic id.
     */
    private void setUserProperties(String orgId, String patientId, String ixmedexId) {
        UserProperties userProperties = new UserProperties();
        userProperties.setClinicId(orgId);
        userProperties.setIxmedexId(ixmedexId);
        userProperties.setPatientId(patientId);
        AnalyticsManager.Companion.getInstance(context).setUserProperties(userProperties);
    }

    /**
     * Sets the crash report user from the two ids exactly as passed.
     */
    private void setCrashlyticsUser(String orgId, String patientId) {
        CrashlyticsManager.Companion
            .getInstance()
            .setUserId(orgId, patientId);
    }

    @Override
    public void checkSession(final LoginScreenCallback view) {

        // Loads the saved client records through ClientListLoadTask. In the observer it settles
        // the Session server url and makes at most one showToast or showLoadingBar call, and then
        // resetLogin if a url is set.
        new ClientListLoadTask(clientDataDao, new Observer() {

            @Override
            public void update(Observable o, Object arg) {

                // The observer argument is cast to a list without a check. An empty list takes the
                // server url from the ClientDataModel singleton.
                List<ClientDataModel> clientList = (List<ClientDataModel>) arg;

                if (clientList.size() > 0) {
                    String message = "";
                    // Only the default client entry selects the server url and the shown username
                    for (ClientDataModel model : clientList) {
                        // message is reset to the singleton's username for each entry, so only the
                        // handling of the default entry decides what is shown.
                        message = ClientDataModel.getInstance().getUsername();
                        // The first entry marked "Y", without case, is used and the loop breaks
                        // after it. If no entry is marked, neither the server url nor the view
                        // changes, apart from resetLogin below.
                        if (model.getIsDefault().equalsIgnoreCase("Y")) {
                            // Example: an entry url "a" against a singleton url "A" matches
                            // without case, so Session takes "a" and the message is the entry's
                            // username. Against singleton url "b", Session takes "b" and the
                            // message stays the singleton's username.
                            if (model.getUrl().equalsIgnoreCase(ClientDataModel.getInstance().getUrl())) {
                                Session.getInstance().setServerUrl(model.getUrl());
                                message = model.getUsername();
                            } else
                                Session.getInstance().setServerUrl(ClientDataModel.getInstance().getUrl());

                            // When the singleton has no url, the entry's url and username replace
                            // the choice just made.
                            if (ClientDataModel.getInstance() == null || TextUtils.isEmpty(ClientDataModel.getInstance().getUrl())) {
                                Session.getInstance().setServerUrl(model.getUrl());
                                message = model.getUsername();
                            }

                            // A blank username shows the loading bar instead of filling in the username.
                            if (MiscUtils.isNullOrBlank(message))
                                view.showLoadingBar();
                            else
                                view.showToast(message);
                            break;
                        }
                    }

                } else {
                    Session.getInstance().setServerUrl(ClientDataModel.getInstance().getUrl());
                }


                // Runs on every path, so resetLogin depends on the url the branches above left,
                // including one that was already set before this call.
                if (!TextUtils.isEmpty(Session.getInstance().getServerUrl()))
                    view.resetLogin();

            }
        }, context, false).execute();
    }
}
