/*
 * Request body for the appointment list call, written to JSON by Jackson under the keys in each
 * @JsonProperty. COMMAND stays at GET_APPOINTMENT_LIST because no setter changes it. Callers fill
 * the other fields through setters, with no getters; a setter never called leaves its field null,
 * and the paging values go out as strings. @Keep keeps the class when the app is minified.
 */
package com.ixmedex.modules.appointment.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class AppointmentRequestDao
{
    @JsonProperty("COMMAND")
    private String strCommand = "GET_APPOINTMENT_LIST";

    @JsonProperty("device_id")
    private String deviceId;

    @JsonProperty("log_id")
    private String logId;

    @JsonProperty("patient_portal_login_id")
    private String loginId;

    @JsonProperty("patient_id")
    private String patiendtId;

    @JsonProperty("record_per_page")
    private String recordPerPage;

    @JsonProperty("start")
    private String startRecord;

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

    public void setRecordPerPage(String recordPerPage)
    {
        this.recordPerPage = recordPerPage;
    }

    public void setStartRecord(String startRecord)
    {
        this.startRecord = startRecord;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
