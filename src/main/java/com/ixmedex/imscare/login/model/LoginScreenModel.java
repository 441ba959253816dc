package com.ixmedex.imscare.login.model;

/**
 * The login screen's model (login.model.impl.LoginPresenterImpl). Each step reports to the
 * callback passed with it.
 */
public interface LoginScreenModel {

    void fetchLoginData(LoginScreenCallback callback);

    void login(String username, String password, boolean keepSignedIn, LoginScreenCallback callback);

    void release(LoginScreenCallback callback);

    void checkSession(LoginScreenCallback callback);

    void fetchParameters(LoginScreenCallback callback);
}
