package com.ixmedex.commonutils.network;

/**
 * Listener for session expired
 */

public interface SessionExpiredListener {
    /**
     * Called instead of the result callback when a session-ending code arrives.
     */
    void onSessionExpired();
}
