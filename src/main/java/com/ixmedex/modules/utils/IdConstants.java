/*
 * Interface constants naming four drawable resource ids from DrawableRes, plus two aliases that
 * both resolve to firstResId.
 */
package com.ixmedex.modules.utils;

import com.ixmedex.modules.DrawableRes;

public interface IdConstants {

    int firstResId = DrawableRes.firstDrawable;
    int secondResId = DrawableRes.secondDrawable;
    int thirdResId = DrawableRes.thirdDrawable;
    int fourthResId = DrawableRes.fourthDrawable;

    int firstResIdAlias = firstResId;
    int secondResIdAlias = firstResIdAlias;
}
