package com.ixmedex.modules.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixmedex.commonutils.utils.CountdownTimer;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.telemedicine.utils.GlobalConfig;

import kotlin.Unit;

/**
 * Counts down inactivity and logs the user out at zero. The timeout is read in minutes from
 * getLastLogin, and the warning starts 10 s before expiry.
 */
public class SessionTimeoutHandler implements CountdownTimer.CountdownListener {
    private final Activity activity;
    private CountdownTimer timer;
    private boolean sessionActive;
    private com.afollestad.materialdialogs.MaterialDialog dialog;
    private Session session;

    public SessionTimeoutHandler(Activity activity) {
        this.activity = activity;
        initSession();
    }

    private void initSession() {
        // When timeout is disabled, timer stays null. Every public method checks sessionActive
        // before touching it.
        sessionActive = !SessionPrefs.isTimeoutDisabled(activity);
        session = Session.getInstance();
        if (sessionActive) {
            startCountdown(session);
        }
    }

    // Lets registered receivers react to the expired session.
    private void sendTokenExpiredBroadcast() {
        Intent intent = new Intent("TOKEN_EXPIRED");
        intent.putExtra("should_auto_logout", true);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Any earlier timer is cancelled so that only one counts down.
     */
    private void startCountdown(Session session) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Convert time in minutes to milliseconds. The multiplication factor is to convert time in minutes to time in milliseconds.
        int millisInFuture = // Time till timer triggers in milliseconds
                (session.getLastLogin() == null ? 0 : Integer.parseInt(session.getLastLogin())) *
                        60000;

        // Initialize a new timer object with total amount of time to allow in app inactivity before logging out, and also
        // time to display a warning message before loggin out.
        timer = new CountdownTimer(millisInFuture, millisInFuture - 10000, 1000L, this);
    }

    public void pauseTimer() {
        if (sessionActive) {
            timer.pause();
        }
    }

    /**
     * A stopped timer is reconfigured from the current session value when one exists and then
     * started. A running timer is only reset.
     */
    public void restartTimer() {
        if (sessionActive) {
            if (timer.isStopped()) {
                if (Session.getInstance().getLastLogin() != null) {
                    // Convert time in minutes to milliseconds. The multiplication factor is to convert time in minutes to time in milliseconds.
                    int millisInFuture = // Time till timer triggers in milliseconds
                            Integer.parseInt(session.getLastLogin()) *
                                    60000;

                    // Initialize a new timer object with total amount of time to allow in app inactivity before logging out, and also
                    // time to display a warning message before loggin out.
                    timer.configure(millisInFuture, millisInFuture - 10000, 1000L);
                }
                timer.start();
            } else {
                timer.reset();
            }
        }
    }

    public void stopTimer() {
        if (sessionActive) {
            timer.reset();
            timer.stop();
        }
    }

    /**
     * The dialog is dismissed before the activity goes away. The timer exists only when
     * sessionActive.
     */
    public void onDestroyCleanup() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (sessionActive) {
            timer.cancel();
        }
    }

    @Override
    public void onCountdownFinished() {
        // While timeouts are suspended, expiry counts as user interaction instead of logging out.
        if (!GlobalConfig.isTimeoutSuspended()) {
            try {
                // A failure to dismiss is only logged, so the logout below still runs.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // State is cleared before the broadcast and finish, so receivers see an empty session.
            Session.getInstance().clearInstance();
            PatientProfile.get().clear();
            SessionPrefs.clearPrefs(activity);
            sendTokenExpiredBroadcast();
            activity.finish();
        } else {
            activity.onUserInteraction();
        }
    }

    @Override
    public void onCountdownWarning(String seconds) {
        String text = activity.getString(ResourceIds.sessionTimeoutWarningMessage, seconds);
        if (dialog == null) {
            dialog = DialogUtils.showDialog(activity, activity.getString(ResourceIds.sessionTimeoutWarningTitle), text, true, null, null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Convert time in minutes to milliseconds. The multiplication factor is to convert time in minutes to time in milliseconds.
                    int millisInFuture = // Time till timer triggers in milliseconds
                            StringUtils.toInt(session.getLastLogin()) *
                                    60000;

                    // Initialize a new timer object with total amount of time to allow in app inactivity before logging out, and also
                    // time to display a warning message before loggin out.
                    timer.configure(millisInFuture, millisInFuture - 10000, 1000L);
                }
            });
        } else {
            dialog.message(-1, text, SessionTimeoutHandler::ignoreDialogAction);
            // Shows the dialog again only if it was dismissed and the activity is still alive.
            if (!dialog.isShowing() && !activity.isDestroyed()) {
                dialog.show();
            }
        }
    }

    /**
     * Callback that ignores its argument and returns null.
     */
    private static Unit ignoreDialogAction(com.afollestad.materialdialogs.message.DialogMessageSettings settings) {
        return null;
    }
}
