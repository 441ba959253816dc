package com.ixmedex.modules.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixmedex.modules.ThemeColors

/**
 * An icon tinted with the clinic's primary colour.
 */
class PrimaryColorImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        setColorFilter(ThemeColors.getInstance().getOrangeColor())
    }
}
