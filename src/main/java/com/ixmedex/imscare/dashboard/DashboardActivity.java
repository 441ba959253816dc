package com.ixmedex.imscare.dashboard;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.OnBackPressedFragmentListener;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.autocheckin.AutoCheckinItem;
import com.ixmedex.imscare.barcode.BarcodeActivity;
import com.ixmedex.imscare.dashboard.di.components.DaggerDashboardActivityComponent;
import com.ixmedex.imscare.dashboard.di.modules.DashboardModule;
import com.ixmedex.imscare.dashboard.fragment.DashboardFragment;
import com.ixmedex.imscare.dashboard.header.NavHeader;
import com.ixmedex.imscare.dashboard.presenter.DashboardPresenter;
import com.ixmedex.imscare.dashboard.view.DashboardView;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.registration.fragment.EulaFragment;
import com.ixmedex.imscare.registration.fragment.PrivacyFragment;
import com.ixmedex.imscare.services.GeoFenceParentBroadcast;
import com.ixmedex.imscare.services.NotificationBridge;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.appointment.fragments.AppointmentFragment;
import com.ixmedex.modules.artcalendar.fragments.ArtCalendarFragment;
import com.ixmedex.modules.authreflist.fragment.AuthRefTabsFragment;
import com.ixmedex.modules.billing.fragment.BillingFragment;
import com.ixmedex.modules.callbacks.ComponentProvider;
import com.ixmedex.modules.callbacks.StartScreenProvider;
import com.ixmedex.modules.callbacks.RefreshCallback;
import com.ixmedex.modules.commondatamodels.DmPushNotification;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.dagger.modules.UtilsModule;
import com.ixmedex.modules.documents.fragments.DocumentsFragment;
import com.ixmedex.modules.messages.fragment.MessageTabsFragment;
import com.ixmedex.modules.notification.fragments.NotificationFragment;
import com.ixmedex.modules.prescriptions.fragments.PrescriptionListFragment;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.settings.fragment.SettingsFragment;
import com.ixmedex.modules.shotschedule.fragments.UpcomingShotsFragment;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.modules.utils.SessionTimeoutHandler;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.modules.utils.AppUtils;

import java.util.List;
import java.util.Stack;

/**
 * The dashboard: the home screen (DashboardFragment) and the host of every module screen, all
 * shown in one container. A module opens from the home screen's grid, its menu, a notification or
 * another screen through the host methods (NotificationCallbacks); each opens one module screen,
 * the boolean telling whether it comes from a notification. Back goes through the screens opened
 * on top of each other and then to the home screen. ActivityLifecycleTracker follows it to tell
 * whether the dashboard is up.
 */
