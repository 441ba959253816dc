/*
 * Declares the call that passes the user's terms acceptance choice onward.
 */
package com.ixmedex.imscare.registration.presenter;

public interface RegistrationSearchResultPresenter {
    void acceptTerms(boolean accepted);
}
