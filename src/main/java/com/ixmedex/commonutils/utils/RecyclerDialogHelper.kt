/*
 * Builds a non-cancelable list dialog. A caller first calls createDialog, then sets the title,
 * cancel text and RecyclerView adapter. showDialog then applies them to the MaterialDialog and
 * shows it, and dismissDialog closes it from outside.
 */
package com.ixmedex.commonutils.utils

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.customListAdapter
import com.ixmedex.commonutils.DimenResIds

class RecyclerDialogHelper {

    private lateinit var materialDialog: MaterialDialog
    private lateinit var title: String
    private lateinit var cancelText: String

    private lateinit var recyclerViewAdapter: RecyclerView.Adapter<*>

    fun createDialog(context: Context){
        materialDialog = MaterialDialog(context)
    }

    fun dismissDialog(){
        materialDialog.dismiss()
    }

    fun setRecyclerViewAdapter(pRecyclerViewAdapter: RecyclerView.Adapter<*>){
       recyclerViewAdapter = pRecyclerViewAdapter
    }

    fun setCancelText(pCancelText: String){
        cancelText = pCancelText
    }

    fun setTitle(pTitle: String){
        title = pTitle
    }

    /**
     * Every lateinit field must be set before this call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    fun showDialog(){
        materialDialog.title(text = title)

        materialDialog.customListAdapter(recyclerViewAdapter)

        materialDialog.maxWidth(null, DimenResIds.resId)
        materialDialog.negativeButton(null, cancelText)
        materialDialog.negativeButton {
            materialDialog.dismiss()
        }
        // With cancelable off, back presses and outside taps leave the dialog open; only the
        // cancel button or dismissDialog closes it.
        materialDialog.cancelable(false)
        materialDialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(Color.BLACK)
        materialDialog.show()
    }
}
