/*
 * Request body for a username change, serialized by Jackson under the annotated names, together
 * with the negative server error codes for that call. ChangeUsernameModelImpl sets every field
 * from the session and the user's input before sending it. Unlike the password request, this class
 * does not extend CommandRequest, so the command name travels only in its own COMMAND field.
 */
package com.ixmedex.modules.settings.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class ChangeUsernameRequestDao {

    /**
     * ChangeUsernameModelImpl matches these same numbers as literals in its server-error handler.
     */
    @JsonIgnore
    public static final int CANNOT_CHANGE_USERNAME = -5;
    @JsonIgnore
    public static final int CURRENT_NEW_USERNAME_SAME = -7;
    @JsonIgnore
    public static final int CURRENT_USERNAME_INCORRECT = -10;
    @JsonIgnore
    public static final int OLD_PASSWORD_MISMATCH = -2;
    @JsonIgnore
    public static final int USERNAME_ALREADY_TAKEN = -9;
    @JsonIgnore
    public static final int USERNAME_LIMIT = -3;

    /**
     * Filled from the session's push token.
     */
    @JsonProperty("device_id")
    private String deviceId;

    @JsonProperty("token")
    private String token;

    @JsonProperty("log_id")
    private String logId;

    @JsonProperty("patient_portal_login_id")
    private String loginId;

    @JsonProperty("patient_id")
    private String patientId;

    @JsonProperty("password")
    private String strPassword;

    @JsonProperty("current_username")
    private String strCurrentUsername;

    @JsonProperty("new_username")
    private String strNewUsername;

    @JsonProperty("COMMAND")
    private String COMMAND = "CHANGE_USERNAME";

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setStrPassword(String strPassword) {
        this.strPassword = strPassword;
    }

    public void setStrCurrentUsername(String strCurrentUsername) {
        this.strCurrentUsername = strCurrentUsername;
    }

    public void setStrNewUsername(String strNewUsername) {
        this.strNewUsername = strNewUsername;
    }
}
