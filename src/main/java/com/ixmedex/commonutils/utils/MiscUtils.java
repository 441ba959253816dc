package com.ixmedex.commonutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Small helpers: the network check made before every request, blank checks, and number and id
 * formatting.
 */
public final class MiscUtils {

    private MiscUtils() {
    }

    /**
     * True when the device has an active network that is connected or connecting to a
     * connection. A null context or a missing ConnectivityManager counts as offline.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** True for null, for "" and for text made only of white space. */
    public static boolean isNullOrBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Keeps only the digits, so "(555)-123-4567" gives "5551234567". Null gives "".
     */
    public static String digitsOnly(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    /**
     * Brings a clinic id to the form used for comparison: null gives "", and white space around
     * the id is removed. Case is left alone; callers compare ignoring case.
     */
    public static String normalizeId(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Formats a number with exactly the given count of decimals, rounding half up and using "."
     * as the separator, so (5, 2) gives "5.00" and (24.555, 2) gives "24.56".
     */
    public static String formatDecimal(double value, int decimals) {
        return String.format(Locale.US, "%." + Math.max(0, decimals) + "f", roundHalfUp(value, decimals));
    }

    /**
     * Rounds half up to the given count of decimals, working on the decimal text of the value so
     * that 24.555 gives 24.56 rather than 24.55. NaN and infinities are returned unchanged.
     */
    public static double roundHalfUp(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(Math.max(0, decimals), RoundingMode.HALF_UP).doubleValue();
    }
}
