/*
 * Provides an AppCompat text field that tells registered UpdateListener objects when text is
 * pasted from its context menu. Cut and copy are routed to hooks that do nothing.
 */
package com.ixmedex.imscare.televisit.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class TelevisitEdittext : AppCompatEditText {
    var listeners: ArrayList<UpdateListener> = ArrayList()
    fun addListener(listener: UpdateListener) {
        try {
            listeners.add(listener)
        } catch (nullPointerException: NullPointerException) {
            nullPointerException.printStackTrace()
        }
    }

    fun notifyListeners() {
        for (listener in listeners) listener.onUpdate()
    }

    /**
     * Only the two-argument constructor exists, which the layout inflater uses when the view is
     * declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The superclass handles the action first, so listeners notified on paste already see the
        // pasted text in the field.
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> notifyListeners()
            android.R.id.cut -> onCut()
            android.R.id.copy -> onCopy()
        }
        return consumed
    }

    /**
     * Called after a cut from the context menu; does nothing.
     */
    fun onCut() {}

    /**
     * Called after a copy from the context menu; does nothing.
     */
    fun onCopy() {}
}
