/*
 * Exposes a color resource id; BaseListFragment tints its swipe-refresh indicator with it.
 */
package com.ixmedex.commonutils;

import androidx.annotation.ColorRes;

public final class ColorResIds {
    public static final @ColorRes int resId = R.color.colorPrimary;
}
