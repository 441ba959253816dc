// Stand-in for com.codemybrainsout.onboarding:onboarder (AhoyOnboarderCard). The served 1.0.4 is
// built on the old android.support library and not used beside androidx here. Written from this
// app's calls only: one intro page (title, description and image resources, and its colours).
package com.codemybrainsout.onboarder;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class AhoyOnboarderCard {

    final int titleResourceId;
    final int descriptionResourceId;
    final int imageResourceId;
    int backgroundColor;
    int titleColor;
    int descriptionColor;

    public AhoyOnboarderCard(@StringRes int title, @StringRes int description,
                             @DrawableRes int image) {
        this.titleResourceId = title;
        this.descriptionResourceId = description;
        this.imageResourceId = image;
    }

    /** The page's background colour, as a colour resource (0: none). */
    public void setBackgroundColor(@ColorRes int color) {
        this.backgroundColor = color;
    }

    /** The title's colour, as a colour resource (0: the default). */
    public void setTitleColor(@ColorRes int color) {
        this.titleColor = color;
    }

    /** The description's colour, as a colour resource (0: the default). */
    public void setDescriptionColor(@ColorRes int color) {
        this.descriptionColor = color;
    }
}
