/*
 * Holds the fields of a message-list request, which Jackson writes out as JSON under the annotated
 * keys. The class exposes setters only, so it is filled in code and then serialized. The @Keep
 * annotation stops the build's code shrinker from stripping or renaming it.
 */
package com.ixmedex.modules.messages.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request DAO for loading the message list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class MessageRequestDao {
    @JsonProperty("username")
    private String userName;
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
     * No setter touches this field, so every instance built in code sends GET_MESSAGE_LIST as its
     * command.
     */
    @JsonProperty("COMMAND")
    private String strCommand = "GET_MESSAGE_LIST";
    /**
     * The page size and the start offset are strings, so numeric paging values must be turned into
     * text before they are set.
     */
    @JsonProperty("record_per_page")
    private String recordPerPage;
    @JsonProperty("start")
    private String startRecord;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public void setRecordPerPage(String recordPerPage) {
        this.recordPerPage = recordPerPage;
    }

    public void setStartRecord(String startRecord) {
        this.startRecord = startRecord;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
