package com.ixmedex.commonutils.parent;

public interface ScreenActions {
    void onCancel();

    /**
     * @param message message to be shown
     */
    void showMessage(String message);

    /**
     * Asks the screen to retry. onCancel is the alternative action.
     */
    void onRetry();

}
