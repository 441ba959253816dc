package com.ixmedex.commonutils.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * DialogHelper2 under the name SplashActivity, PharmacyAdapter and SubscriptionsAdapter use
 * (showDialogWithTwoButtons and buildDialog come from DialogHelper2), plus a one-button form.
 */
public class AlertDialogHelper extends DialogHelper2 {

    public AlertDialogHelper(Context context) {
        super(context);
    }

    /** Message under a title with one cancelable button; the callback may be null. */
    public MaterialDialog showDialogWithButton(String title, String message, String buttonText,
                                               DialogCallback callback) {
        return showDialogWithTwoButtons(title, message, true, buttonText, null, callback, null);
    }
}
