/*
 * Decides where the app goes after launch. onCreate injects dependencies, handles the
 * join-televisit shortcut, deep links and Firebase dynamic links, and reads push, televisit, fence
 * and auto check-in extras. It then either starts the presenter through setForceUpdate or forwards
 * straight to the dashboard or login. The SplashView callbacks then continue: showClients runs a
 * Play in-app update check whose result starts an update flow or hands the client list to
 * syncClients, and showClient or showClientDetail open the final screen. Fields such as clinicId,
 * isDeepLink and the notification flags are set early and steer those later callbacks.
 */
package com.ixmedex.imscare.splash.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.message.DialogMessageSettings;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.utils.AlertDialogHelper;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.imscare.ActivityLifecycleTracker;
import com.ixmedex.imscare.App;
import com.ixmedex.imscare.AppIntroActivity;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.appshortcuts.AppShortcuts;
import com.ixmedex.imscare.autocheckin.AutoCheckinItem;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.postlogin.activity.InitialActivity;
import com.ixmedex.imscare.registration.activity.RegistrationActivity;
import com.ixmedex.imscare.splash.di.components.SplashComponentImpl;
import com.ixmedex.imscare.splash.di.modules.SplashModule;
import com.ixmedex.imscare.splash.presenter.SplashPresenter;
import com.ixmedex.imscare.splash.view.SplashView;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.commondatamodels.DmPushNotification;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class SplashActivity extends BaseActivity implements SplashView, ViewTreeObserver.OnPreDrawListener {
    /**
     * Set when a link carried a portal id and login was launched directly; while it is true, the
     * onCreate routing block and the update, load-failure and client callbacks do nothing.
     */
    boolean isDeepLink;
    /**
     * Written by SplashActivityMembersInjector; it is used as the content view only below Android
     * 12.
     */
    @Inject
    int layoutResId;
    @Inject
    SplashPresenter presenter;
    /**
     * Built by parseAutoCheckIntent and read by showClient and showClientDetail, together with
     * hasAutoCheckIn.
     */
    AutoCheckinItem autoCheckIn;
    private AppUpdateManager appUpdateManager;
    private String availableVersion = "";
    /**
     * Ties the in-app update result in onActivityResult back to the flow started in
     * startUpdateFlow.
     */
    private int updateRequestCode = 1023;
    /**
     * Guards showClients so that only its first call stores the list and starts the update check.
     */
    private boolean clientsRequested;
    /**
     * Stored by showClients and read by onLaunchUpdateInfo and onClientLoadFailed, so those rely
     * on showClients having run first.
     */
    private List<ClientDataModel> clientList;
    /**
     * Set from either extras location; a notification found in the televisit bundle replaces one
     * read from the top-level extras.
     */
    private DmPushNotification pushNotification;
    boolean hasPushNotification = false;
    private AlertDialogHelper dialogHelper;
    /**
     * Comes from a link's clinic_id query parameter; a non-empty value forces the presenter start
     * and sends users with no matching client to registration for that clinic.
     */
    private String clinicId;
    private boolean isDynamicLink = false;
    /**
     * Holds the digits-only portal id taken from a link, or an empty string; it is passed to
     * login.
     */
    private String portalId;
    /**
     * Assigned only on Android 12 and later, which is why onStop checks the version before using
     * it.
     */
    private View rootView;
    /**
     * At most one of these two flags is set per launch, because readTelevisitBundle checks the
     * televisit key first.
     */
    private boolean televisitNotification;
    private boolean fenceNotification;
    /**
     * True when the launch intent carried an action extra; onCreate passes it to setForceUpdate.
     */
    private boolean hasAutoCheckIn;
    /**
     * Stores the offered version code as text and starts the Play update flow; the second argument
     * selects the update type, and the result returns through onActivityResult.
     */
    private void startUpdateFlow(AppUpdateInfo info) {

        try {
            availableVersion = info.availableVersionCode() + "";
            appUpdateManager.startUpdateFlowForResult(info, 1, SplashActivity.this, updateRequestCode);


        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Exit closes both the dialog and the activity; it returns null where the Kotlin callback type
     * expects Unit.
     */
    private Unit onExitClicked(MaterialDialog dialog, MaterialDialog action) {
        dialog.dismiss();
        finish();
        return null;
    }

    /**
     * Update re-queries the update info, which starts the update flow again if an update is still
     * offered.
     */
    private Unit onUpdateClicked(MaterialDialog dialog, MaterialDialog action) {
        dialog.dismiss();

        checkForUpdate();
        return null;
    }

    /**
     * The dialog cannot be cancelled, so the user must choose update or exit; onActivityResult
     * shows it after a cancelled or failed in-app update.
     */
    private void showUpdateDialog() {
        MaterialDialog dialog = new MaterialDialog(getContextRef(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.title_update_required, getString(R.string.title_update_required));
        dialog.cornerRadius(16.0F, R.dimen.cu_scale_16dp);
        dialog.negativeButton(R.string.alert_button_exit, getString(R.string.alert_button_exit),
                action -> onExitClicked(dialog, action));

        dialog.positiveButton(R.string.update, getString(R.string.update),
                action -> onUpdateClicked(dialog, action));

        dialog.message(R.string.alert_update_app, getString(R.string.alert_update_app), action -> ignoreInput(action));

        dialog.cancelable(false);
        dialog.show();
    }

    /**
     * Java callers must pass the message-settings callback to message(), so this one does nothing.
     */
    private static Unit ignoreInput(DialogMessageSettings action) {
        return null;
    }

    /**
     * Reads a push notification from the top-level extras and then from the televisit bundle. It
     * returns false only when a push notification exists and the dashboard is visible; in that
     * case onCreate forwards directly instead of starting the presenter.
     */
    private boolean handleLaunchIntent() {
        boolean shouldInit = true;
        DmPushNotification notification = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("dmnotification")) {
                notification = (DmPushNotification) bundle.getSerializable("dmnotification");
            }
            if (notification != null) {
                hasPushNotification = true;
                pushNotification = notification;
            }
        }

        // readTelevisitBundle can also set hasPushNotification, so it must run before the check
        // below.
        readTelevisitBundle();
        if (hasPushNotification && ActivityLifecycleTracker.getInstance().isDashboardVisible())
            shouldInit = false;

        return shouldInit;
    }

    /**
     * Reads the bundle that TeleNotificationBroadcast attaches to the SplashActivity launch.
     */
    private void readTelevisitBundle() {
        DmPushNotification notification = null;
        Bundle bundle = getIntent().getBundleExtra("televisit_bundle");
        if (bundle != null) {
            if (bundle.containsKey("dmnotification")) {
                notification = (DmPushNotification) bundle.getSerializable("dmnotification");
            }
            if (notification != null) {
                hasPushNotification = true;
                pushNotification = notification;
            }

            // The televisit key is checked first, so fencenotification is ignored when both keys
            // are present.
            if (bundle.containsKey("televisit_notification")) {
                televisitNotification = bundle.getBoolean("televisit_notification");
            } else if (bundle.containsKey("fencenotification")) {
                fenceNotification = bundle.getBoolean("fencenotification");
            }
        }
    }

    /**
     * Handles an app link intent. A clinic_id link with at least two query parameters only sets
     * clinicId, so the normal start continues. Any other link longer than nine characters is read
     * as ending in a portal id: it launches login and finishes.
     */
    private void handleDeepLink() {
        String portalId = "";
        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();
        // Requiring more than nine characters makes sure the last-nine substring below exists.
        if (appLinkAction != null && appLinkData != null && appLinkData.toString().length() > 9) {
            // Links on this host return without changing any state; fetchDynamicLink, which
            // onCreate calls next, reads the same intent.
            if (appLinkData.getHost().equalsIgnoreCase("app-links.example")) {
                return;
            }
            String deeplink = appLinkData.toString();
            Uri uri = Uri.parse(deeplink);
            if (deeplink.contains("clinic_id")) {
                String[] clinicIdLink = deeplink.split("clinic_id=");
                // Counts query parameters, whereas handleDynamicLink only counts the parts of the
                // split.
                if (uri.getQueryParameterNames().size() >= 2 && clinicIdLink[1] != null) {
                    logAnalyticsEvent(AnalyticsEvent.ACTION_SCAN_CLINIC_QR_CODE);
                    clinicId = uri.getQueryParameter("clinic_id");
                    isDeepLink = false;
                    return;

                }
            }
            if (deeplink != null) {
                // The portal id is the last 9 characters of the link, or the last 11 when written with dashes
                portalId = deeplink.substring(deeplink.length() - 9);
                if (portalId != null && portalId.contains("-")) {
                    // Example: for a link ending in 123-45-6789, the last nine characters are
                    // 3-45-6789, which contain a dash, so the last eleven characters with dashes
                    // removed give 123456789.
                    portalId = deeplink.substring(deeplink.length() - 11).replaceAll("-", "");
                }
                isDeepLink = true;
                // Any non-digit character empties the id, and login is still launched with the
                // empty value.
                this.portalId = TextUtils.isDigitsOnly(portalId) ? portalId : "";
                LoginActivity.launchFromTelevisit(getContextRef(), this.portalId);
                // onCreate still runs on after this finish(), but with isDeepLink true its routing
                // block is skipped.
                finish();
            } else {

                isDeepLink = false;
            }
        }
    }

    /**
     * The lookup is asynchronous, so handleDynamicLink runs after onCreate has returned and can
     * set clinicId or launch login later; a failure only clears isDeepLink.
     */
    private void fetchDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    handleDynamicLink(pendingDynamicLinkData);
                })
                .addOnFailureListener(SplashActivity.this, e -> isDeepLink = false);
    }

    /**
     * Must run before layoutResId and presenter are read, so onCreate calls it first.
     */
    private void injectDependencies() {
        SplashComponentImpl.builder().appComponent(PatientAppApplication.getAppComponent(this)).
                splashModule(new SplashModule(this)).build().inject(this);
    }

    /**
     * Builds the auto check-in item only when an action extra is present; appt and clinic_in_range
     * are optional and stay null when absent.
     */
    private boolean parseAutoCheckIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("action")) {
            RecommendedAppt appt = bundle.containsKey("appt") ? (RecommendedAppt) bundle.getSerializable("appt") : null;
            ClientDataModel client = bundle.containsKey("clinic_in_range") ? (ClientDataModel) bundle.getSerializable("clinic_in_range") : null;
            autoCheckIn = new AutoCheckinItem(bundle.getString("action"), client, appt);
            return true;
        }
        return false;
    }

    /**
     * Re-queries the update info and routes the answer through the same handlers as showClients.
     */
    private void checkForUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(SplashActivity.this::onLaunchUpdateInfo)
                .addOnFailureListener(SplashActivity.this::onClientLoadFailed);
    }

    /**
     * Parses a Firebase dynamic link the same way handleDeepLink parses an app link, with three
     * differences: it always sets isDynamicLink, it only needs clinic_id= to split into two parts,
     * and it skips the portal path when the last nine characters are blank.
     */
    private void handleDynamicLink(PendingDynamicLinkData data) {
        if (data != null) {
            Uri deepLink = null;
            if (data.getLink() != null) {
                // Set for any link, including a clinic link, so showClientDetail later sends the
                // user to registration.
                isDynamicLink = true;
                deepLink = data.getLink();
                String deeplink = deepLink.toString();
                Uri uri = Uri.parse(deeplink);
                if (deeplink.contains("clinic_id")) {
                    String[] clinicIdLink = deeplink.split("clinic_id=");
                    if (clinicIdLink.length >= 2 && clinicIdLink[1] != null) {
                        logAnalyticsEvent(AnalyticsEvent.ACTION_SCAN_CLINIC_QR_CODE);
                        clinicId = uri.getQueryParameter("clinic_id");
                        isDeepLink = false;
                    }
                } else if (deeplink != null) {
                    String portalId = deeplink.substring(deeplink.length() - 9);
                    if (!portalId.trim().isEmpty()) {
                        if (portalId != null && portalId.contains("-")) {
                            portalId = deeplink.substring(deeplink.length() - 11).replaceAll("-", "");
                        }
                        isDeepLink = true;
                        this.portalId = TextUtils.isDigitsOnly(portalId) ? portalId : "";
                        LoginActivity.launchFromTelevisit(getContextRef(), this.portalId);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Handles only the update request: success checks again, while cancellation or in-app update
     * failure shows the blocking update dialog; other result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == updateRequestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    checkForUpdate();
                    break;
                case Activity.RESULT_CANCELED:
                case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
                    showUpdateDialog();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Injection comes first because the layout id and the presenter are used below.
        injectDependencies();


        // Below Android 12 the injected layout is set; from Android 12 on, no content view is set,
        // and a pre-draw listener goes on the root content view instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            setTheme(R.style.LoginTheme);

            setContentView(layoutResId);
        } else {
            setTheme(R.style.Login31Theme);

            rootView = findViewById(android.R.id.content);
            // shouldDelayDraw returns false, and a pre-draw listener that returns false cancels
            // that draw pass.
            rootView.getViewTreeObserver().addOnPreDrawListener(() -> shouldDelayDraw());

        }
        // The join-televisit app shortcut skips all other handling and opens login with an empty
        // portal id.
        if (getIntent().getAction() != null &&
                getIntent().getAction().equalsIgnoreCase(AppShortcuts.Companion.getJoinTelevisitKey())) {


            LoginActivity.launchFromTelevisit(getContextRef(), "");
            finish();
            return;
        }

        // Runs synchronously and may finish the activity, while fetchDynamicLink only starts an
        // asynchronous lookup.
        handleDeepLink();
        fetchDynamicLink();

        // A launcher tap while this activity is not the root of its task finishes at once, which
        // returns the user to the existing task.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }
        ((App) getApplication()).setAppFlag(true);
        appUpdateManager = AppUpdateManagerFactory.create(this);

        dialogHelper = new AlertDialogHelper(this);

        PatientAppApplication.flavorName = "IMS_PATIENT_APP";
        PatientAppApplication.buildTypeName = "https://api.portal.example/";

        // handleLaunchIntent is the left operand, so it always runs, and with it the televisit
        // bundle read; a clinic link forces the presenter start even when it returns false.
        boolean shouldInit = handleLaunchIntent() || !TextUtils.isEmpty(clinicId);
        hasAutoCheckIn = parseAutoCheckIntent();
        // A portal-id link has already opened login, so nothing is routed here.
        if (!isDeepLink) {

            if (shouldInit) {
                // Passes the auto check-in flag to setForceUpdate; routing then continues through
                // the SplashView callbacks below.
                presenter.setForceUpdate(hasAutoCheckIn);
            } else {
                // Reached only when a push notification arrived while the dashboard was visible
                // and no clinic link was found; the televisit and fence flags reopen the
                // dashboard, and otherwise login receives the notification.
                if (televisitNotification
                        && ActivityLifecycleTracker.getInstance().isDashboardVisible()) {
                    DashboardActivity.startWithFlags(SplashActivity.this, true, false);
                    finish();
                } else if (fenceNotification
                        && ActivityLifecycleTracker.getInstance().isDashboardVisible()) {
                    DashboardActivity.startWithFlags(SplashActivity.this, false, true);
                    finish();
                } else {
                    LoginActivity.launchWithNotification(SplashActivity.this, pushNotification);
                    finish();
                }


            }
        }
    }

    /**
     * Clears the session, the profile and the stored session preferences before registration opens
     * for clinicId, so no earlier login state carries over.
     */
    private void onReloginConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        Session.getInstance().clearInstance();
        PatientProfile.get().clear();
        SessionPrefs.clearPrefs(this);
        RegistrationActivity.startFromDeeplink(this, clinicId, isDynamicLink);

        finish();
    }

    /**
     * Starts the update flow when an update is available or a started update is still in progress.
     */
    private void onAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {


            startUpdateFlow(appUpdateInfo);

        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdateFlow(appUpdateInfo);
        }
    }

    /**
     * rootView is assigned only on Android 12 and later, so the same version check guards its use
     * here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        }

    }

    @Override
    public boolean onPreDraw() {
        return false;
    }

    private static boolean shouldDelayDraw() {
        return false;
    }

    /**
     * Opens the intro on first run and registration otherwise; intro_shown defaults to false, so a
     * missing preference counts as first run.
     */
    @Override
    public void showError() {


        if (!PreferenceUtils.getBoolean(this, "intro_shown", false)) {
            AppIntroActivity.start(this, clinicId);

        } else {
            RegistrationActivity.startFromDeeplink(this, clinicId, isDynamicLink);
        }
        finish();
    }


    /**
     * Only the first call counts: it stores the list and asks Play for update info, and the answer
     * decides whether syncing continues.
     */
    @Override
    public void showClients(List<ClientDataModel> clients) {
        if (!clientsRequested) {
            clientsRequested = true;
            clientList = clients;

            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(SplashActivity.this::onLaunchUpdateInfo)
                    .addOnFailureListener(SplashActivity.this::onClientLoadFailed);
        }
    }

    /**
     * An available or in-progress update takes over; otherwise the list goes to syncClients with
     * clinicId and the dynamic link flag.
     */
    private void onLaunchUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {


            startUpdateFlow(appUpdateInfo);

        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdateFlow(appUpdateInfo);
        } else if (!isDeepLink) {
            if (TextUtils.isEmpty(clinicId) || !clientList.isEmpty())
                presenter.syncClients(clientList, clinicId, isDynamicLink);
            else if (!TextUtils.isEmpty(clinicId))
                presenter.syncClients(clientList, clinicId, isDynamicLink);
            else
                RegistrationActivity.launch(SplashActivity.this);
        }
    }

    /**
     * Runs when the update info request fails; syncing still goes ahead, except that a clinic link
     * with an empty client list opens registration for that clinic.
     */
    private void onClientLoadFailed(Exception e) {
        if (!isDeepLink) {
            if (TextUtils.isEmpty(clinicId) || !clientList.isEmpty())
                presenter.syncClients(clientList, clinicId, isDynamicLink);
            else
                RegistrationActivity.startWithClinic(SplashActivity.this, clinicId);
        }
    }

    /**
     * Shares showError's routing: the intro on first run, registration otherwise.
     */
    @Override
    public void navigateNext() {
        showError();
    }

    /**
     * Routes after the presenter resolves one client. Without a clinic link, or with a client
     * present, it picks auto check-in, then televisit, then fence, then the plain initial screen;
     * a clinic link with no client opens registration for that clinic.
     */
    @Override
    public void showClient(ClientDataModel clientDataModel) {
        if (!isDeepLink) {
            if (TextUtils.isEmpty(clinicId) || clientDataModel != null) {

                if (hasAutoCheckIn && autoCheckIn != null) {
                    if (clientDataModel == null) {
                        LoginActivity.launchWithAutoCheckin(SplashActivity.this, false, autoCheckIn);
                    } else {
                        // Today's visit opens directly only when the check-in's client has the
                        // same portal id as the resolved client, ignoring case; otherwise login
                        // handles the check-in with the flag set to true.
                        if (autoCheckIn.getClient() != null
                                && clientDataModel.getPortal_id().equalsIgnoreCase(autoCheckIn.getClient().getPortal_id())) {
                            InitialActivity.launchWithTodaysVisit(SplashActivity.this, autoCheckIn);
                        } else {
                            LoginActivity.launchWithAutoCheckin(SplashActivity.this, true, autoCheckIn);
                        }
                    }
                } else if (televisitNotification) {
                    InitialActivity.launchWithNotifications(SplashActivity.this, televisitNotification, false);
                } else if (fenceNotification) {
                    InitialActivity.launchWithNotifications(SplashActivity.this, false, fenceNotification);
                } else
                    InitialActivity.launch(SplashActivity.this);
            } else {
                RegistrationActivity.startWithClinic(SplashActivity.this, clinicId);
            }
            finish();
        }
    }

    /**
     * Works like showClient, except that a dynamic link always goes to registration and an auto
     * check-in may open the dashboard with the visit.
     */
    @Override
    public void showClientDetail(ClientDataModel clientDataModel) {
        if (!isDeepLink) {
            if (TextUtils.isEmpty(clinicId) || clientDataModel != null) {
                if (isDynamicLink) {
                    RegistrationActivity.startFromDeeplink(SplashActivity.this, clinicId, isDynamicLink);
                } else if (hasAutoCheckIn && autoCheckIn != null) {
                    // The dashboard opens directly only when it is visible, the client is known
                    // and the action is not LOGIN; otherwise login handles the check-in.
                    if (autoCheckIn.getName().equalsIgnoreCase("LOGIN") || clientDataModel == null
                            || !ActivityLifecycleTracker.getInstance().isDashboardVisible()) {
                        LoginActivity.launchWithAutoCheckin(SplashActivity.this, false, autoCheckIn);
                    } else {
                        // The client's URL is set on BaseUrlInterceptor before the dashboard
                        // starts.
                        BaseUrlInterceptor.getInstance().setBaseUrl(clientDataModel.getUrl());
                        DashboardActivity.startWithVisit(SplashActivity.this, autoCheckIn);
                    }
                } else
                    navigateToLogin();
            } else {
                RegistrationActivity.startWithClinic(SplashActivity.this, clinicId);
            }
            finish();
        }
    }

    /**
     * Opens login through launchAfterTimeout with false, then finishes.
     */
    public void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class).
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LoginActivity.launchAfterTimeout(this, false);
        finish();
    }

    /**
     * The single button leads to onReloginConfirmed, which clears stored session state and reopens
     * registration.
     */
    @Override
    public void showEmpty() {

        DialogUtils.showSingleButtonDialog(getContextRef(),
                getString(com.ixmedex.imscare.R.string.title_error),
                getString(com.ixmedex.imscare.R.string.msg_relogin),
                false, getString(com.ixmedex.imscare.R.string.login_caps),
                (dialog, which) -> onReloginConfirmed(dialog, which));
    }

    @Override
    public void showProgress() {
        showProgress(getString(com.ixmedex.imscare.R.string.please_wait));
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    private void logAnalyticsEvent(AnalyticsEvent event) {
        FireBaseEvents firebaseEvents = new FireBaseEvents();
        firebaseEvents.setEventName(event.toString());
        AnalyticsManager.Companion.getInstance(getApplicationContext()).logEvent(firebaseEvents);
    }

    @Override
    public void showDefaultState() {
    }

    /**
     * Retry asks the presenter to fetch the client for clinicId again, and cancel closes the
     * activity.
     */
    @Override
    public void showMessage(String msg) {
        dialogHelper.showDialogWithTwoButtons(null, msg, false, getString(com.ixmedex.imscare.R.string.txt_retry),
                getString(com.ixmedex.imscare.R.string.cancel), (dialog, which) -> onRetryClicked(dialog, which), (dialog, which) -> onDialogExit(dialog, which));
    }

    private void onRetryClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.fetchClient(clinicId);
    }

    private void onDialogExit(DialogInterface dialog, int which) {
        dialog.dismiss();
        SplashActivity.this.finish();
    }
}
