/*
 * Delivers three values together: a flag named for an OS conflict, an error callback and an error
 * message.
 */
package com.ixmedex.imscare.registration.model;

public interface ResultCallback {

    void onResult(boolean isResultOsConflict, ErrorCallback errorCallback, String errorMsg);
}
