/*
 * Answers feature gates from a version string kept in the Session. Each session check takes the
 * session's region value, or its tenant id when the region is null, and compares it with a fixed
 * threshold through isVersionAtLeast. Some checks also need a Y flag from session.getFeatures(),
 * matched without regard to case. isVersionAtLeast deletes the dots and compares the remaining
 * digits as int values, so "21.1.2" becomes 2112 and "2.5" becomes 25. isCompatibleWithApp instead
 * compares the session version with the app's own version name.
 */
package com.ixmedex.modules.versionsupport;

import android.content.Context;
import android.text.TextUtils;

import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.application.Session;

/**
 * Every method is static and reads Session.getInstance() at call time, so a result reflects the
 * session as it is when asked and nothing is cached here.
 */
public class AndroidVersionChecker {

    public static boolean isVersionAtLeast22() {
        Session session = Session.getInstance();
        // The region takes precedence whenever it is non-null; the tenant id is read only when the
        // region is null, and every session check below makes the same choice.
        if (session.getRegion() == null) {
            // "22.0.0" compares as 2200, so a session version "22.1.0" (2210) passes and "21.9.9"
            // (2199) fails.
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "22.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "22.0.0");
        }
    }

    public static boolean isVersionAtLeast24() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            // Threshold "24.0.0" compares as 2400; "23.9.0" (2390) fails.
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "24.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "24.0.0");
        }
    }

    public static boolean isVersionAtLeast23() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            // Threshold "23.0.0" compares as 2300.
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "23.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "23.0.0");
        }
    }

    public static boolean isVersionAtLeast27() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "27.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "27.0.0");
        }
    }

    public static boolean isVersionAtLeast33() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "33.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "33.0.0");
        }
    }

    public static boolean isVersionAtLeast28() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            // Threshold "28.0.0" compares as 2800.
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "28.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "28.0.0");
        }
    }

    public static boolean isVersion21Enabled() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            // This threshold has two parts, so "2.1" compares as 21: session "2.1" passes and
            // "2.0" (20) fails.
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "2.1");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "2.1");
        }
    }

    public static boolean isVersionAtLeast211() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            // "21.1.1" compares as 2111, so "21.1.0" (2110) fails and "21.1.1" passes because the
            // test is >=.
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "21.1.1");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "21.1.1");
        }
    }

    public static boolean isVersionAtLeast26() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "26.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "26.0.0");
        }
    }

    public static boolean isVersionAtLeast250() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            // Threshold "25.0.0" compares as 2500.
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "25.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "25.0.0");
        }
    }

    public static boolean isVersion25Active() {
        Session session = Session.getInstance();
        // One conditional expression makes the same region-or-tenant choice as the if/else form
        // above.
        String versionString = session.getRegion() == null ? session.getTenantId() : session.getRegion();
        // isVersion25Available, isVersion25Ready and isVersion25Allowed run this same comparison
        // against "2.5" (25), so the four always return the same value.
        return AndroidVersionChecker.isVersionAtLeast(versionString, "2.5");
    }

    public static boolean isVersion25Available() {
        Session session = Session.getInstance();
        String versionString = session.getRegion() == null ? session.getTenantId() : session.getRegion();
        return AndroidVersionChecker.isVersionAtLeast(versionString, "2.5");
    }

    public static boolean isVersion25Ready() {
        Session session = Session.getInstance();
        String versionString = session.getRegion() == null ? session.getTenantId() : session.getRegion();
        return AndroidVersionChecker.isVersionAtLeast(versionString, "2.5");
    }

    public static boolean isVersion24FeatureEnabled() {
        Session session = Session.getInstance();
        String versionString = session.getRegion() == null ? session.getTenantId() : session.getRegion();
        // The flag is read before the version test, so getFeatures() is called even when the
        // version fails; a null flag or any value other than Y or y gives false.
        String strFeatureFlag = session.getFeatures().getVersion24FeatureFlag();
        return AndroidVersionChecker.isVersionAtLeast(versionString, "2.4") && strFeatureFlag != null && strFeatureFlag.equalsIgnoreCase("Y");
    }

    public static boolean isVersion24OptionEnabled() {
        Session session = Session.getInstance();
        String versionString = session.getRegion() == null ? session.getTenantId() : session.getRegion();
        String strFeatureFlag = session.getFeatures().getVersion24OptionFlag();
        // TextUtils.isEmpty rejects both null and the empty string; an empty flag would also fail
        // equalsIgnoreCase, so this gives the same result as the plain null check in
        // isVersion24FeatureEnabled.
        return AndroidVersionChecker.isVersionAtLeast(versionString, "2.4") && !TextUtils.isEmpty(strFeatureFlag) && strFeatureFlag.equalsIgnoreCase("Y");
    }

    /**
     * Server version 22.0.0 and up with the clinic's televisits on (the login's para_televisit_d27,
     * kept as the telemedicine mode): the login's telemedicine model and the dashboard's televisit
     * card start the visit.
     */
    public static boolean isVersion22AndFlagH() {
        // Read before isVersionAtLeast22 runs; that call fetches the session again and checks
        // "22.0.0" (2200).
        String telemedicineMode = Session.getInstance().getFeatures().getTelemedicineMode();
        // Both the version and a Y mode are needed; a null mode gives false without a
        // NullPointerException because the null test short-circuits before equalsIgnoreCase.
        return isVersionAtLeast22() && telemedicineMode != null && telemedicineMode.equalsIgnoreCase("Y");
    }

    public static boolean isVersion22FeatureEnabled() {
        Session session = Session.getInstance();
        String versionString = session.getRegion() == null ? session.getTenantId() : session.getRegion();
        String strFeatureFlag = session.getFeatures().getVersion22FeatureFlag();
        // Threshold "2.2" compares as 22.
        return AndroidVersionChecker.isVersionAtLeast(versionString, "2.2") && strFeatureFlag != null && strFeatureFlag.equalsIgnoreCase("Y");
    }

    public static boolean isVersionAtLeast21() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "21.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "21.0.0");
        }
    }

    public static boolean isVersionAtLeast212() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            // "21.1.2" compares as 2112, one above the isVersionAtLeast211 threshold.
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "21.1.2");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "21.1.2");
        }
    }

    public static boolean isVersionAtLeast261() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            // "26.0.1" compares as 2601, so "26.0.0" (2600) fails here but passes
            // isVersionAtLeast26.
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "26.0.1");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "26.0.1");
        }
    }

    public static boolean isVersionAtLeast20() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "20.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "20.0.0");
        }
    }

    public static boolean isVersionAtLeast21Session() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            // Goes through isVersionStringAtLeast21, whose threshold is "2.1" (21), so this
            // returns the same as isVersion21Enabled rather than the "21.0.0" (2100) test of
            // isVersionAtLeast21.
            return AndroidVersionChecker.isVersionStringAtLeast21(session.getTenantId());
        } else {
            return AndroidVersionChecker.isVersionStringAtLeast21(session.getRegion());
        }
    }

    public static boolean isVersionAtLeast12() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            // Threshold "1.2" compares as 12.
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "1.2");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "1.2");
        }
    }

    public static boolean isVersionAtLeast30() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "30.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "30.0.0");
        }
    }

    public static boolean isVersionAtLeast34() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "34.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "34.0.0");
        }
    }

    public static boolean isVersionAtLeast31() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "31.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "31.0.0");
        }
    }

    public static boolean isVersionAtLeast35() {
        Session session = Session.getInstance();
        if (session.getRegion() == null) {
            return AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "35.0.0");
        } else {
            return AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "35.0.0");
        }
    }

    // Below 22.0.0 the feature is always on; from 22.0.0 on it follows the flag
    public static boolean isRelease22FeatureEnabled() {
        Session session = Session.getInstance();
        // The flag is fetched up front but decides the result only when the version compares at or
        // above 2200.
        String strFeatureFlag = StringUtils.nullToEmpty(session.getFeatures().getRelease22FeatureFlag());
        if (session.getRegion() == null) {
            if (AndroidVersionChecker.isVersionAtLeast(session.getTenantId(), "22.0.0")) {
                return strFeatureFlag.equalsIgnoreCase("Y");
            } else {
                // Example: session version "21.5.0" (2150) returns true whatever the flag holds.
                return true;
            }
        } else {
            if (AndroidVersionChecker.isVersionAtLeast(session.getRegion(), "22.0.0")) {
                // Example: session version "22.0.0" with flag "y" returns true, and with "N"
                // returns false.
                return strFeatureFlag.equalsIgnoreCase("Y");
            } else {
                return true;
            }
        }
    }

    public static boolean isVersion25Allowed() {
        Session session = Session.getInstance();
        String versionString = session.getRegion() == null ? session.getTenantId() : session.getRegion();
        return AndroidVersionChecker.isVersionAtLeast(versionString, "2.5");
    }

    public static boolean isVersion2Supported() {
        Session session = Session.getInstance();
        String versionString = session.getRegion() == null ? session.getTenantId() : session.getRegion();
        // Threshold "2.0" compares as 20.
        return AndroidVersionChecker.isVersionAtLeast(versionString, "2.0");
    }

    /**
     * Takes any version string instead of the session's; isVersionAtLeast21Session calls it with
     * the session version.
     */
    public static boolean isVersionStringAtLeast21(String versionString) {
        return AndroidVersionChecker.isVersionAtLeast(versionString, "2.1");
    }

    // Compares both versions as integers with the dots removed; false if either is not a number
    public static boolean isVersionAtLeast(String versionString, String checkVersionString) {
        int versionInt;
        int checkVersionInt;
        try {
            // A null versionString makes replace throw NullPointerException, which this catch does
            // not cover.
            versionString = versionString.replace(".", "");
            // Dots are removed and the digits parsed as one int, with no padding per part:
            // "22.1.0" against "22.0.0" is 2210 >= 2200, true, and "22.0.0" against "2.5" is 2200
            // >= 25, also true.
            versionInt = Integer.parseInt(versionString);
            checkVersionString = checkVersionString.replace(".", "");
            // Non-digit text, or more digits than an int holds, throws NumberFormatException and
            // ends in false.
            checkVersionInt = Integer.parseInt(checkVersionString);
            // >= lets an equal version pass.
            return versionInt >= checkVersionInt;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
     * Compares the session version with the app version, each cut at its last dot and with the remaining dots removed.
     * Returns false only when the session version is greater than the app version; a non-numeric version counts as compatible.
     */
    public static boolean isCompatibleWithApp(Context context) {
        try {
            Session session = Session.getInstance();
            String versionString = session.getRegion() == null ? session.getTenantId() : session.getRegion();
            // Cutting at the last dot drops the final part: session "24.1.3" becomes "24.1", then
            // 241.
            int lastIndexTenant = versionString.lastIndexOf(".");
            int lastIndexApp = DeviceUtils.getAppVersionName(context).lastIndexOf(".");
            // A version with no dot gives an index of -1, and substring(0, -1) then throws
            // StringIndexOutOfBoundsException, which the catch below does not handle.
            int versionTenant = Integer.parseInt(versionString.substring(0, lastIndexTenant).replace(".", ""));
            // App version "24.2.0" becomes 242; 241 > 242 is false, so the result is true.
            int versionApp = Integer.parseInt(DeviceUtils.getAppVersionName(context).substring(0, lastIndexApp).replace(".", ""));
            return !(versionTenant > versionApp);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return true;
        }
    }
}
