/*
 * Request body for a password change, serialized by Jackson under the property names in its
 * annotations. ChangePasswordModelImpl sets every field from the current session and the user's
 * input before sending it.
 */
package com.ixmedex.modules.settings.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class ChangePasswordRequestDao extends CommandRequest {

    /**
     * Server error code that ChangePasswordModelImpl compares in onServerError; it is kept out of
     * the JSON.
     */
    @JsonIgnore
    public static final int OLD_PASSWORD_MISMATCH = -2;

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

    @JsonProperty("old_password")
    private String strOldPassword;

    @JsonProperty("new_password")
    private String strNewPassword;

    /**
     * Sent as the COMMAND property, with the same text that the constructor passes to
     * CommandRequest.
     */
    @JsonProperty("COMMAND")
    private String COMMAND = "CHANGE_PASSWORD";

    public ChangePasswordRequestDao() {
        super("CHANGE_PASSWORD");
    }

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

    public void setStrOldPassword(String strOldPassword) {
        this.strOldPassword = strOldPassword;
    }

    public void setStrNewPassword(String strNewPassword) {
        this.strNewPassword = strNewPassword;
    }
}
