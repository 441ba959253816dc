package com.ixmedex.commonutils.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache directories on logout.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * Deletes everything inside the internal cache directory and, when present, the external
     * cache directory. The directories themselves stay, so the app can keep using them. Files
     * that cannot be deleted are left behind without an error.
     */
    public static void clearCache(Context context) {
        clearDirectory(context.getCacheDir());
        clearDirectory(context.getExternalCacheDir());
    }

    private static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            FileUtils.deleteRecursively(child);
        }
    }
}
