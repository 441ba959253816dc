package com.ixmedex.modules.settings.model;

/**
 * Gets the server's message on success, or its error text on a server error.
 */
public interface ChangeUsernameCallback {

    void onSuccess(String message);

    void onError(String message);
}
