/*
 * Host callbacks for showing progress, reporting an error message and retrying.
 */
package com.ixmedex.modules.messages.model;

public interface MessagesHost {
    void showProgress();
    void hideProgress();
    void showError2(String errorMessage);
    void onRetry();
}
