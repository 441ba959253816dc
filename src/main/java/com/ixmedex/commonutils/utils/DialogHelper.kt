/*
 * Builds, shows and returns MaterialDialog instances. Each message variant uses the given title or
 * the app name, adds a message when one is given, and adds a button for each non-null button text,
 * colored black; it then rounds the corners and shows the dialog before returning it. The two
 * plain message variants differ only in the callback interface they accept, and both run the
 * callback and then dismiss. The wrapped variant turns off the library's automatic dismissal and
 * never dismisses the dialog itself. The custom view variant puts a caller's view in a bottom
 * sheet.
 */
package com.ixmedex.commonutils.utils

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.ixmedex.commonutils.R

object DialogHelper {

    /**
     * Adds a button only when its text is non-null.
     */
    @JvmStatic
    fun showMessageDialog(
        context: Context, title: String?, message: String?, isCancel: Boolean,
        positiveText: String?, negativeText: String?, neutralText: String?,
        positiveCallback: DialogCallbacks.DialogCallback?,
        negativeCallback: DialogCallbacks.DialogCallback?,
        neutralCallback: DialogCallbacks.DialogCallback?
    ): MaterialDialog {
        val dialog = MaterialDialog(context)
        // A null or empty title both fall back to the app_name string, so every dialog shows a
        // title.
        dialog.title(text = if (title.isNullOrEmpty()) context.getString(R.string.app_name) else title)
        // Only a null message is skipped; an empty string is still passed to the dialog.
        message?.let { dialog.message(text = it) }
        dialog.cancelable(isCancel)
        positiveText?.let {
            dialog.positiveButton(text = it)
            // Inside this handler, it is the MaterialDialog passed in by the library, not the
            // button text from the enclosing let. The callback runs before dismiss, so it sees the
            // dialog still showing.
            dialog.positiveButton {
                positiveCallback?.onClick(it, DialogInterface.BUTTON_POSITIVE)
                it.dismiss()
            }
            // This styling must follow the positiveButton call, because it looks the button view
            // up by WhichButton and sets it black through both updateTextColor and setTextColor.
            dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(Color.BLACK)
            dialog.getActionButton(WhichButton.POSITIVE).setTextColor(Color.BLACK)
        }

        negativeText?.let {
            dialog.negativeButton(text = it)
            dialog.negativeButton {
                // The negative and neutral handlers use the outer dialog variable rather than the
                // handler argument; both point to the dialog built here.
                negativeCallback?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            }
            dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(Color.BLACK)
            dialog.getActionButton(WhichButton.NEGATIVE).setTextColor(Color.BLACK)
        }

        neutralText?.let {
            dialog.neutralButton(text = it)
            dialog.neutralButton {
                neutralCallback?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                dialog.dismiss()
            }
            dialog.getActionButton(WhichButton.NEUTRAL).setTextColor(Color.BLACK)
            dialog.getActionButton(WhichButton.NEUTRAL).updateTextColor(Color.BLACK)
        }
        // Passing null for the literal value makes the radius come from the corner_radius
        // dimension resource.
        dialog.cornerRadius(null, R.dimen.corner_radius)
        // The dialog is shown before it is returned, so callers get a dialog that is already on
        // screen and can dismiss or update it.
        dialog.show()
        return dialog
    }

