/*
 * Stores session and display settings as key-value pairs in two places. The token, login username,
 * first name and last name go through SecurePreferences session strings, and the MOS token goes
 * through its own put/get pair there. Everything else goes through PreferenceUtils under the store
 * name "ims_pref_app". Each setter writes one key and its getter reads that key back with a fixed
 * default, mostly "" or false, so a value never set reads as that default. clearPrefs calls only
 * PreferenceUtils and never SecurePreferences.
 */
package com.ixmedex.modules.session;

import android.content.Context;

import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.commonutils.utils.StringUtils;

public class SessionPrefs {

    /**
     * Store name passed to every PreferenceUtils call here. Changing it leaves values already
     * saved under the old name unread by these getters.
     */
    private static String prefsName = "ims_pref_app";

    /**
     * Key strings for each setting. A setter and its getter must use the same constant, and
     * renaming a key leaves values saved under the old key unread.
     */
    private static String token = "TOKEN";
    private static String mosToken = "MOS_TOKEN";
    private static String loginUsername = "LOGIN_USERNAME";
    private static String firstName = "FIRST_NAME";
    private static String lastName = "LAST_NAME";
    private static String patientId = "PATIENT_ID";
    private static String patientPortalLoginId = "PATIENT_PORTAL_LOGIN_ID";
    private static String signedIn = "SIGNED_IN";
    private static String oneTimeLogin = "ONE_TIME_LOGIN";
    private static String logId = "LOG_ID";
    private static String primaryColor = "PRIMARY_COLOR";
    private static String accentColor = "ACCENT_COLOR";
    private static String logo = "LOGO";
    private static String enableTodaysVisits = "ENABLE_TODAYS_VISITS";
    private static String portalId = "PREF_KEY_PORTAL_ID";
    private static String ixmedexId = "PREF_KEY_IXMEDEX_ID";
    /**
     * A key separate from ixmedexId, so the primary and secondary values are saved and read
     * independently.
     */
    private static String ixmedexIdSecondary = "PREF_KEY_IXMEDEX_ID_1";
    private static String url = "URL";


    private static String enableTelemedicine = "ENABLE_TELEMEDICINE";
    private static String enableBarcode = "ENABLE_BARCODE";
    private static String barcodeLoginText = "BARCODE_LOGIN_TEXT";
    private static String barcodeText = "BARCODE_TEXT";

    private static String asm = "ASM";

