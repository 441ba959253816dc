package com.ixmedex.commonutils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Static device and app details for request bodies and logs. Most of them hand on to DeviceInfo,
 * the instance API with the same values, so both give the same answers: the device id is the
 * ANDROID_ID, the device type is DeviceInfo's platform code "A".
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Settings.Secure.ANDROID_ID, as DeviceInfo.getAndroidId. */
    public static String getDeviceId(Context context) {
        return new DeviceInfo(context).getAndroidId();
    }

    /**
     * Manufacturer and model, with the manufacturer left out when the model already starts with
     * it, as DeviceInfo.getDeviceName (for example "Google Pixel 7").
     */
    public static String getDeviceName() {
        // DeviceInfo.getDeviceName reads only Build fields, so no context is needed.
        return new DeviceInfo(null).getDeviceName();
    }

    /** "manufacturer - model", as DeviceInfo.getManufacturerAndModel; used for the "device" log field. */
    public static String getDevice() {
        return new DeviceInfo(null).getManufacturerAndModel();
    }

    /**
     * The value the session stores in its "language" slot after login. That slot is sent as the
     * device name (see AppointmentAdapter and LoginPresenterImpl, which fills it with
     * DeviceInfo.getManufacturerAndModel), so this returns "manufacturer - model", not a language
     * code.
     */
    public static String getLanguage() {
        return new DeviceInfo(null).getManufacturerAndModel();
    }

    /** Android release, for example "14". */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Platform code sent as device_type: "A" for Android, as DeviceInfo.getPlatformCode. */
    public static String getDeviceType() {
        return new DeviceInfo(null).getPlatformCode();
    }

    /** Build.MODEL. */
    public static String getModelNo() {
        return Build.MODEL;
    }

    /** Same as getModelNo. */
    public static String getModelNumber() {
        return getModelNo();
    }

    /** versionName of this app's package, for example "37.0.0"; "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Same as getAppVersion. */
    public static String getAppVersionName(Context context) {
        return getAppVersion(context);
    }

    /** Large and xlarge screens, as DeviceInfo.isTablet. A null context gives false. */
    public static boolean isTablet(Context context) {
        return context != null && DeviceInfo.isTablet(context);
    }

    /**
     * The process-wide flag PatientAppApplication stores in GlobalFlags: true on tablets, where
     * BaseActivity shows BaseDialogFragments as dialogs instead of full-screen.
     */
    public static boolean isEnabled(Context context) {
        return isTablet(context);
    }
}
