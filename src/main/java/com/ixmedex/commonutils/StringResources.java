package com.ixmedex.commonutils;

import androidx.annotation.StringRes;

public final class StringResources {
    /**
     * BaseActivity.applyDisplayConfig reads the saved language under this key, with prefDefault
     * when none is saved (the same keys LocaleUtils uses).
     */
    public static final @StringRes int prefKey = R.string.language_key;
    public static final @StringRes int prefDefault = R.string.default_language;
    /**
     * Title of a fragment or dialog that names none.
     */
    public static final @StringRes int defaultTitle = R.string.app_name;
    /**
     * BaseListFragment's message when a list fails to load.
     */
    public static final @StringRes int errorMessage = R.string.list_error_message;
    /**
     * Title of DatePickerFragment's picker.
     */
    public static final @StringRes int datePickerText = R.string.date_picker_title;
    /**
     * Today's Visit's geofence notification: its title, and its text with the office's name.
     */
    public static final @StringRes int notificationTitle = R.string.visit_fence_notification_title;
    public static final @StringRes int welcomeFenceMessage = R.string.visit_welcome_fence;
}
