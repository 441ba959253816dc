/*
 * Static switch, false until set; when true, displayFragment shows dialog fragments as dialogs.
 */
package com.ixmedex.commonutils.base;

public class GlobalFlags {
    private static boolean enabled;
    public static boolean getEnabled() {
        return enabled;
    }
    public static void setEnabled(boolean enabled) {
        GlobalFlags.enabled = enabled;
    }
}
