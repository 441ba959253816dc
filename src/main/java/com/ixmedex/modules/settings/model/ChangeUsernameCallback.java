package com.ixmedex.modules.settings.model;

/**
 * Gets the server's message on success, or the error text on a server or network error.
 */
public interface ChangeUsernameCallback {

    void onSuccess(String message);

    void onError(String message);
}
