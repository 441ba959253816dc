/*
 * Holds one static listener and forwards fence notification ids to it; dispatch does nothing while
 * no listener is set.
 */
package com.ixmedex.imscare.services;

public class NotificationBridge {

    static Listener listener;

    public interface Listener {
        void handleFenceNotification(String fenceId);
    }

    public static void dispatch(String fenceId) {
        if (listener != null)
            listener.handleFenceNotification(fenceId);
    }

    /**
     * A new listener replaces the old one, and passing null stops delivery.
     */
    public static void setListener(Listener listener) {
        NotificationBridge.listener = listener;
    }

}
