/*
 * Single result method carrying a message, a ForgotPasswordCallback and another string.
 */
package com.ixmedex.imscare.login.model;

public interface ForgotUsernameCallback {
    void onForgotRequestResult(String message, ForgotPasswordCallback callback, String s);
}