public class DashboardActivity extends BaseActivity<DashboardActivity> implements DashboardView, ValueProvider,
        ResultCallback, OnBackPressedFragmentListener, ComponentProvider, StartScreenProvider,
        EulaFragment.EulaDismissListener, NotificationBridge.Listener, BaseActivity.BackHandler, RefreshCallback {

    /** True between onResume and onPause. */
    public static boolean isResumed;
    /** Set by the login and the post-login: the geofence check-in waits for the first location. */
    public static boolean locationPending;
    public static boolean firstLocationPending;

    DialogHelper2 dialogUtils;
    ThemeColors themeColors;
    int layoutRes;
    DashboardPresenter presenter;

    NavigationView nvDashboard;
    CoordinatorLayout colMain;
    AppBarLayout abMain;
    Toolbar toolbar;
    RelativeLayout llContent;
    FrameLayout container;
    DrawerLayout drawer;
    ProgressBar progressBar;

    /** The module screen on top, as it reported itself (onFailure / onResult). */
    private Fragment currentScreen;
    /** Logs the patient out after the idle time chosen in Settings without interaction. */
    private SessionTimeoutHandler sessionTimeout;

    private final BroadcastReceiver tokenExpiredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            endSession(true);
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, DashboardActivity.class));
    }

    /** Opens the dashboard for a televisit or a geofence notification the patient tapped. */
    public static void startWithFlags(Context context, boolean televisitNotification, boolean fenceNotification) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.putExtra("televisit_notification", televisitNotification);
        intent.putExtra("fencenotification", fenceNotification);
        context.startActivity(intent);
    }

    /** Opens the dashboard and then the module of a push notification. */
    public static void startWithNotification(Context context, DmPushNotification notification) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.putExtra("dmnotification", notification);
        context.startActivity(intent);
    }

    /** Opens the dashboard and then today's visit for an auto check-in. */
    public static void startWithVisit(Context context, AutoCheckinItem visit) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.putExtra("dm_todays_visit", visit);
        context.startActivity(intent);
    }

    private void injectDependencies() {
        DaggerDashboardActivityComponent.builder()
                .setAppModule(new UtilsModule(this))
                .setDashboardModule(new DashboardModule(this))
                .setAppComponentDependency(PatientAppApplication.getAppComponent(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        setContentView(layoutRes);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(themeColors.getOrangeColor());
        getWindow().setStatusBarColor(themeColors.getOrangeColor());
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.dashboard_open_drawer, R.string.dashboard_close_drawer);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavHeader header = new NavHeader(nvDashboard.getHeaderView(0));
        header.txtPatientName.setText(PatientProfile.get().getFirstname() + " " + PatientProfile.get().getLastname());
        header.txtLocation.setText(PatientProfile.get().getCity());

        presenter.handleItem(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenExpiredReceiver, new IntentFilter("TOKEN_EXPIRED"));
        sessionTimeout = new SessionTimeoutHandler(this);

        showHome(false);
        openFromIntent(getIntent());
        // The update prompt, the EULA (then the privacy statement), the offices for check-in and
        // the device's push setting (the last two from servers 2.0 on: DashboardModule builds the
        // model of older ones without their calls).
        presenter.loadAppointments();
        presenter.loadWalkIns();
        if (AndroidVersionChecker.isVersion2Supported()) {
            presenter.loadUserInfo();
            presenter.loadDashboardData(!NotificationManagerCompat.from(this).areNotificationsEnabled());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openFromIntent(intent);
    }

    /** The screen a start intent asks for (startWithNotification, startWithVisit, startWithFlags). */
    private void openFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("dmnotification")) {
            DmPushNotification notification = (DmPushNotification) extras.getSerializable("dmnotification");
            intent.removeExtra("dmnotification");
            if (notification != null && notification.getNotificationObject() != null) {
                GetNotificationListResponseDao dm = notification.getNotificationObject();
                presenter.loadNotifications(dm.getModuleId(), true, dm);
            }
        } else if (extras.containsKey("dm_todays_visit")) {
            AutoCheckinItem visit = (AutoCheckinItem) extras.getSerializable("dm_todays_visit");
            intent.removeExtra("dm_todays_visit");
            if (visit != null) {
                openScreen(TodaysVisitFragment2.newInstance(TodaysVisitFragment2.VisitSource.BEACON, visit.getName(), visit.getAppointment()));
            }
        } else if (extras.getBoolean("fencenotification", false)) {
            intent.removeExtra("fencenotification");
            openNotification(TodaysVisitFragment2.VisitSource.GEOFENCE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        NotificationBridge.setListener(this);
        sessionTimeout.restartTimer();
    }

    /** Each interaction starts the idle time over. */
    @Override
    protected boolean isInteractionTracked() {
        sessionTimeout.restartTimer();
        return true;
    }

    @Override
    protected void onPause() {
        isResumed = false;
        NotificationBridge.setListener(null);
        sessionTimeout.pauseTimer();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sessionTimeout.stopTimer();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sessionTimeout.onDestroyCleanup();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenExpiredReceiver);
        presenter.handleItem(null);
        super.onDestroy();
    }

    // ------------------------------------------------------------------ the container

    /** The home screen alone in the container; the screens opened on it are dropped. */
    private void showHome(boolean startVisit) {
        getFragmentStack().clear();
        replaceFragment(R.id.container, startVisit ? DashboardFragment.newInstanceWithStartVisit(true) : DashboardFragment.newInstance());
    }

    /** A module screen in the container, above the home screen (Back returns to it). */
    private void openScreen(Fragment screen) {
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
        getFragmentStack().clear();
        replaceFragmentWithBackStack(R.id.container, screen, true);
    }

    @Override
    public int getValue() {
        return R.id.container;
    }

    @Override
    public boolean handlesBackPress() {
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
        Stack<Fragment> stack = getFragmentStack();
        if (stack.isEmpty()) {
            return false;
        }
        Fragment top = stack.pop();
        if (top instanceof DialogFragment && ((DialogFragment) top).getShowsDialog() && ((DialogFragment) top).getDialog() != null) {
            ((DialogFragment) top).dismiss();
        } else if (stack.isEmpty()) {
            showHome(false);
        } else {
            replaceFragment(R.id.container, stack.peek());
        }
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /** A full module screen reports itself when it starts: its title goes to the toolbar. */
    @Override
    public void onFailure(BaseFragment fragment) {
        currentScreen = fragment;
        updateTitle(fragment.getDefaultTitle());
    }

    @Override
    public void onResult(BaseDialogFragment fragment) {
        currentScreen = fragment;
    }

    /** A screen finished an action (a refill request sent or cancelled): the list below it reloads. */
    @Override
    public void onResult() {
        Stack<Fragment> stack = getFragmentStack();
        if (stack.size() > 1 && stack.get(stack.size() - 2) instanceof OnRefreshListener) {
            ((OnRefreshListener) stack.get(stack.size() - 2)).onRefresh();
        }
    }

    @Override
    public void onFragmentBackPressed() {
        onBackPressed();
    }

    @Override
    public void refreshData() {
        showHome(false);
    }

    @Override
    public AppComponent getComponent() {
        return PatientAppApplication.getAppComponent(this);
    }

    @Override
    public StartScreen getStartScreen() {
        return StartScreen.DASHBOARD;
    }

    @Override
    public void onStartRequested() {
        showHome(false);
    }

    // ------------------------------------------------------------------ the modules (NotificationCallbacks)

    /** The notifications list (the menu's bell). */
    @Override
    public void refreshList() {
        openScreen(NotificationFragment.newInstance());
    }

    /** A module with no screen of its own in the grid: the patient barcode. */
    @Override
    public void clearNotifications() {
        startActivity(new Intent(this, BarcodeActivity.class));
    }

    /** Messages (116). */
    @Override
    public void setRefreshing(boolean fromNotification) {
        openScreen(MessageTabsFragment.newInstance(fromNotification));
    }

    /** A notification of a module the dashboard has no screen for: the home screen. */
    @Override
    public void setEmptyVisible(boolean fromNotification) {
        showHome(false);
    }

    /** Authorizations and referrals (335). */
    @Override
    public void onBadgeUpdated(boolean fromNotification) {
        openScreen(AuthRefTabsFragment.Companion.newInstance(fromNotification));
    }

    /** Settings (the menu). */
    @Override
    public void showRetry() {
        openScreen(SettingsFragment.newInstance());
    }

    @Override
    public void showErrorState() {
        showHome(false);
    }

    /** A notification opened from the notifications list: its module. */
    @Override
    public void onNotificationsLoaded(String moduleId, boolean fromNotification, GetNotificationListResponseDao notification) {
        presenter.loadNotifications(moduleId, fromNotification, notification);
    }

    /** Billing (84). */
    @Override
    public void setUnreadVisible(boolean fromNotification) {
        openScreen(BillingFragment.newInstance(fromNotification));
    }

    /** Allergy shots (300). */
    @Override
    public void setMenuEnabled(boolean fromNotification) {
        openScreen(UpcomingShotsFragment.newInstance(fromNotification));
    }

    /** Logout (the menu): LOGOUT_DEVICE, then the login screen. */
    @Override
    public void setSyncing(boolean fromMenu) {
        presenter.loadVisits();
    }

    /** Settings' "Log Out" row: the same logout as the menu's. */
    @Override
    public void refresh() {
        presenter.loadVisits();
    }

    /** Appointments, back from a televisit's forms with the visit to start. */
    @Override
    public void setActionsEnabled(boolean fromNotification, boolean startVisit) {
        openScreen(AppointmentFragment.newInstanceWithVisit(fromNotification, startVisit));
    }

    /** Appointments (73). */
    @Override
    public void setMarkAllVisible(boolean fromNotification) {
        openScreen(AppointmentFragment.newInstance(fromNotification));
    }

    /** The home screen, back from a televisit's forms: it offers to start the visit. */
    @Override
    public void setSwipeEnabled(boolean startVisit) {
        showHome(startVisit);
    }

    /** Prescriptions (74). */
    @Override
    public void setDimmed(boolean fromNotification) {
        openScreen(PrescriptionListFragment.newInstance(fromNotification));
    }

    /** Documents (90). */
    @Override
    public void setProgressVisible(boolean fromNotification) {
        openScreen(DocumentsFragment.newInstanceFromNotification(fromNotification));
    }

    /** ART calendar (114), at the cycle and calendar of a notification. */
    @Override
    public void onCountLoaded(boolean fromNotification, GetNotificationListResponseDao notification) {
        String cycleId = "";
        String calendarId = "";
        if (notification != null && notification.getNotificationDm() != null) {
            cycleId = notification.getNotificationDm().getCycleId();
            calendarId = notification.getNotificationDm().getCalendarId();
        }
        openScreen(ArtCalendarFragment.newInstance(cycleId, calendarId));
    }

    /** Today's visit (338, check-in). */
    @Override
    public void openNotification(TodaysVisitFragment2.VisitSource source) {
        openScreen(TodaysVisitFragment2.newInstance(source, null, null));
    }

    @Override
    public void showDashboard() {
        showHome(false);
    }

    // ------------------------------------------------------------------ the presenter's results (DashboardView)

    /** No EULA to accept: the privacy statement next. */
    @Override
    public void showProgress() {
        presenter.loadPatientList();
    }

    /** Logged out on the server. */
    @Override
    public void hideProgress() {
        endSession(false);
    }

    /** The logout did not reach the server: the session ends on this device all the same. */
    @Override
    public void navigateBack() {
        endSession(false);
    }

    @Override
    public void showMessage(String message) {
        progressBar.setVisibility(View.VISIBLE);
        showProgress(message);
    }

    @Override
    public void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        dismissProgress();
    }

    @Override
    public void refreshList2() {
        DialogUtils.showAlert(this, getString(R.string.error_message_no_internet));
    }

    @Override
    public void showErrorMessage(String message) {
        DialogUtils.showAlert(this, message);
    }

    /** Both the privacy statement and the clinic's own policy to accept. */
    @Override
    public void showAlert(String privacyStatement, String customPolicy) {
        showDialog(R.id.container, PrivacyFragment.newInstanceWithCustom(customPolicy, privacyStatement));
    }

    /** One policy to accept: 2 the privacy statement, 3 the clinic's own policy. */
    @Override
    public void showSnackbar(String policy, int type) {
        showDialog(R.id.container, PrivacyFragment.newInstance(policy, type));
    }

    /** The EULA to accept (the answer goes to the server, UPDATE_EULA_FOR_USER). */
    @Override
    public void showTitle(String eula) {
        showDialog(R.id.container, EulaFragment.newInstance(eula, true, ""));
    }

    @Override
    public void onEulaDismissed() {
        presenter.loadPatientList();
    }

    /** A newer version must be installed. */
    @Override
    public void showTodaysVisits() {
        DialogUtils.showSingleButtonDialog(this, getString(R.string.title_update_required), getString(R.string.alert_update_app),
                false, getString(R.string.update), (dialog, which) -> {
                    dialog.dismiss();
                    AppUtils.openPlayStoreListing(this);
                });
    }

    /**
     * The clinic's offices (now in Room) for geofence check-in: the fences are registered around
     * the device's location (GeoFenceParentBroadcast), which needs the location permission.
     */
    @Override
    public void showOffices(List<Office> officeList) {
        if (officeList != null && !officeList.isEmpty()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent("com.ixmedex.imscare.services.GeoFenceParentBroadcast");
            intent.setAction("ACTION_FENCE_ENTER");
            intent.putExtra("IS_ENTER_EVENT", false);
            JobIntentService.enqueueWork(this, GeoFenceParentBroadcast.class, 105, intent);
        }
    }

    /** A tapped televisit notification (the card reloads) or geofence notification (check-in). */
    @Override
    public void handleFenceNotification(String fenceId) {
        if (TextUtils.equals(fenceId, "televisit_notification")) {
            showHome(false);
        } else {
            openNotification(TodaysVisitFragment2.VisitSource.GEOFENCE);
        }
    }

    /**
     * Ends the session on this device and opens the login screen; expired tells it that the
     * session timed out.
     */
    private void endSession(boolean expired) {
        Session.getInstance().clearInstance();
        PatientProfile.get().clear();
        SessionPrefs.clearPrefs(this);
        LoginActivity.launchAfterTimeout(this, expired);
        finish();
    }
}
