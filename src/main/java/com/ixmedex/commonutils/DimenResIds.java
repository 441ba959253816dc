/*
 * Holds one dimension resource id as a public constant for other classes.
 */
package com.ixmedex.commonutils;

import androidx.annotation.DimenRes;

public final class DimenResIds {
    public static final @DimenRes int resId = R.dimen.universal_padding;
}
