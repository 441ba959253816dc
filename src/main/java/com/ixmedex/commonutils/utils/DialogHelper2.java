package com.ixmedex.commonutils.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Instance front for DialogHelper.showMessageDialog, bound to one context (Dagger's UtilsModule
 * provides it, screens also create their own). Each method builds and at once shows a
 * MaterialDialog and returns it. A null or empty title shows the app name, a null button text
 * leaves that button out, and a button first calls its callback and then dismisses the dialog.
 * Messages without a named button get an OK button (android.R.string.ok) that only closes them.
 */
public class DialogHelper2 {

    /** Button callback; which is DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    public interface DialogCallback extends DialogCallbacks.DialogCallback {
    }

    protected final Context context;

    public DialogHelper2(Context context) {
        this.context = context;
    }

    private MaterialDialog show(String title, String message, boolean cancelable,
                                String positiveText, String negativeText, String neutralText,
                                DialogCallback positiveCallback, DialogCallback negativeCallback,
                                DialogCallback neutralCallback) {
        if (context == null) {
            return null;
        }
        return DialogHelper.showMessageDialog(context, title, message, cancelable,
                positiveText, negativeText, neutralText,
                positiveCallback, negativeCallback, neutralCallback);
    }

    private String okText() {
        return context == null ? null : context.getString(android.R.string.ok);
    }

    /** Message under the app name, with OK. */
    public MaterialDialog showDialog(String message) {
        return show(null, message, true, okText(), null, null, null, null, null);
    }

    /** Same as showDialog(message). */
    public MaterialDialog showMessage(String message) {
        return showDialog(message);
    }

    /** Message under a title, with OK. */
    public MaterialDialog showDialogWithTitle(String title, String message) {
        return show(title, message, true, okText(), null, null, null, null, null);
    }

    /** Positive and negative buttons; either callback may be null, and the button then only closes. */
    public MaterialDialog showDialogWithTwoButtons(String title, String message, boolean cancelable,
                                                   String positiveText, String negativeText,
                                                   DialogCallback positiveCallback, DialogCallback negativeCallback) {
        return show(title, message, cancelable, positiveText, negativeText, null,
                positiveCallback, negativeCallback, null);
    }

    /**
     * Message with one button; the callback runs before the dialog closes. No checkbox is shown,
     * since no caller reads a checkbox state.
     */
    public MaterialDialog showDialogWithCheckbox(String title, String message, boolean cancelable,
                                                 String buttonText, DialogCallback callback) {
        return show(title, message, cancelable, buttonText, null, null, callback, null, null);
    }

    /**
     * Up to three buttons. The texts come as positive, neutral, negative and the callbacks as
     * positive, negative, neutral; a null text leaves that button out. For example a "Save",
     * "Cancel", "Discard" dialog passes (save, discard, null) callbacks, so Cancel only closes.
     * A single button, such as an "Ok" given as the third text, is shown as the negative button.
     */
    public MaterialDialog buildDialog(String title, String message, boolean cancelable,
                                      String positiveText, String neutralText, String negativeText,
                                      DialogCallback positiveCallback, DialogCallback negativeCallback,
                                      DialogCallback neutralCallback) {
        return show(title, message, cancelable, positiveText, negativeText, neutralText,
                positiveCallback, negativeCallback, neutralCallback);
    }

    /** Same as buildDialog. */
    public MaterialDialog showAlert(String title, String message, boolean cancelable,
                                    String positiveText, String neutralText, String negativeText,
                                    DialogCallback positiveCallback, DialogCallback negativeCallback,
                                    DialogCallback neutralCallback) {
        return buildDialog(title, message, cancelable, positiveText, neutralText, negativeText,
                positiveCallback, negativeCallback, neutralCallback);
    }
}
