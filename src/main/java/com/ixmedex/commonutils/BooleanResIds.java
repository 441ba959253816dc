/*
 * Exposes a boolean resource id that BaseActivity reads into isTablet.
 */
package com.ixmedex.commonutils;

import androidx.annotation.BoolRes;

public final class BooleanResIds {
    public static final @BoolRes int resId = R.bool.is_tablet;
}
