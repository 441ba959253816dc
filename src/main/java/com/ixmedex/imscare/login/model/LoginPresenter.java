package com.ixmedex.imscare.login.model;

/**
 * Each step receives the LoginView explicitly, in addition to the one set through attachView.
 */
public interface LoginPresenter extends ViewAttachable<LoginView> {

    void onLoginStarted(LoginView view);

    void onCredentialsChecked(String username, String password, boolean keepSignedIn, LoginView view);

    void onLoginCompleted(LoginView view);

    void onLoginFailed(LoginView view);
}
