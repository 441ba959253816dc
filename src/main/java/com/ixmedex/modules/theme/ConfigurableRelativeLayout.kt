/*
 * A LinearLayout that tints each background drawable set on it with the theme's black color.
 */
package com.ixmedex.modules.theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.ixmedex.modules.ThemeColors

internal class ConfigurableRelativeLayout(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    override fun setBackground(background: Drawable) {
        // Tinting happens before super, so the view takes the drawable already tinted.
        DrawableCompat.setTint(background, ThemeColors.getInstance().getBlackColor())
        super.setBackground(background)
    }
}
