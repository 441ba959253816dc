/*
 * Reports a forgot-password outcome as either a success or an error message.
 */
package com.ixmedex.imscare.login.model;

public interface ForgotPasswordCallback {

    void onForgotSuccess(String msg);

    void onForgotError(String msg);
}
