/*
 * Exposes three drawable resource ids as public constants, one field per drawable, for other
 * classes to reference.
 */
package com.ixmedex.commonutils;

import androidx.annotation.DrawableRes;

public final class DrawableResIds {
    public static final @DrawableRes int firstResId = R.drawable.ic_broken_img;
    public static final @DrawableRes int secondResId = R.drawable.ic_fb_share;
    public static final @DrawableRes int thirdResId = R.drawable.ic_qa_search;
}
