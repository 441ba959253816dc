/*
 * Holds one static TelemedicineCallback; setCallback replaces it and notifyCallback calls its
 * onFinished, doing nothing while none is set.
 */
package com.ixmedex.telemedicine.callbacks;

public class CallbackRegistry {
    static TelemedicineCallback callback = null;

    public static void setCallback(TelemedicineCallback callback) {
        CallbackRegistry.callback = callback;
    }

    public static void notifyCallback() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    public interface TelemedicineCallback {
        public void onFinished();
    }
}
