/*
 * Declares the code check call, which takes an acceptance flag and a client id.
 */
package com.ixmedex.imscare.registration.presenter;

public interface EulaPresenter {
    void checkCode(boolean accepted, String clientId);
}
