/*
 * Login-screen contract that fetches screen data, checks an existing session, signs in with
 * credentials and fetches parameters, and inherits release.
 */
package com.ixmedex.imscare.login.presenter;

public interface LoginPresenter extends BaseLoginPresenter {

    public void fetchLoginData();

    public void checkSession();

    public void login(String username, String password, boolean isUseRememberKey);

    public void fetchParameters();
}