    /**
     * Goes through SecurePreferences rather than PreferenceUtils; getLoginUsername reads it back
     * through the same session-string API.
     */
    public static void setLoginUsername(Context context, String loginUsername_) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        prefs.putSessionString(loginUsername, loginUsername_);
    }

    public static void setLogo(Context context, String logo_) {
        PreferenceUtils.putString(context, logo, logo_, prefsName);
    }

    public static void setIxmedexId(Context context, String ixmedexId_) {
        PreferenceUtils.putString(context, ixmedexId, ixmedexId_, prefsName);
    }

    public static void setIxmedexIdSecondary(Context context, String ixmedexId_) {
        PreferenceUtils.putString(context, ixmedexIdSecondary, ixmedexId_, prefsName);
    }

    /**
     * Written with putMosSessionString and read back with getMosSessionString in getMosToken. Keep
     * the two calls paired, unlike the putSessionString used for the other SecurePreferences keys.
     */
    public static void setMosToken(Context context, String mosToken_) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        prefs.putMosSessionString(mosToken, mosToken_);
    }

    /**
     * Stored as a boolean in the PreferenceUtils store.
     */
    public static void setOneTimeLogin(Context context, boolean oneTimeLogin_) {
        PreferenceUtils.putBoolean(context, oneTimeLogin, oneTimeLogin_, prefsName);
    }

    public static void setFirstName(Context context, String firstName_) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        prefs.putSessionString(firstName, firstName_);
    }

    public static void setPatientId(Context context, String patientId_) {
        PreferenceUtils.putString(context, patientId, patientId_, prefsName);
    }

    public static void setLastName(Context context, String lastName_) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        prefs.putSessionString(lastName, lastName_);
    }

    public static void setPatientPortalLoginId(Context context, String patientPortalLoginId_) {
        PreferenceUtils.putString(context, patientPortalLoginId, patientPortalLoginId_, prefsName);
    }

    public static void setPortalId(Context context, String portalId_) {
        PreferenceUtils.putString(context, portalId, portalId_, prefsName);
    }

    public static void setPrimaryColor(Context context, String primaryColor_) {
        PreferenceUtils.putString(context, primaryColor, primaryColor_, prefsName);
    }

    /**
     * Written as a SecurePreferences session string, and getToken returns "" when it is absent.
     * clearPrefs, which calls only PreferenceUtils, does not touch it directly.
     */
    public static void setToken(Context context, String token_) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        prefs.putSessionString(token, token_);
    }

    public static void setUrl(Context context, String url_) {
        PreferenceUtils.putString(context, url, url_, prefsName);
    }

    /**
     * Clears only the ims_pref_app store through PreferenceUtils. The token, names and MOS token
     * are written through SecurePreferences calls and are not cleared by this method's own code.
     */
    public static void clearPrefs(Context context) {
        PreferenceUtils.clear(context, prefsName);
    }

    /** A patient who chose to stay signed in (isSignedIn) is not logged out when idle. */
    public static boolean isTimeoutDisabled(Context context) {
        return isSignedIn(context);
    }


    /**
     * Falls back to "#000000" when no accent color was saved, while getPrimaryColor falls back to
     * "#F39E55".
     */
    public static String getAccentColor(Context context) {
        return PreferenceUtils.getString(context, accentColor, "#000000", prefsName);
    }

    /**
     * Passed through StringUtils.normalize before returning; the default is "".
     */
    public static String getBarcodeLoginText(Context context) {
        return StringUtils.normalize(PreferenceUtils.getString(context, barcodeLoginText, "", prefsName));
    }

    /**
     * Raw flag read only by isBarcodeEnabled, normalized before the comparison there.
     */
    private static String getBarcodeEnabledValue(Context context) {
        return StringUtils.normalize(PreferenceUtils.getString(context, enableBarcode, "", prefsName));
    }

    public static String getEnableTodaysVisits(Context context) {
        return PreferenceUtils.getString(context, enableTodaysVisits, "", prefsName);
    }

    /**
     * Defaults to false, so a fresh install or a store emptied by clearPrefs counts as not signed
     * in.
     */
    public static boolean isSignedIn(Context context) {
        return PreferenceUtils.getBoolean(context, signedIn, false, prefsName);
    }

    public static String getLogId(Context context) {
        return PreferenceUtils.getString(context, logId, "", prefsName);
    }

    public static String getLoginUsername(Context context) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        return prefs.getSessionString(loginUsername, "");
    }

    public static String getIxmedexId(Context context) {
        return PreferenceUtils.getString(context, ixmedexId, "", prefsName);
    }

    public static String getIxmedexIdSecondary(Context context) {
        return PreferenceUtils.getString(context, ixmedexIdSecondary, "", prefsName);
    }

    /**
     * Returns "" when nothing was saved, so an empty result rather than null means there is no
     * token.
     */
    public static String getMosToken(Context context) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        return prefs.getMosSessionString(mosToken, "");
    }

    public static String getPatientId(Context context) {
        return PreferenceUtils.getString(context, patientId, "", prefsName);
    }

    public static String getPatientPortalLoginId(Context context) {
        return PreferenceUtils.getString(context, patientPortalLoginId, "", prefsName);
    }

    public static String getPortalId(Context context) {
        return PreferenceUtils.getString(context, portalId, "", prefsName);
    }

    /**
     * The default "#F39E55" is returned until a color is saved with setPrimaryColor.
     */
    public static String getPrimaryColor(Context context) {
        return PreferenceUtils.getString(context, primaryColor, "#F39E55", prefsName);
    }

    public static String getToken(Context context) {
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        return prefs.getSessionString(token, "");
    }

    public static String getUrl(Context context) {
        return PreferenceUtils.getString(context, url, "", prefsName);
    }

    /**
     * Compares with the exact string "Y" after normalization. The stored default "" gives false,
     * and so does "N".
     */
    public static boolean isBarcodeEnabled(Context context) {
        return getBarcodeEnabledValue(context).equals("Y");
    }


    public static void setAsm(Context context, String asm_) {
        PreferenceUtils.putString(context, asm, asm_, prefsName);
    }

    public static void setAccentColor(Context context, String accentColor_) {
        PreferenceUtils.putString(context, accentColor, accentColor_, prefsName);
    }

    public static void setBarcodeText(Context context, String barcodeLoginText_) {
        PreferenceUtils.putString(context, barcodeText, barcodeLoginText_, prefsName);
    }

    /**
     * Takes the flag as a String; isBarcodeEnabled treats only a normalized "Y" as on.
     */
    public static void setBarcodeEnabled(Context context, String enableBarcode_) {
        PreferenceUtils.putString(context, enableBarcode, enableBarcode_, prefsName);
    }

    public static void setEnableTelemedicine(Context context, String enableTelemedicine_) {
        PreferenceUtils.putString(context, enableTelemedicine, enableTelemedicine_, prefsName);
    }

    public static void setEnableTodaysVisits(Context context, String enableTodaysVisits_) {
        PreferenceUtils.putString(context, enableTodaysVisits, enableTodaysVisits_, prefsName);
    }

    /**
     * Stored as a boolean that isSignedIn reads, so it also controls isTimeoutDisabled.
     */
    public static void setSignedIn(Context context, boolean signedIn_) {
        PreferenceUtils.putBoolean(context, signedIn, signedIn_, prefsName);
    }

    public static void setLogId(Context context, String logId_) {
        PreferenceUtils.putString(context, logId, logId_, prefsName);
    }

}
