package com.ixmedex.modules.messages.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request DAO for marking one received message as read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class SetMessageReadRequestDao {
    @JsonProperty("patient_portal_login_id")
    private String loginId;
    @JsonProperty("device_id")
    private String deviceId;
    @JsonProperty("log_id")
    private String logId;
    @JsonProperty("token")
    private String token;
    @JsonProperty("patient_id")
    private String patiendtId;
    /**
     * Fixed command with no setter, so every instance is a set-read request.
     */
    @JsonProperty("COMMAND")
    private String strCommand = "SET_MESSAGE_READ";
    /**
     * The id of the message, as the message list gives it.
     */
    @JsonProperty("id")
    private String id;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setPatiendtId(String patiendtId) {
        this.patiendtId = patiendtId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
