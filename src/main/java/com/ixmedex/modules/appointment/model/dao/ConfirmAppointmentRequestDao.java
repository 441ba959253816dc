/*
 * Request body for confirming an appointment, serialized by Jackson through the @JsonProperty keys
 * on its private fields. COMMAND stays CONFIRM_APPOINTMENT, and the appointment is named by
 * tran_id alongside the device, log, login, patient and token values. Any setter not called leaves
 * its field null, and @Keep keeps the class through minification.
 */
package com.ixmedex.modules.appointment.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class ConfirmAppointmentRequestDao
{
    @JsonProperty("COMMAND")
    private String strCommand = "CONFIRM_APPOINTMENT";

    @JsonProperty("device_id")
    private String deviceId;

    @JsonProperty("log_id")
    private String logId;

    @JsonProperty("patient_portal_login_id")
    private String loginId;

    @JsonProperty("patient_id")
    private String patiendtId;

    @JsonProperty("tran_id")
    private String tranId;

    @JsonProperty("token")
    private String token;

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

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setTranId(String tranId)
    {
        this.tranId = tranId;
    }
}
