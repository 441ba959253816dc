package com.ixmedex.telemedicine.utils;

/**
 * Process-wide static settings. baseUrl starts as an empty string and debugEnabled as false.
 */
public class GlobalConfig {
    private static String baseUrl ="";
    private static boolean debugEnabled;

    public static String getActiveScheduleId() {
        return baseUrl;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        GlobalConfig.debugEnabled = debugEnabled;
    }
    /** True while a televisit runs (its schedule id is set): the idle logout waits. */
    public static boolean isTimeoutSuspended() {
        return !baseUrl.isEmpty();
    }

    public static void setBaseUrl(String baseUrl) {
        GlobalConfig.baseUrl = baseUrl;
    }
}
