/*
 * Spinner whose setSelection calls report every choice to the OnItemSelectedListener, including a
 * choice of the position that is already selected.
 */
package com.ixmedex.modules.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

class NSpinner : AppCompatSpinner {
    /**
     * A null context throws here because of the !! assertion.
     */
    constructor(context: Context?, set: AttributeSet?) : super(context!!, set)

    override fun setSelection(position: Int, animate: Boolean) {
        // The check runs before super.setSelection because afterwards selectedItemPosition already
        // equals position, so a new choice would look like a repeat and the listener would fire
        // twice.
        val sameSelected = position == selectedItemPosition
        super.setSelection(position, animate)
        if (sameSelected) {
            onItemSelectedListener?.onItemSelected(
                this,
                selectedView,
                position,
                selectedItemId
            )
        }
    }


    override fun setSelection(position: Int) {
        val sameSelected = position == selectedItemPosition
        super.setSelection(position)
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            onItemSelectedListener?.onItemSelected(
                this,
                selectedView,
                position,
                selectedItemId
            )
        }
    }
}
