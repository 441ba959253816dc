package com.ixmedex.modules.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixmedex.modules.ThemeColors

/**
 * A text view (link-like action text) drawn in the clinic's primary colour.
 */
class PrimaryColorTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setDefaultTextColor()
    }

    /** Puts the text back in the clinic's primary colour (after another colour was set). */
    fun setDefaultTextColor() {
        setTextColor(ThemeColors.getInstance().getOrangeColor())
    }
}
