/*
 * Holds the fields of a request that saves a new message, which Jackson serializes to JSON under
 * the annotated keys. No setter changes COMMAND, so it stays SAVE_MESSAGE. The privacy flag and
 * the recipient are plain strings, so callers pass text values.
 */
package com.ixmedex.modules.messages.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class SendMessageRequestDao {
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
    @JsonProperty("message")
    private String message;
    /**
     * Sent as a string, matching the String isPrivate parameter of sendNewMessage.
     */
    @JsonProperty("is_private")
    private String isPrivate;
    @JsonProperty("COMMAND")
    private String strCommand = "SAVE_MESSAGE";
    /**
     * Uses the same for_ims_user key that a received Messages entry exposes through getForImsUser.
     */
    @JsonProperty("for_ims_user")
    private String forImsUser;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setForImsUser(String forImsUser) {
        this.forImsUser = forImsUser;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPatiendtId(String patiendtId) {
        this.patiendtId = patiendtId;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
