/*
 * Callback that receives a failure message string from an operation.
 */
package com.ixmedex.imscare.registration.model;

public interface ErrorCallback {

    void onError(String errorMsg);
}
