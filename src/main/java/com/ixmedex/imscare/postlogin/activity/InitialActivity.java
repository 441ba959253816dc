/*
 * Screen that applies theme colours, reads launch extras, asks the post-login presenter to load on
 * every resume, and opens the dashboard when logout succeeds. Static launch methods put visit or
 * notification extras on the intent; onCreate turns them into flags, and onLogoutSuccess uses
 * those flags to pick the dashboard entry. onRetry, both retry snackbars and showDialog all call
 * presenter.logout. onLoadSuccess shows a non-cancelable update-required dialog whose update
 * button runs an in-app update check through the Play Core library, which either starts an update
 * flow or opens the store listing. A local TOKEN_EXPIRED broadcast clears session preferences and
 * offers a return to the login screen.
 */
package com.ixmedex.imscare.postlogin.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.autocheckin.AutoCheckinItem;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.firebasedb.dao.impl.DeviceRegistrationDao;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.login.model.dao.ParametersResponseDao;
import com.ixmedex.imscare.postlogin.dagger.component.DaggerPostLoginComponent;
import com.ixmedex.imscare.postlogin.dagger.modules.PostLoginModule;
import com.ixmedex.imscare.postlogin.mvp.presenter.PostLoginPresenter;
import com.ixmedex.imscare.postlogin.mvp.view.PostLoginView;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.commondatamodels.DmPushNotification;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.utils.AppUtils;

import kotlin.Unit;

public class InitialActivity extends BaseActivity<InitialActivity> implements PostLoginView {
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    /**
     * Injected by the post-login component, and given this activity as its view in onCreate.
     */
    PostLoginPresenter presenter;
    /**
     * Injected layout resource, used by setContentView, so it must be set before onCreate reaches
     * that call.
     */
    int layoutId;

    ThemeColors modules;


    /**
     * Receives a new base URL in showDialog before logout is requested.
     */
    BaseUrlInterceptor notifier;

