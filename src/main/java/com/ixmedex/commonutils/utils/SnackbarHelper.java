package com.ixmedex.commonutils.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows short messages at the bottom of an activity's content view. Each show method shows the
 * Snackbar and returns it, so a caller may show it again or keep it.
 */
public class SnackbarHelper {

    public SnackbarHelper() {
    }

    /**
     * The context is not needed: every message names the activity it is shown in.
     */
    public SnackbarHelper(Context context) {
    }

    public Snackbar showMessage(Activity activity, String message) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.show();
        return snackbar;
    }

    public Snackbar show(Activity activity, String message) {
        return showMessage(activity, message);
    }

    public Snackbar showActionMessage(Activity activity, String message, String actionText, View.OnClickListener action) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                .setAction(actionText, action);
        snackbar.show();
        return snackbar;
    }
}
