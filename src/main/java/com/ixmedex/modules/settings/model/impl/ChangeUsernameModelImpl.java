/*
 * Builds a username-change request from the current username, the password and the new username,
 * plus the session's identifiers. It sends the request through the shared request handler and
 * reports each outcome with one ChangeUsernameCallback call. The callback is kept in a field, and
 * the response handlers read that field when the answer arrives. Success passes on the server's
 * message, and every error path passes on the error text.
 */
package com.ixmedex.modules.settings.model.impl;

import android.os.Bundle;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.settings.api.ChangeUsernameApi;
import com.ixmedex.modules.settings.model.AltSettingsModel;
import com.ixmedex.modules.settings.model.ChangeUsernameCallback;
import com.ixmedex.modules.settings.model.dao.ChangeUsernameRequestDao;

public class ChangeUsernameModelImpl implements AltSettingsModel {

    private ChangeUsernameApi usernameApi;
    private ApiRequestHandler<String> client;
    private ChangeUsernameCallback callback;

    public ChangeUsernameModelImpl(ChangeUsernameApi usernameApi, ApiRequestHandler client) {
        this.usernameApi = usernameApi;
        this.client = client;
    }


    @Override
    public void changeUsername(Bundle data, ChangeUsernameCallback callback) {

        // Keys are read with spaces as written; any missing key gives null, which is then set on
        // the request.
        String currentUsername = data.getString("current username");
        // The value under "password" goes to setStrPassword, which becomes the request's password
        // property.
        String oldPassword = data.getString("password");
        String newUsername = data.getString("new username");
        this.callback = callback;

        // Identifiers come from the Session singleton at call time; device_id is the push token.
        Session session = Session.getInstance();
        ChangeUsernameRequestDao changeUsernameRequestDao = new ChangeUsernameRequestDao();
        changeUsernameRequestDao.setDeviceId(session.getPushToken());
        changeUsernameRequestDao.setToken(session.getToken());
        changeUsernameRequestDao.setLogId(session.getLogId());
        changeUsernameRequestDao.setLoginId(session.getLoginId());
        changeUsernameRequestDao.setPatientId(session.getPatientId());
        changeUsernameRequestDao.setStrPassword(oldPassword);
        changeUsernameRequestDao.setStrCurrentUsername(currentUsername);
        changeUsernameRequestDao.setStrNewUsername(newUsername);

        client.executeWrapped(usernameApi.changeUsername(changeUsernameRequestDao),
                new ResponseCallback<String>() {
                    // The response body is ignored; only the message text reaches the caller.
                    @Override
                    public void onSuccess(String body, String msg) {
                        ChangeUsernameModelImpl.this.callback.onSuccess(msg);
                    }

                    @Override
                    public void onError(int code, String message) {
                        ChangeUsernameModelImpl.this.callback.onError(message);
                    }

                    @Override
                    public void onServerError(int code, String errorMessage, String body) {
                        // The branches test the literal values of CANNOT_CHANGE_USERNAME (-5),
                        // CURRENT_NEW_USERNAME_SAME (-7), CURRENT_USERNAME_INCORRECT (-10),
                        // OLD_PASSWORD_MISMATCH (-2), USERNAME_LIMIT (-3) and
                        // USERNAME_ALREADY_TAKEN (-9). Each branch, like the final else, passes
                        // the same error text to onError, so a -9 reply, for example, reaches the
                        // caller only as the server's message.
                        if (code == -5) {
                            ChangeUsernameModelImpl.this.callback.onError(errorMessage);
                        } else if (code == -7) {
                            ChangeUsernameModelImpl.this.callback.onError(errorMessage);
                        } else if (code == -10) {
                            ChangeUsernameModelImpl.this.callback.onError(errorMessage);
                        } else if (code == -2) {
                            ChangeUsernameModelImpl.this.callback.onError(errorMessage);
                        } else if (code == -3) {
                            ChangeUsernameModelImpl.this.callback.onError(errorMessage);
                        } else if (code == -9) {
                            ChangeUsernameModelImpl.this.callback.onError(errorMessage);
                        } else {
                            ChangeUsernameModelImpl.this.callback.onError(errorMessage);
                        }
                    }
                });

    }

}
