package com.ixmedex.commonutils.utils;

import android.content.DialogInterface;

/**
 * Holder for the button callback type DialogHelper.showMessageDialog takes.
 */
public final class DialogCallbacks {

    private DialogCallbacks() {
    }

    /**
     * Called when a dialog button is pressed, before DialogHelper dismisses the dialog. which is
     * DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL (-3).
     */
    public interface DialogCallback {
        void onClick(DialogInterface dialog, int which);
    }
}
