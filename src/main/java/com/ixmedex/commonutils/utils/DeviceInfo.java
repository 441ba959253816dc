/*
 * Reads device and OS details for the Context given at construction: the secure Android ID, the
 * Wi-Fi MAC address, manufacturer and model strings and the OS release. It also returns a fixed
 * platform code "A" and offers a static tablet check based on screen layout size.
 */
package com.ixmedex.commonutils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;

public class DeviceInfo {
     Context context;
     public DeviceInfo(Context context) {
          this.context = context;
     }

     /*Returns the string with its first letter in upper case*/
     @SuppressWarnings("unused")
     private String capitalizeFirst(String str) {
          // Returns "" for null, returns an empty string unchanged, and leaves the rest of the
          // string as it is.
          if(str == null) return "";
          else if(str.length() == 0) {
               return str;
          } else {
               char first = str.charAt(0);
               if(Character.isUpperCase(first)) {
                    return str;
               } else {
                    return Character.toUpperCase(first) + str.substring(1);
               }
          }
     }

     public static boolean isTablet(Context context) {
          // Masks out the size bits of screenLayout; the size constants rise from small to xlarge,
          // so both LARGE and XLARGE screens count as tablets.
          return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
     }

     public String getAndroidId() {
          return Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
     }

     // mac address
     @SuppressLint("HardwareIds")
     public String getMacAddress() {
          WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
          WifiInfo info = manager.getConnectionInfo();

          return info.getMacAddress();
     }

     public String getManufacturerAndModel() {
          // The two normalized parts are joined with " - ", for example "Abc - X1".
          String manufacturer = StringUtils.normalize(Build.MANUFACTURER);
          String model = StringUtils.normalize(Build.MODEL);

          return manufacturer + " - " + model;
     }

     public String getDeviceName() {
          String manufacturer = Build.MANUFACTURER;
          String model = Build.MODEL;
          // A case-sensitive prefix test that avoids repeating the maker. With manufacturer "Abc",
          // model "Abc X1" gives "Abc X1" and model "X1" gives "Abc X1".
          if(model.startsWith(manufacturer)) {
               return capitalizeFirst(model);
          } else {
               return capitalizeFirst(manufacturer) + " " + model;
          }
     }

     public String getOsVersion(){
          return Build.VERSION.RELEASE;
     }

     public String getPlatformCode(){
          return "A";
     }
}
