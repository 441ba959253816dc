/*
 * Persists the FCM token and a flag marking whether it was updated, both in the
 * "ims_pref_firebase" group of SecurePreferences. Each method fetches the shared SecurePreferences
 * through getOrCreate, so callers need only a Context. getToken returns the empty-string default
 * when no token has been saved.
 */
package com.ixmedex.commonutils.firebaseutils;

import android.content.Context;

import com.ixmedex.commonutils.utils.SecurePreferences;

/**
 * Stores the FCM token and its updated flag in the firebase preferences
 */

public class FcmTokenStore {

    public static void saveTokenUpdated(Context context, boolean isUpdated) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        prefs.putBooleanTo("fcm_token_updated", isUpdated, "ims_pref_firebase");
    }

    public static void saveToken(Context context, String token) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        prefs.putStringTo("fcm_token", token, "ims_pref_firebase");
    }

    public static String getToken(Context context) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        return prefs.getStringFrom("fcm_token", "", "ims_pref_firebase");
    }

}
