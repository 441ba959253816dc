package com.ixmedex.commonutils.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen size checks. DeviceInfo.isTablet covers large and xlarge screens; this one only xlarge.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** True when the screen size class is xlarge (roughly 10-inch tablets and up). */
    public static boolean isXLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
}
