package com.ixmedex.commonutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain (unencrypted) SharedPreferences helpers. Each call opens the named file with
 * MODE_PRIVATE; the forms without a file name use the app's default preferences file,
 * "&lt;package name&gt;_preferences", the same file PreferenceManager.getDefaultSharedPreferences
 * opens. Writes use apply, so they reach disk asynchronously but are visible to the next read at
 * once.
 *
 * Encrypted values go through SecurePreferences instead. A value must be read from the same file,
 * and with the same helper, that wrote it.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    /** The default file for this context: "&lt;package name&gt;_preferences". */
    private static String defaultFileName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    private static SharedPreferences open(Context context, String fileName) {
        // A null or empty file name falls back to the default file.
        String name = (fileName == null || fileName.isEmpty()) ? defaultFileName(context) : fileName;
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Reads a string from the default file. */
    public static String getString(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue, null);
    }

    /** Reads a string from the named file. */
    public static String getString(Context context, String key, String defaultValue, String fileName) {
        return open(context, fileName).getString(key, defaultValue);
    }

    /** Same as getString on the default file. */
    public static String getValue(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    /** Same as getString on the default file. */
    public static String getStringPreference(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    /** Writes a string to the default file. */
    public static void putString(Context context, String key, String value) {
        putString(context, key, value, null);
    }

    /** Writes a string to the named file. */
    public static void putString(Context context, String key, String value, String fileName) {
        open(context, fileName).edit().putString(key, value).apply();
    }

    /** Reads a boolean from the default file. */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue, null);
    }

    /** Reads a boolean from the named file. */
    public static boolean getBoolean(Context context, String key, boolean defaultValue, String fileName) {
        return open(context, fileName).getBoolean(key, defaultValue);
    }

    /** Writes a boolean to the default file. */
    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value, null);
    }

    /** Writes a boolean to the named file. */
    public static void putBoolean(Context context, String key, boolean value, String fileName) {
        open(context, fileName).edit().putBoolean(key, value).apply();
    }

    /** Removes every value in the named file. */
    public static void clear(Context context, String fileName) {
        open(context, fileName).edit().clear().apply();
    }
}
