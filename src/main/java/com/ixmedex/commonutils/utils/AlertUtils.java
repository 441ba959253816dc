package com.ixmedex.commonutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds, without showing, the simple alerts and snackbars the screens show for network and
 * server errors; callers call show() on the result.
 */
public final class AlertUtils {

    private AlertUtils() {
    }

    /**
     * An AppCompat alert titled with the app name, showing message and an OK button that closes
     * it. The dialog is built on activity, which needs an AppCompat theme; context (which may be
     * the application context) is used only when activity is null.
     */
    public static AlertDialog createAlert(Context context, Activity activity, String message) {
        Context host = activity != null ? activity : context;
        return new AlertDialog.Builder(host)
                .setTitle(appName(host))
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }

    /** Same as createAlert. */
    public static AlertDialog buildAlert(Context context, Activity activity, String message) {
        return createAlert(context, activity, message);
    }

    /** Same as createAlert. */
    public static AlertDialog createAlertDialog(Context context, Activity activity, String message) {
        return createAlert(context, activity, message);
    }

    /** Same as createAlert. */
    public static AlertDialog createMessage(Context context, Activity activity, String message) {
        return createAlert(context, activity, message);
    }

    /** Same as createAlert. */
    public static AlertDialog createMessageDialog(Context context, Activity activity, String message) {
        return createAlert(context, activity, message);
    }

    /**
     * A snackbar on the activity's content view with message and an action button; duration is a
     * Snackbar length such as Snackbar.LENGTH_INDEFINITE (-2), which stays until the action is
     * pressed. context is not needed and may be null.
     */
    public static Snackbar showRetrySnackbar(Context context, Activity activity, String message, String actionText,
                                             View.OnClickListener action, int duration) {
        View root = activity.findViewById(android.R.id.content);
        return Snackbar.make(root, message, duration).setAction(actionText, action);
    }

    /** The application label, as shown under the launcher icon. */
    private static CharSequence appName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info.loadLabel(context.getPackageManager());
    }
}
