/*
 * Holds the JSON body of a command call: Jackson writes each field under the key named in its
 * annotation, and the constructor fills every field but the command from the current patient
 * profile and session. Setters let a caller override any value after construction.
 */
package com.ixmedex.modules.application;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CommandRequest {
    @JsonProperty("COMMAND")
    private String strCommand;
    @JsonProperty("patient_id")
    private String strPatientId;
    @JsonProperty("log_id")
    private String strLogId;
    @JsonProperty("token")
    private String strToken;
    @JsonProperty("patient_portal_login_id")
    private String strPatientPortalLoginId;
    @JsonProperty("device_id")
    private String strDeviceId;
    @JsonProperty("app_version")
    private String app_version;
    @JsonProperty("device_name")
    private String device_name;

    /**
     * Expects PatientProfile.get() to return a profile, since getPatient_id is called on it
     * directly.
     */
    public CommandRequest(String strCommand) {
        this.strCommand = strCommand;

        // Read before the session check, so the patient id is set even when there is no session.
        this.strPatientId = PatientProfile.get().getPatient_id();
        Session session = Session.getInstance();
        // With no session, log id, token, login id, device id, app version and device_name stay
        // null.
        if (session != null) {
            this.strLogId = session.getLogId();
            this.strToken = session.getToken();
            this.strPatientPortalLoginId = session.getLoginId();
            this.strDeviceId = session.getDeviceId();
            this.app_version = session.getAppVersion();
            this.device_name = session.getLanguage();
        }
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setStrCommand(String strCommand) {
        this.strCommand = strCommand;
    }

    public void setStrDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public void setStrLogId(String strLogId) {
        this.strLogId = strLogId;
    }

    public void setStrPatientId(String strPatientId) {
        this.strPatientId = strPatientId;
    }

    public void setStrPatientPortalLoginId(String strPatientPortalLoginId) {
        this.strPatientPortalLoginId = strPatientPortalLoginId;
    }

    public void setStrToken(String strToken) {
        this.strToken = strToken;
    }
}
