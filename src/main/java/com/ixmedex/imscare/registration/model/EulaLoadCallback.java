/*
 * Starts loading the EULA and reports the outcome to the given fetch callback.
 */
package com.ixmedex.imscare.registration.model;

public interface EulaLoadCallback {

    void loadEula(EulaFetchCallback callback);
}
