package com.ixmedex.commonutils.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Static front for DialogHelper.showMessageDialog2: every method builds and at once shows a
 * MaterialDialog and returns it (null when no context is given). A null or empty title falls back
 * to the app name, a null button text leaves that button out, and a button first calls its
 * listener and then dismisses the dialog.
 *
 * The many names are kept because callers use them all. They come in three shapes:
 * a message with an OK button (android.R.string.ok), a message with one named button, and a
 * confirmation with a positive and a negative button. Listeners are plain
 * DialogInterface.OnClickListener, so lambdas, method references and both nested listener types
 * are accepted.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Button listener taken by DialogHelper.showMessageDialog2 and by the methods here. */
    public interface DialogClickListener extends DialogInterface.OnClickListener {
        @Override
        void onClick(DialogInterface dialog, int which);
    }

    /** Same role as DialogClickListener, kept for the callers that name it. */
    public interface ClickListener extends DialogInterface.OnClickListener {
        @Override
        void onClick(DialogInterface dialog, int which);
    }

    private static DialogClickListener wrap(DialogInterface.OnClickListener listener) {
        if (listener == null) {
            return null;
        }
        if (listener instanceof DialogClickListener) {
            return (DialogClickListener) listener;
        }
        return listener::onClick;
    }

    private static MaterialDialog show(Context context, String title, String message, boolean cancelable,
                                       String positiveText, String negativeText,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener) {
        if (context == null) {
            return null;
        }
        return DialogHelper.showMessageDialog2(context, title, message, cancelable,
                positiveText, negativeText, null,
                wrap(positiveListener), wrap(negativeListener), null);
    }

    /** A cancelable message with an OK button that only closes it. */
    private static MaterialDialog showOk(Context context, String title, String message) {
        if (context == null) {
            return null;
        }
        return show(context, title, message, true, context.getString(android.R.string.ok), null, null, null);
    }

    // ---------------------------------------------------------------- message with an OK button

    /** Message under the app name, with OK. */
    public static MaterialDialog showAlert(Context context, String message) {
        return showOk(context, null, message);
    }

    /** Message with OK; a null title shows the app name. */
    public static MaterialDialog showAlert(Context context, String title, String message) {
        return showOk(context, title, message);
    }

    /** Same as showAlert(context, title, message). */
    public static MaterialDialog showAlertDialog(Context context, String title, String message) {
        return showOk(context, title, message);
    }

    /** Same as showAlert(context, title, message). */
    public static MaterialDialog showDialog(Context context, String title, String message) {
        return showOk(context, title, message);
    }

    /** Same as showAlert(context, title, message). */
    public static MaterialDialog showInfoDialog(Context context, String title, String message) {
        return showOk(context, title, message);
    }

    /** Same as showAlert(context, message). */
    public static MaterialDialog showMessage(Context context, String message) {
        return showOk(context, null, message);
    }

    /** Same as showAlert(context, title, message). */
    public static MaterialDialog showMessage(Context context, String title, String message) {
        return showOk(context, title, message);
    }

    /** Same as showAlert(context, message). */
    public static MaterialDialog showMessageDialog(Context context, String message) {
        return showOk(context, null, message);
    }

    /** Same as showAlert(context, title, message). */
    public static MaterialDialog showMessageDialog(Context context, String title, String message) {
        return showOk(context, title, message);
    }

    /** Same as showAlert(context, title, message). */
    public static MaterialDialog showSimpleDialog(Context context, String title, String message) {
        return showOk(context, title, message);
    }

    // ---------------------------------------------------------------- message with one named button

    /** Message with one button; the listener may be null. */
    public static MaterialDialog showAlert(Context context, String title, String message, boolean cancelable,
                                           String buttonText, DialogInterface.OnClickListener listener) {
        return show(context, title, message, cancelable, buttonText, null, listener, null);
    }

    /** Message with one button and no listener. */
    public static MaterialDialog showAlertDialog(Context context, String title, String message, boolean cancelable,
                                                 String buttonText) {
        return show(context, title, message, cancelable, buttonText, null, null, null);
    }

    /** Same as showAlert with one button. */
    public static MaterialDialog showAlertDialog(Context context, String title, String message, boolean cancelable,
                                                 String buttonText, DialogInterface.OnClickListener listener) {
        return show(context, title, message, cancelable, buttonText, null, listener, null);
    }

    /**
     * Same as showAlert with one button. A null button text gives a dialog without buttons, which
     * only back or an outside tap closes when cancelable.
     */
    public static MaterialDialog showDialog(Context context, String title, String message, boolean cancelable,
                                            String buttonText, DialogInterface.OnClickListener listener) {
        return show(context, title, message, cancelable, buttonText, null, listener, null);
    }

    /** Same as showAlert with one button. */
    public static MaterialDialog showDialogWithOk(Context context, String title, String message, boolean cancelable,
                                                  String buttonText, DialogInterface.OnClickListener listener) {
        return show(context, title, message, cancelable, buttonText, null, listener, null);
    }

    /** Same as showAlert with one button. */
    public static MaterialDialog showInfoDialog(Context context, String title, String message, boolean cancelable,
                                                String buttonText, DialogInterface.OnClickListener listener) {
        return show(context, title, message, cancelable, buttonText, null, listener, null);
    }

    /** Same as showAlert with one button. */
    public static MaterialDialog showOneButtonDialog(Context context, String title, String message, boolean cancelable,
                                                     String buttonText, DialogInterface.OnClickListener listener) {
        return show(context, title, message, cancelable, buttonText, null, listener, null);
    }

    /** Same as showAlert with one button. */
    public static MaterialDialog showSingleButtonDialog(Context context, String title, String message, boolean cancelable,
                                                        String buttonText, DialogInterface.OnClickListener listener) {
        return show(context, title, message, cancelable, buttonText, null, listener, null);
    }

    /** Same as showAlert with one button. */
    public static MaterialDialog showCancelableButtonAlert(Context context, String title, String message, boolean cancelable,
                                                           String buttonText, DialogInterface.OnClickListener listener) {
        return show(context, title, message, cancelable, buttonText, null, listener, null);
    }

    /**
     * One button, not cancelable: back and outside taps are ignored, so the listener always
     * runs.
     */
    public static MaterialDialog showButtonAlert(Context context, String title, String message, String buttonText,
                                                 DialogInterface.OnClickListener listener) {
        return show(context, title, message, false, buttonText, null, listener, null);
    }

    /** Message (under a title) with one cancelable button; same as showAlert with one button. */
    public static MaterialDialog showMessageDialog(Context context, String title, String message, String buttonText,
                                                   DialogInterface.OnClickListener listener) {
        return show(context, title, message, true, buttonText, null, listener, null);
    }

    // ---------------------------------------------------------------- confirmation with two buttons

    /** Positive and negative buttons; either listener may be null, and the button then only closes. */
    public static MaterialDialog showConfirmDialog(Context context, String title, String message, boolean cancelable,
                                                   String positiveText, String negativeText,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener) {
        return show(context, title, message, cancelable, positiveText, negativeText, positiveListener, negativeListener);
    }

    /** Same as showConfirmDialog. */
    public static MaterialDialog showConfirm(Context context, String title, String message, boolean cancelable,
                                             String positiveText, String negativeText,
                                             DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener) {
        return show(context, title, message, cancelable, positiveText, negativeText, positiveListener, negativeListener);
    }

    /** Same as showConfirmDialog. */
    public static MaterialDialog showConfirmationDialog(Context context, String title, String message, boolean cancelable,
                                                        String positiveText, String negativeText,
                                                        DialogInterface.OnClickListener positiveListener,
                                                        DialogInterface.OnClickListener negativeListener) {
        return show(context, title, message, cancelable, positiveText, negativeText, positiveListener, negativeListener);
    }

    /** Same as showConfirmDialog with no negative listener. */
    public static MaterialDialog showConfirmationDialog(Context context, String title, String message, boolean cancelable,
                                                        String positiveText, String negativeText,
                                                        DialogInterface.OnClickListener positiveListener) {
        return show(context, title, message, cancelable, positiveText, negativeText, positiveListener, null);
    }

    /** Same as showConfirmDialog. */
    public static MaterialDialog showAlertDialog(Context context, String title, String message, boolean cancelable,
                                                 String positiveText, String negativeText,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener) {
        return show(context, title, message, cancelable, positiveText, negativeText, positiveListener, negativeListener);
    }

    /** Same as showConfirmDialog. */
    public static MaterialDialog showTwoButtonDialog(Context context, String title, String message, boolean cancelable,
                                                     String positiveText, String negativeText,
                                                     DialogInterface.OnClickListener positiveListener,
                                                     DialogInterface.OnClickListener negativeListener) {
        return show(context, title, message, cancelable, positiveText, negativeText, positiveListener, negativeListener);
    }

    /** Same as showConfirmDialog. */
    public static MaterialDialog showTwoButtonAlert(Context context, String title, String message, boolean cancelable,
                                                    String positiveText, String negativeText,
                                                    DialogInterface.OnClickListener positiveListener,
                                                    DialogInterface.OnClickListener negativeListener) {
        return show(context, title, message, cancelable, positiveText, negativeText, positiveListener, negativeListener);
    }

    /** Same as showConfirmDialog. */
    public static MaterialDialog showCustomDialog(Context context, String title, String message, boolean cancelable,
                                                  String positiveText, String negativeText,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {
        return show(context, title, message, cancelable, positiveText, negativeText, positiveListener, negativeListener);
    }

    /** Same as showConfirmDialog. */
    public static MaterialDialog showOptionsDialog(Context context, String title, String message, boolean cancelable,
                                                   String positiveText, String negativeText,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener) {
        return show(context, title, message, cancelable, positiveText, negativeText, positiveListener, negativeListener);
    }

    /** Same as showConfirmDialog. */
    public static MaterialDialog showUpgradeDialog(Context context, String title, String message, boolean cancelable,
                                                   String positiveText, String negativeText,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener) {
        return show(context, title, message, cancelable, positiveText, negativeText, positiveListener, negativeListener);
    }
}
