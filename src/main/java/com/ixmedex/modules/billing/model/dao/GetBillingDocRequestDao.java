/*
 * Request body for fetching one statement file: the session identifiers plus the doc_path of the
 * chosen statement, sent under the command GET_STATEMENT_FILE. Only setters exist, so the values
 * leave through Jackson serialization of the annotated fields.
 */
package com.ixmedex.modules.billing.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class GetBillingDocRequestDao {
    @JsonProperty("log_id")
    private String logId;

    @JsonProperty("patient_id")
    private String patiendtId;

    @JsonProperty("patient_portal_login_id")
    private String loginId;

    @JsonProperty("token")
    private String token;

    @JsonProperty("device_id")
    private String deviceId;

    @JsonProperty("doc_path")
    private String docPathOfBilling;

    /**
     * Fixed on construction with no setter, so every instance sends this command under the
     * upper-case COMMAND key.
     */
    @JsonProperty("COMMAND")
    private String strCommand = "GET_STATEMENT_FILE";

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDocPathOfBilling(String docPathOfBilling) {
        this.docPathOfBilling = docPathOfBilling;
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