    /**
     * Filled from the dm_todays_visit extra; it stays null when the extra is absent or holds null.
     */
    AutoCheckinItem autoCheckinVisit;
    DmPushNotification dmNotification;
    private boolean hasTodaysVisit;
    private boolean hasDmNotification;
    private boolean hasTelevisitNotification;
    private boolean hasFenceNotification;
    /**
     * Ties startUpdateFlow to onActivityResult; results that arrive under any other code are not
     * handled by the update logic.
     */
    private final int updateRequestCode = 1023;
    private com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    /**
     * Holds the last dialog built by showInfo.
     */
    MaterialDialog dialog;
    /**
     * Registered for the TOKEN_EXPIRED action; each broadcast shows the relogin message through
     * showInfo.
     */
    private BroadcastReceiver tokenExpiredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle the local broadcast here
            showInfo(getString(R.string.msg_relogin));
        }
    };

    public InitialActivity() {
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, InitialActivity.class);
        // With CLEAR_TOP, activities above an existing instance in the task are cleared rather
        // than a copy being stacked on them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void launchWithTodaysVisit(Context context, AutoCheckinItem autoCheckinItem) {
        Intent intent = new Intent(context, InitialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The key must match the one read in readTodaysVisitExtra.
        intent.putExtra("dm_todays_visit", autoCheckinItem);
        context.startActivity(intent);
    }

    public static void launchWithDmNotification(Context context, DmPushNotification dmPushNotification) {
        Intent intent = new Intent(context, InitialActivity.class);
        intent.putExtra("dmnotification", dmPushNotification);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void launchWithNotifications(Context context, boolean hasTelevisit, boolean hasFenceNotification) {
        Intent intent = new Intent(context, InitialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both flags may be true here; onLogoutSuccess then checks the televisit flag first and
        // passes the fence flag as false.
        intent.putExtra("televisit_notification", hasTelevisit);
        intent.putExtra("fencenotification", hasFenceNotification);
        context.startActivity(intent);
    }

    private void registerTokenExpiredReceiver() {
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
        // long as the activity.
        LocalBroadcastManager.getInstance(this.getContextRef()).registerReceiver(tokenExpiredReceiver,
                new IntentFilter("TOKEN_EXPIRED"));
    }

    private void unregisterTokenExpiredReceiver() {
        LocalBroadcastManager.getInstance(this.getContextRef()).unregisterReceiver(tokenExpiredReceiver);
    }

    /**
     * Must run before anything touches presenter, layoutId, modules or notifier, since all four
     * are assigned by this injection.
     */
    private void injectDependencies() {
        DaggerPostLoginComponent.builder()
                .appComponent(PatientAppApplication.getAppComponent(InitialActivity.this))
                .postLoginModule(new PostLoginModule(InitialActivity.this))
                .build()
                .inject(this);
    }

    private void applyThemeColors() {
        // The accent colour goes to setBlackColor and the primary colour to setOrangeColor;
        // Color.parseColor throws IllegalArgumentException when a stored value is not a colour
        // string.
        modules.setBlackColor(Color.parseColor(SessionPrefs.getAccentColor(InitialActivity.this)));
        modules.setOrangeColor(Color.parseColor(SessionPrefs.getPrimaryColor(InitialActivity.this)));
    }

    private boolean readTodaysVisitExtra() {
        Bundle extras = getIntent().getExtras();
        // The presence of the key decides the result, so an extra stored as null still returns
        // true and leaves the field null; onLogoutSuccess checks both.
        if (extras != null && extras.containsKey("dm_todays_visit")) {
            this.autoCheckinVisit = (AutoCheckinItem) extras.getSerializable("dm_todays_visit");
            return true;
        } else {
            return false;
        }
    }

    private boolean readFenceNotificationExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("fencenotification")) {
            // A missing key and a stored false both give false.
            return extras.getBoolean("fencenotification");
        } else {
            return false;
        }
    }

    private boolean readDmNotificationExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("dmnotification")) {
            this.dmNotification = (DmPushNotification) extras.getSerializable("dmnotification");
            return true;
        } else {
            return false;
        }
    }

    private boolean readTelevisitNotificationExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("televisit_notification")) {
            return extras.getBoolean("televisit_notification");
        } else {
            return false;
        }
    }

    private void checkForAppUpdate() {
        // A successful lookup goes to handleUpdateInfo, and any failure sends the user to the
        // store listing.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> handleUpdateInfo(appUpdateInfo))
                .addOnFailureListener(exception -> openPlayStore(exception));
    }

    /**
     * Returns Unit because MaterialDialog button listeners are Kotlin function types; null is
     * returned in place of the Unit instance.
     */
    private  Unit onUpdateExit( MaterialDialog shownDialog,  MaterialDialog clickedDialog) {
        shownDialog.dismiss();
        InitialActivity.this.finish();
        return null;
    }

    private  Unit onUpdateRetry( MaterialDialog shownDialog,  MaterialDialog clickedDialog) {
        shownDialog.dismiss();
        // Retry dismisses the dialog and reruns the whole update check from the start.
        InitialActivity.this.checkForAppUpdate();
        return null;
    }

    private void handleUpdateInfo(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        // Availability values 2 and 3 both start the update flow; every other value falls through
        // to the store listing.
        if (appUpdateInfo.updateAvailability() == 2) {
            startUpdateFlow(appUpdateInfo);
        } else if (appUpdateInfo.updateAvailability() == 3) {
            startUpdateFlow(appUpdateInfo);
        } else {
            // Any other availability: open the store listing instead
            String packageName = getPackageName();
            try {
                // The market: scheme is tried first; if no installed app handles it, the web
                // listing is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    private void openPlayStore( Exception exception) {
        // Handle any errors that occur during the check for update process
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void startUpdateFlow(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        try {
            // The flow's result comes back to onActivityResult under updateRequestCode; if sending
            // fails, only a stack trace is printed and no dialog appears.
            this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this, updateRequestCode);
        } catch (IntentSender.SendIntentException sendException) {
            sendException.printStackTrace();
        }
    }

    /**
     * No-op message callback, passed only because the message call takes one.
     */
    private static Unit ignoreDialogAction( com.afollestad.materialdialogs.message.DialogMessageSettings messageSettings) {
        return null;
    }

    @Override
    public void hideProgress() {
        this.llProgress.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        // Retrying means requesting logout again, whose success routes to the dashboard.
        presenter.logout();
    }

    @Override
    public void onCancel() {
        // The snackbar's action repeats the logout request, so the user can retry after a lost
        // connection.
        AlertUtils.showRetrySnackbar(InitialActivity.this, InitialActivity.this, getString(R.string.error_message_no_internet), getString(R.string.retry_msg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.logout();
            }
        }, -2).show();
    }

    @Override
    public void showProgress() {
        this.llProgress.setVisibility(View.VISIBLE);
    }

    private void logoutAndFinish(DialogInterface dialogInterface, int dialogAction) {
        dialogInterface.dismiss();
        // The login screen is launched with false before this activity finishes, so the user
        // leaves this screen for the login screen.
        LoginActivity.launchAfterTimeout(getContextRef(), false);
        InitialActivity.this.finish();
    }

    private void finishOnCancel(DialogInterface dialogInterface, int dialogAction) {
        InitialActivity.this.finish();
    }

    private void dismissAndOpenClinicLink(String message, DialogInterface dialogInterface, int dialogAction) {
        dialogInterface.dismiss();
        if (!TextUtils.isEmpty(message)) {
            // The message is split on the literal separator !**!, and the second part is opened
            // when there is one; for example, "abc!**!def" opens "def", while a message without
            // the separator is opened whole.
            AppUtils.openUrl(InitialActivity.this.getTypedSelf(), message.split("!\\*\\*!").length >= 2 ? message.split("!\\*\\*!")[1] : message);
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int dialogAction) {
        dialogInterface.dismiss();
    }

    @Override
    public void showLogoutError() {
        // If no user id is stored, the fixed fallback id is used; either way a login log entry is
        // saved for that id.
        String userName = PreferenceUtils.getStringPreference(InitialActivity.this.getContextRef(), "login_user_id", "99999999");
        DeviceRegistrationDao deviceRegistrationDao = new DeviceRegistrationDao(userName);
        deviceRegistrationDao.saveLoginLog();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        // setContentView needs the injected layoutId, and ButterKnife.bind below needs this layout
        // inflated so it can find llProgress.
        setContentView(layoutId);
        registerTokenExpiredReceiver();
        applyThemeColors();
        ButterKnife.bind(InitialActivity.this);
        // The presenter is given this view only after injection and binding, so later presenter
        // calls can touch llProgress.
        presenter.handleItem(InitialActivity.this);
        // The extras are read once, at creation, and kept in flags for onLogoutSuccess.
        this.hasTodaysVisit = readTodaysVisitExtra();
        this.hasDmNotification = readDmNotificationExtra();
        this.hasTelevisitNotification = readTelevisitNotificationExtra();
        this.hasFenceNotification = readFenceNotificationExtra();
        // The update manager is created last; it is used only from dialog buttons and
        // onActivityResult, which run after onCreate.
        appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(getApplicationContext());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterTokenExpiredReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // load runs on every resume, including the return from the update flow or from other
        // screens.
        presenter.load();
    }

    @Override
    public void onLoadSuccess() {
        // Non-cancelable, so the user must either exit, which finishes the activity, or update,
        // which reruns the check.
        MaterialDialog informationDialog = new MaterialDialog(getContextRef(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        informationDialog.title(R.string.title_update_required, getString(R.string.title_update_required));
        informationDialog.cornerRadius(16.0F, R.dimen.cu_scale_16dp);
        informationDialog.negativeButton(R.string.alert_button_exit, getString(R.string.alert_button_exit), clickedDialog -> onUpdateExit(informationDialog, clickedDialog));
        informationDialog.positiveButton(R.string.update, getString(R.string.update), clickedDialog -> onUpdateRetry(informationDialog, clickedDialog));
        informationDialog.message(R.string.alert_update_app, getString(R.string.alert_update_app), InitialActivity::ignoreDialogAction);
        informationDialog.cancelable(false);
        informationDialog.show();
    }

    @Override
    public void showParameters(int isSMSfieldAvailability, String blockSendFieldValue, ParametersResponseDao parametersResponseDao) {
    }

    @Override
    public void showMessage(String message) {
        AlertUtils.showRetrySnackbar(InitialActivity.this, InitialActivity.this, message, getString(R.string.retry_msg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.logout();
            }
        }, -2).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result or request code is ignored here.
        if (requestCode == updateRequestCode && (resultCode == RESULT_FIRST_USER || resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            if (resultCode == RESULT_OK) {
                // After RESULT_OK the check runs again; RESULT_CANCELED and RESULT_FIRST_USER show
                // the update-required dialog.
                checkForAppUpdate();
            } else {
                // Both RESULT_CANCELED and RESULT_FIRST_USER bring the blocking dialog back, so
                // declining the update keeps the user here.
                onLoadSuccess();
            }
        }
    }

    @Override
    public void onLogoutSuccess() {
        GeofenceState.Companion.setMonitoring(false);
        DashboardActivity.firstLocationPending = true;
        // The first matching case wins, in this order: today's visit, DM notification, televisit,
        // fence, plain start. For example, an intent with both a visit and fencenotification true
        // opens the visit. Every branch finishes this activity.
        if (this.hasTodaysVisit && this.autoCheckinVisit != null) {
            DashboardActivity.startWithVisit(this, this.autoCheckinVisit);
            this.finish();
        } else if (this.hasDmNotification && this.dmNotification != null) {
            DashboardActivity.startWithNotification(this, this.dmNotification);
            this.finish();
        } else if (this.hasTelevisitNotification) {
            DashboardActivity.startWithFlags(this, this.hasTelevisitNotification, false);
            this.finish();
        } else if (this.hasFenceNotification) {
            DashboardActivity.startWithFlags(this, false, this.hasFenceNotification);
            this.finish();
        } else {
            DashboardActivity.start(this);
            this.finish();
        }

    }

    @Override
    public void showError(String message) {
        // Skipped while finishing, so no dialog is attached to an activity that is being closed.
        if (!this.isFinishing()) {
            // The first listener dismisses the dialog and opens the link taken from message; the
            // second only dismisses it. The dialog text itself comes from resources, not from
            // message.
            DialogUtils.showConfirmDialog(this.getTypedSelf(), this.getString(R.string.alertDefaultTitle), this.getString(R.string.msg_custom_app_available), false, this.getString(R.string.ok), this.getString(R.string.change_clinic), (dialog, action) -> InitialActivity.this.dismissAndOpenClinicLink(message, dialog, action), (dialog, action) -> {
                dismissDialog(dialog, action);
            });
        }
    }

    @Override
    public void showWarning(String message) {
        if (!TextUtils.isEmpty(Session.getInstance().getFeatures().getH77Enabled()) && Session.getInstance().getFeatures().getH77Enabled().equalsIgnoreCase("N")) {
            DialogUtils.showInfoDialog(InitialActivity.this.getTypedSelf(), this.getString(R.string.alertDefaultTitle), this.getString(R.string.msg_app_not_available), false, this.getString(R.string.ok), (dialog, action) -> InitialActivity.this.dismissAndFinish(dialog, action));
        } else if (!TextUtils.isEmpty(Session.getInstance().getFeatures().getH77Enabled()) && Session.getInstance().getFeatures().getH77Enabled().equalsIgnoreCase("I")) {
            // For I, the first listener opens the link from message and the second finishes the
            // activity.
            DialogUtils.showOptionsDialog(InitialActivity.this.getTypedSelf(), this.getString(R.string.alertDefaultTitle), "The Contoso Portal has been upgraded as the Contoso Health app, and the most recent upgrade is now available for this clinic. Please select \"Ok\" to download and use the app.", false, this.getString(R.string.ok), this.getString(R.string.alert_exit), (dialog, action) -> InitialActivity.this.openUpgradeLink(message, dialog, action), (dialog, action) -> InitialActivity.this.finishAfterUpgradeDeclined(dialog, action));
        } else if (!TextUtils.isEmpty(Session.getInstance().getFeatures().getH77Enabled()) && Session.getInstance().getFeatures().getH77Enabled().equalsIgnoreCase("IC")) {
            DialogUtils.showOptionsDialog(InitialActivity.this.getTypedSelf(), this.getString(R.string.alertDefaultTitle), "The Contoso Portal has been upgraded and is now available as Contoso Health. Please select \"Ok\" to download and use the Contoso Health App.", false, this.getString(R.string.ok), this.getString(R.string.alert_exit), (dialog, action) -> InitialActivity.this.openIcUpgradeLink(message, dialog, action), (dialog, action) -> InitialActivity.this.finishAfterIcUpgradeDeclined(dialog, action));
        }

    }

    private void dismissAndFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        InitialActivity.this.getTypedSelf().finish();
    }


    private void openUpgradeLink(String message, DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(message)) {
            // Uses the same separator split as dismissAndOpenClinicLink but does not dismiss the
            // dialog itself.
            AppUtils.openUrl(InitialActivity.this.getTypedSelf(), message.split("!\\*\\*!").length >= 2 ? message.split("!\\*\\*!")[1] : message);
        }
    }

    private void finishAfterUpgradeDeclined(DialogInterface dialog, int which) {
        finish();
    }

    private void openIcUpgradeLink(String message, DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(message)) {
            AppUtils.openUrl(InitialActivity.this.getTypedSelf(), message.split("!\\*\\*!").length >= 2 ? message.split("!\\*\\*!")[1] : message);
        }
    }

    private void finishAfterIcUpgradeDeclined(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void showInfo(String message) {
        if (!this.isFinishing()) {
            // Session preferences are cleared before the dialog appears, so they are gone
            // whichever button is pressed; login dismisses, opens the login screen and finishes,
            // while exit only finishes.
            SessionPrefs.clearPrefs(this);

            (this.dialog = DialogUtils.showConfirmDialog(this.getContextRef(), this.getString(R.string.alert_title_error), message, false, this.getString(R.string.login_caps), this.getString(R.string.alert_button_exit), (dialog, action) -> InitialActivity.this.logoutAndFinish(dialog, action), (dialog, action) -> {
                InitialActivity.this.finishOnCancel(dialog, action);
            })).show();
        }

    }

    @Override
    public void showDialog(String value) {
        // The base URL is replaced before logout() and release() are invoked.
        this.notifier.setBaseUrl(value);
        // logout is requested before release is called on the presenter.
        this.presenter.logout();
        this.presenter.release();
    }

}
