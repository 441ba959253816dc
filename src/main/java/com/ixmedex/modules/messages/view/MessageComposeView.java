/*
 * Operations a compose screen exposes so its caller can report results, clear input and close the
 * screen.
 */
package com.ixmedex.modules.messages.view;

public interface MessageComposeView {
    void showSuccess(String msg);

    void showWarning(String msg);

    void dismissDialog();

    void hideKeyboard();

    void finishCompose();

    void clearInput();

}
