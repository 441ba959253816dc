package com.ixmedex.modules.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import com.ixmedex.modules.ThemeColors

/**
 * A button filled with the clinic's theme colours: black normally, orange when pressed or selected
 * (ThemeColors.createColorStateList), with white text.
 */
class ConfigurableButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    init {
        ViewCompat.setBackgroundTintList(this, ThemeColors.getInstance().createColorStateList())
        setTextColor(android.graphics.Color.WHITE)
    }
}
