/*
 * Entry screen that decides, when it is created, whether the user needs the login form or can be
 * routed onward. onCreate first injects dependencies, then reads the televisit and
 * push-notification extras from the launching intent. Those flags choose between forwarding to the
 * dashboard, forwarding to InitialActivity, showing the meeting-join screen and showing the login
 * fragment. The static launch methods build the intents whose extra keys these readers look for,
 * so the key strings must match on both sides. In-screen navigation uses the shared fragment
 * stack, and handleBackPress returns the user to a fresh login form.
 */
package com.ixmedex.imscare.login.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.imscare.ActivityLifecycleTracker;
import com.ixmedex.imscare.App;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.autocheckin.AutoCheckinItem;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.login.di.components.LoginComponentImpl;
import com.ixmedex.imscare.login.di.modules.LoginActivityModule;
import com.ixmedex.imscare.login.fragment.ForgotPasswordFragment;
import com.ixmedex.imscare.login.fragment.ForgotUsernameFragment;
import com.ixmedex.imscare.login.fragment.LoginFragment;
import com.ixmedex.imscare.login.presenter.ScreenPresenter;
import com.ixmedex.imscare.login.view.ScreenView;
import com.ixmedex.imscare.postlogin.activity.InitialActivity;
import com.ixmedex.imscare.televisit.fragments.MeetingJoinFragment;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.callbacks.StartScreenProvider;
import com.ixmedex.modules.commondatamodels.DmPushNotification;
import com.ixmedex.modules.dagger.modules.UtilsModule;
import com.ixmedex.modules.session.SessionPrefs;

import java.util.Stack;

public class LoginActivity extends BaseActivity implements ScreenView, ResultCallback, StartScreenProvider, BaseActivity.BackHandler {

    /**
     * Package-private so that LoginActivityInjector's static setters can assign them. onCreate
     * reads colorProvider and layoutId only after injectDependencies has run.
     */
    ScreenPresenter presenter;
    DialogHelper2 prefs;
    ThemeColors colorProvider;
    int layoutId;
    BaseFragment baseCallback;
    /**
     * Kept only when the intent's item is named LOGIN, in any letter case; see
     * readTodaysVisitExtras.
     */
    private AutoCheckinItem autoCheckin;
    private boolean fromTelevisit;

    /**
     * Becomes true only once readPushNotification finds a non-null notification. It drives
     * isLoginRequired and the signed-in branch of onCreate.
     */
    boolean hasPushNotification = false;

    private boolean showLogoutAlert;
    private String televisitId;

    private DmPushNotification pushNotification;

