package com.ixmedex.commonutils.parent;

/**
 *
 * View to load data
 */

public interface LoadingView {
    void showLoader();

    void hideLoader();

    /**
     * Shows an error text to the user, alongside showLoader and hideLoader.
     */
    void showError(String error);
}
