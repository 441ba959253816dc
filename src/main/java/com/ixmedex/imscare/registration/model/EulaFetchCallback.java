/*
 * Reports the outcome of fetching the EULA: success, or failure with a message.
 */
package com.ixmedex.imscare.registration.model;

public interface EulaFetchCallback {

    void onSuccess();

    void onFailure(String errorMessage);
}
