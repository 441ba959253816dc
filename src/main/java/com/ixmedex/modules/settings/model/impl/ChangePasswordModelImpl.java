/*
 * Builds a password-change request from the user's old and new passwords plus the current
 * session's identifiers. It sends the request through the shared request handler and turns each
 * outcome into exactly one ChangePasswordCallback call. Success forwards the server's message;
 * network and server errors both forward their error text.
 */
package com.ixmedex.modules.settings.model.impl;

import android.os.Bundle;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.settings.api.ChangePasswordApi;
import com.ixmedex.modules.settings.model.ChangePasswordCallback;
import com.ixmedex.modules.settings.model.ChangePasswordRequestDao;
import com.ixmedex.modules.settings.model.SettingsModel;

public class ChangePasswordModelImpl implements SettingsModel {

    private ApiRequestHandler<String> client;
    private ChangePasswordApi passwordApi;
    private ChangePasswordCallback callback;

    public ChangePasswordModelImpl(ChangePasswordApi passwordApi, ApiRequestHandler client) {
        this.passwordApi = passwordApi;
        this.client = client;
    }

    @Override
    public void changePassword(Bundle data, ChangePasswordCallback callback) {
        this.callback = callback;
        // The Bundle keys contain spaces. A missing key yields null, and that null is set on the
        // request.
        String oldPassword = data.getString("old password");
        String newPassword = data.getString("new password");

        // Device id, token, log id, login id and patient id are read from the Session singleton at
        // the moment of the call.
        Session session = Session.getInstance();
        ChangePasswordRequestDao changePasswordRequestDao = new ChangePasswordRequestDao();
        changePasswordRequestDao.setDeviceId(session.getPushToken());
        changePasswordRequestDao.setToken(session.getToken());
        changePasswordRequestDao.setLogId(session.getLogId());
        changePasswordRequestDao.setLoginId(session.getLoginId());
        changePasswordRequestDao.setPatientId(session.getPatientId());
        changePasswordRequestDao.setStrOldPassword(oldPassword);
        changePasswordRequestDao.setStrNewPassword(newPassword);

        client.executeWrapped(passwordApi.changePassword(changePasswordRequestDao),
                new ResponseCallback<String>() {
                    // The response body is ignored; only the message text reaches the caller.
                    @Override
                    public void onSuccess(String unused, String msg) {
                        ChangePasswordModelImpl.this.callback.onSuccess(msg);
                    }

                    @Override
                    public void onError(int code, String message) {
                        ChangePasswordModelImpl.this.callback.onError(message);

                    }


                    @Override
                    public void onServerError(int code, String error, String body) {
                        // Code -2 (OLD_PASSWORD_MISMATCH) and every other code both forward the
                        // server's error text, so the caller receives the same onError either way.
                        // The body is not read.
                        if (code == ChangePasswordRequestDao.OLD_PASSWORD_MISMATCH) {
                            ChangePasswordModelImpl.this.callback.onError(error);
                        } else {
                            ChangePasswordModelImpl.this.callback.onError(error);
                        }
                    }
                });
    }
}