    /**
     * Built the same way as showMessageDialog; the only difference is that the callbacks are
     * DialogUtils.DialogClickListener instances.
     */
    @JvmStatic
    fun showMessageDialog2(
        context: Context, title: String?, message: String?, isCancel: Boolean,
        positiveText: String?, negativeText: String?, neutralText: String?,
        positiveCallback: DialogUtils.DialogClickListener?,
        negativeCallback: DialogUtils.DialogClickListener?,
        neutralCallback: DialogUtils.DialogClickListener?
    ): MaterialDialog {
        val dialog = MaterialDialog(context)
        dialog.title(text = if (title.isNullOrEmpty()) context.getString(R.string.app_name) else title)
        message?.let {
            dialog.message(text = it)
        }
        dialog.cancelable(isCancel)
        positiveText?.let {
            dialog.positiveButton(text = it)
            dialog.positiveButton {
                positiveCallback?.onClick(it, DialogInterface.BUTTON_POSITIVE)
                it.dismiss()
            }
            dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(Color.BLACK)
            dialog.getActionButton(WhichButton.POSITIVE).setTextColor(Color.BLACK)
        }

        negativeText?.let {
            dialog.negativeButton(text = it)
            dialog.negativeButton {
                negativeCallback?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            }
            dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(Color.BLACK)
            dialog.getActionButton(WhichButton.NEGATIVE).setTextColor(Color.BLACK)
        }

        neutralText?.let {
            dialog.neutralButton(text = it)
            dialog.neutralButton {
                neutralCallback?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                dialog.dismiss()
            }
            dialog.getActionButton(WhichButton.NEUTRAL).setTextColor(Color.BLACK)
            dialog.getActionButton(WhichButton.NEUTRAL).updateTextColor(Color.BLACK)
        }
        dialog.cornerRadius(null, R.dimen.corner_radius)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showWrappedMessageDialog(
        context: Context, title: String?, message: String?, isCancel: Boolean,
        positiveText: String?, negativeText: String?, neutralText: String?,
        positiveCallback: DialogUtils.DialogClickListener?,
        negativeCallback: DialogUtils.DialogClickListener?,
        neutralCallback: DialogUtils.DialogClickListener?
    ): MaterialDialog {
        // noAutoDismiss stops the library from closing the dialog on button presses. If isCancel
        // is also false, the dialog closes only when callback code dismisses the dialog it
        // receives.
        val dialog = MaterialDialog(context).noAutoDismiss()
        dialog.title(text = if (title.isNullOrEmpty()) context.getString(R.string.app_name) else title)
        message?.let {
            dialog.message(text = it)
        }
        dialog.cancelable(isCancel)
        positiveText?.let {
            dialog.positiveButton(text = it)
            dialog.positiveButton {
                // Unlike the other message variants, no dismiss follows the callback, so the
                // dialog stays visible after the callback returns.
                positiveCallback?.onClick(it, DialogInterface.BUTTON_POSITIVE)
            }
            dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(Color.BLACK)
            dialog.getActionButton(WhichButton.POSITIVE).setTextColor(Color.BLACK)
        }

        negativeText?.let {
            dialog.negativeButton(text = it)
            dialog.negativeButton {
                negativeCallback?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
            dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(Color.BLACK)
            dialog.getActionButton(WhichButton.NEGATIVE).setTextColor(Color.BLACK)
        }

        neutralText?.let {
            dialog.neutralButton(text = it)
            dialog.neutralButton {
                neutralCallback?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
            }
            dialog.getActionButton(WhichButton.NEUTRAL).setTextColor(Color.BLACK)
            dialog.getActionButton(WhichButton.NEUTRAL).updateTextColor(Color.BLACK)
        }
        dialog.cornerRadius(null, R.dimen.corner_radius)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showCustomViewDialog(
        context: Context,
        title: String?,
        view: View,
        negativeText: String?
    ): MaterialDialog {
        // WRAP_CONTENT layout mode sizes the bottom sheet to its content.
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.title(text = if (title.isNullOrEmpty()) context.getString(R.string.app_name) else title)
        // scrollable lets long content scroll inside the sheet, and horizontalPadding adds the
        // dialog's side padding around the view.
        dialog.customView(view = view, scrollable = true, horizontalPadding = true)

        // No click handler is attached, so this button closes the sheet only through the library's
        // default auto-dismiss. A null text leaves the sheet with no button at all, and cancelable
        // is never set here.
        negativeText?.let {
            dialog.negativeButton(text = it)
        }

        dialog.cornerRadius(null, R.dimen.corner_radius)
        dialog.show()

        return dialog
    }
}
