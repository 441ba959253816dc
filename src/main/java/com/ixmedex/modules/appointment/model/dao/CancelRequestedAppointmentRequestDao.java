/*
 * Request body for cancelling a requested appointment, serialized by Jackson from the annotated
 * private fields. COMMAND stays CANCEL_REQUESTED_APPOINTMENT because no setter touches it. The
 * appointment id goes under the key "id" rather than cancel_id. Fields left unset stay null; there
 * are no getters, and @Keep keeps the class when the app is minified.
 */
package com.ixmedex.modules.appointment.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class CancelRequestedAppointmentRequestDao
{
    @JsonProperty("COMMAND")
    private String strCommand = "CANCEL_REQUESTED_APPOINTMENT";

    @JsonProperty("id")
    private String appointmentId;

    @JsonProperty("device_id")
    private String deviceId;

    @JsonProperty("log_id")
    private String logId;

    @JsonProperty("patient_portal_login_id")
    private String loginId;

    @JsonProperty("patient_id")
    private String patiendtId;

    @JsonProperty("token")
    private String token;

    public void setAppointmentId(String appointmentId)
    {
        this.appointmentId = appointmentId;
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

    public void setToken(String token)
    {
        this.token = token;
    }
}