    /**
     * Used as the OK listener for the auto-logout dialog; the button id is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int dialogId) {
        dialog.dismiss();
    }

    private void injectDependencies() {
        LoginComponentImpl.builder()
                .setAppComponent(PatientAppApplication.getAppComponent(this))
                .setModule(new UtilsModule(this))
                .setRetrofit(new LoginActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Called only on the plain login path of onCreate. An item not named LOGIN is discarded. Any
     * exception, for example a null item stored under the key, is printed, and showLogoutAlert
     * then keeps its earlier value.
     */
    private void readTodaysVisitExtras() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("dm_todays_visit")) {
                autoCheckin = (AutoCheckinItem) extras.getSerializable("dm_todays_visit");
                if (!autoCheckin.getName().equalsIgnoreCase("LOGIN")) {
                    autoCheckin = null;
                }
                showLogoutAlert = extras.getBoolean("showlogoutalert", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isLoginRequired() {
        // Login is needed unless both hold: a push notification arrived and the dashboard is
        // visible. For example, a notification with the dashboard visible gives false, so onCreate
        // forwards to the dashboard. With no notification the result is true whatever the
        // dashboard state.
        return !hasPushNotification || !ActivityLifecycleTracker.getInstance().isDashboardVisible();
    }

    /**
     * A null notification leaves the extra out, so readPushNotification finds nothing and the
     * normal login path runs.
     */
    public static void launchWithNotification(Context context, DmPushNotification dmPushNotification) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (dmPushNotification != null) {
            intent.putExtra("dmnotification", dmPushNotification);
        }
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Both extras are set only for a non-null id. With null, from_televisit reads as false and the
     * meeting-join screen is skipped.
     */
    public static void launchFromTelevisit(Context context, String str) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (str != null) {
            intent.putExtra("televisit_id", str);
            intent.putExtra("from_televisit", true);
        }
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * z becomes the finishedTimer extra; when it is true, onCreate shows the auto-logout alert.
     */
    public static void launchAfterTimeout(Context context, boolean z) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("finishedTimer", z);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(335577088);
        context.startActivity(intent);
    }

    /**
     * z is stored as showlogoutalert and the item as dm_todays_visit. readTodaysVisitExtras reads
     * both back, but only on the plain login path.
     */
    public static void launchWithAutoCheckin(Context context, boolean z, AutoCheckinItem todaysVisit) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("dm_todays_visit", todaysVisit);
        intent.putExtra("showlogoutalert", z);
        context.startActivity(intent);
    }

    private void readPushNotification() {
        try {
            // Reads the notification from a nested bundle under "dmnotification_bundle", falling
            // back to the top-level extras when that bundle is absent.
            Bundle bundleExtra = getIntent().getBundleExtra("dmnotification_bundle");
            if (bundleExtra == null) {
                bundleExtra = getIntent().getExtras();
            }
            if (bundleExtra != null) {
                DmPushNotification notification = null;
                if (bundleExtra.containsKey("dmnotification")) {
                    notification = (DmPushNotification) bundleExtra.getSerializable("dmnotification");
                }
                if (notification != null) {
                    ((NotificationManager) getSystemService("notification")).cancelAll();
                    hasPushNotification = true;
                    pushNotification = notification;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readTelevisitExtras() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing key leaves televisitId null. getBoolean defaults to false, so an
                // intent without the flag leads to the login form.
                this.televisitId = extras.containsKey("televisit_id") ? extras.getString("televisit_id") : null;
                this.fromTelevisit = extras.getBoolean("from_televisit");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DmPushNotification getPushNotification() {
        return pushNotification;
    }

    public DialogHelper2 getPrefs() {
        return prefs;
    }

    public boolean isNotificationPending() {
        return hasPushNotification;
    }

    @Override
    public StartScreenProvider.StartScreen getStartScreen() {
        return StartScreen.LOGIN;
    }

    public void showForgotPassword() {
        showDialogWithBackStack(R.id.frmModuleListLogin, ForgotPasswordFragment.newInstance(), true);
    }

    public void showForgotUsername() {
        showDialogWithBackStack(R.id.frmModuleListLogin, ForgotUsernameFragment.newInstance(), true);
    }

    public void showLoginFragment() {
        replaceFragment(R.id.frmModuleListLogin, LoginFragment.newInstance());
    }

    @Override
    public void onFailure(BaseFragment baseFragment) {
        this.baseCallback = baseFragment;
    }

    public void showMeetingJoin() {
        // The meeting screen gets the stored televisitId, which is null if the intent set
        // from_televisit without an id.
        replaceFragment(R.id.frmModuleListLogin, MeetingJoinFragment.newInstanceWithTelevisitId("from_televisit_link", this.televisitId));
    }

    /** The back press goes through handleBackPress: a forgot-password/username screen returns to the login form. */
    @Override
    public boolean handlesBackPress() {
        return handleBackPress();
    }

    @Override
    public boolean handleBackPress() {
        // An empty stack returns false, so the caller falls back to its default back handling.
        // Otherwise true is returned, even when the top entry uses full screen and nothing is
        // popped.
        Stack fragmentStack = getFragmentStack();
        if (fragmentStack.size() > 0) {
            // A top entry that is not a BaseFragment is cast to BaseDialogFragment. Such a dialog
            // is popped and simply dismissed when its global flag is set; otherwise, as with
            // non-full-screen fragments, a new LoginFragment replaces it.
            if (fragmentStack.peek() instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragmentStack.peek();
                if (baseFragment != null && !baseFragment.usesFullScreen()) {
                    fragmentStack.pop();
                    replaceFragment(R.id.frmModuleListLogin, LoginFragment.newInstance());
                }
            } else {
                BaseDialogFragment baseDialogFragment = (BaseDialogFragment) fragmentStack.peek();
                if (baseDialogFragment != null && !baseDialogFragment.usesFullScreen()) {
                    fragmentStack.pop();
                    if (baseDialogFragment.isGlobalFlagSet()) {
                        baseDialogFragment.dismiss();
                    } else {
                        replaceFragment(R.id.frmModuleListLogin, LoginFragment.newInstance());
                    }
                }
            }
            return true;
        }
        return false;
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // setupToolbar needs the inflated layout, so onCreate calls it only after setContentView;
        // the title is set after the toolbar becomes the action bar.
        toolbar.setTitle(getString(R.string.title_login));
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ((App) getApplication()).setAppFlag(true);
        // Injection must come first, because colorProvider is used a few lines below and layoutId
        // is used by setContentView.
        injectDependencies();
        readTelevisitExtras();
        // Both readers must run before isLoginRequired, which depends on hasPushNotification.
        readPushNotification();
        boolean isLoginRequired = isLoginRequired();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        getWindow().setBackgroundDrawable(new ColorDrawable(colorProvider.getOrangeColor()));
        if (isLoginRequired) {
            boolean isSignedIn = SessionPrefs.isSignedIn(this);
            // A signed-in user with a notification is sent to InitialActivity with it, and this
            // screen closes without inflating a layout.
            if (hasPushNotification && isSignedIn) {
                InitialActivity.launchWithDmNotification(this, pushNotification);
                finish();
            } else if (fromTelevisit) {
                setContentView(layoutId);
                fromTelevisit = false;
                setupToolbar((Toolbar) findViewById(R.id.toolbar));
                // Any exception here, such as getSupportActionBar returning null, is ignored so
                // the meeting screen still opens.
                try {
                    getSupportActionBar().hide();
                } catch (Exception e) {
                }
                showMeetingJoin();
            } else {
                setContentView(layoutId);
                readTodaysVisitExtras();
                showLoginFragment();
                setupToolbar((Toolbar) findViewById(R.id.toolbar));
            }
        } else {
            // When a notification arrives while the dashboard is visible, it is passed straight to
            // the dashboard and this screen closes.
            DashboardActivity.startWithNotification(this, pushNotification);
            finish();
        }
        // This check runs after every branch, including those that already called finish(). A true
        // finishedTimer extra shows the auto-logout alert with an OK button.
        if (getIntent().getBooleanExtra("finishedTimer", false)) {
            String string = getString(R.string.alert);
            String string2 = getString(R.string.auto_logged_out_msg);
            boolean z = false;
            DialogUtils.showDialog(getContextRef(), string, string2, z, getString(R.string.alert_button_ok), (dialog, i) -> dismissDialog(dialog, i));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public AutoCheckinItem getAutoCheckin() {
        return autoCheckin;
    }

    @Override
    public void onStartRequested() {
        // A start request opens the dashboard but does not finish this activity.
        DashboardActivity.start(this);
    }

    @Override
    public void onResult(BaseDialogFragment baseDialogFragment) {
    }

    /**
     * Never enabled, so BaseActivity's back press always falls through to the default one.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
