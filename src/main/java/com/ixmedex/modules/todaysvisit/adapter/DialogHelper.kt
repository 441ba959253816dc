/*
 * Wraps a MaterialDialog that shows a title above a RecyclerView list. Callers must call create,
 * then setTitle and setAdapter, before show. Those fields are lateinit and throw if read before
 * they are set. cancelable starts false and showPositiveButton starts true. show applies every
 * setting to the dialog in one chain and opens it, and dismiss closes the dialog built by create.
 */
package com.ixmedex.modules.todaysvisit.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.ixmedex.modules.DimenIds
import com.ixmedex.modules.ResourceIds

public class DialogHelper() {
    private lateinit var materialDialog: MaterialDialog
    private var cancelable = false
    private var showPositiveButton = true

    private lateinit var title: String
    private lateinit var recyclerViewAdapter: RecyclerView.Adapter<*>
    /**
     * Calling this again replaces the dialog, so dismiss then no longer reaches one that is
     * already open.
     */
    fun create(context: Context) {
        materialDialog = MaterialDialog(context)
    }

    fun dismiss() {
        materialDialog.dismiss()
    }

    fun setAdapter(pRecyclerViewAdapter: RecyclerView.Adapter<*>) {
        this.recyclerViewAdapter = pRecyclerViewAdapter
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setShowPositiveButton(showPositiveButton: Boolean) {
        this.showPositiveButton = showPositiveButton
    }

    fun setTitle(pTitle: String) {
        this.title = pTitle
    }

    fun show() {
        materialDialog.title(text = title).customListAdapter(recyclerViewAdapter)
            .cornerRadius(res = DimenIds.dialogCornerRadius)
            .cancelable(cancelable)
        if (showPositiveButton) {
            // Only the label resource is given, with no click callback.
            materialDialog.positiveButton(ResourceIds.dialogPositiveButton)
        }
        materialDialog.show()
    }
}
