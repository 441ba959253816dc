/*
 * Request body for cancelling a future appointment, serialized by Jackson with each private field
 * under its @JsonProperty key. COMMAND stays CANCEL_FUTURE_APPOINTMENT because nothing sets it.
 * The appointment goes under cancel_id, beside an optional reason and the usual device, log,
 * login, patient and token values. A setter never called leaves its field null, and @Keep keeps
 * the class through minification.
 */
package com.ixmedex.modules.appointment.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class CancelAppointmentRequestDao
{
    @JsonProperty("COMMAND")
    private String strCommand = "CANCEL_FUTURE_APPOINTMENT";

    @JsonProperty("device_id")
    private String deviceId;

    @JsonProperty("log_id")
    private String logId;

    @JsonProperty("patient_portal_login_id")
    private String loginId;

    @JsonProperty("patient_id")
    private String patiendtId;

    @JsonProperty("cancel_id")
    private String cancel_id;

    @JsonProperty("reason")
    private String reason;

    @JsonProperty("token")
    private String token;

    public void setCancel_id(String cancel_id)
    {
        this.cancel_id = cancel_id;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setLogId(String logId)
    {
        this.logId = logId;
    }

    public void setLoginId(String loginId)
    {
        this.loginId = loginId;
    }

    public void setPatiendtId(String patiendtId)
    {
        this.patiendtId = patiendtId;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
