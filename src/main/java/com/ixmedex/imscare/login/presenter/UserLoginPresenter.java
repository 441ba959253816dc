/*
 * Contract for sending a request made of two strings from the user login screen.
 */
package com.ixmedex.imscare.login.presenter;

public interface UserLoginPresenter {
    public void loginWithCredentials(String username, String password);
}
