/*
 * Results of AppUtils.getNetworkType, which returns null instead when no network is active.
 */
package com.ixmedex.modules.utils;

public enum NetworkType {
    MOBILE_DATA, WIFI, OTHER
}
