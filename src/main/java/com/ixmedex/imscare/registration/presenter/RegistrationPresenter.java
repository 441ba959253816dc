/*
 * Declares the account submission call, which takes a code string and an acceptance flag.
 */
package com.ixmedex.imscare.registration.presenter;

public interface RegistrationPresenter {
    void submitAccount(String code, boolean accepted);
}
