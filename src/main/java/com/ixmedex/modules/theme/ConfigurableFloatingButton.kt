/*
 * Wraps one ThemeColors colour in a single-colour ColorStateList, so the button shows that same
 * fill whether pressed, focused or disabled.
 */
package com.ixmedex.modules.theme

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixmedex.modules.ThemeColors

/**
 * A floating action button in the clinic's accent (orange) colour.
 */
class ConfigurableFloatingButton(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {
    /**
     * The colour is read once, at construction; a later change in ThemeColors does not repaint an
     * existing button.
     */
    init {
        backgroundTintList = ColorStateList.valueOf(ThemeColors.getInstance().getOrangeColor())
    }
}
