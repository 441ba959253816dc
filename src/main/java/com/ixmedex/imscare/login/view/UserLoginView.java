/*
 * Adds two text displays, showUserError and showUserMessage, to ScreenActions for
 * UserLoginPresenterImpl.
 */
package com.ixmedex.imscare.login.view;

import com.ixmedex.commonutils.parent.ScreenActions;

public interface UserLoginView extends ScreenActions {

    public void showUserError(String errorMessage);
    public void showUserMessage(String message);
}
