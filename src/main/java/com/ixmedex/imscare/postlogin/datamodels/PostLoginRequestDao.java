/*
 * Request body for the post-login call, written by Jackson. Each private field is serialised under
 * the key in its JsonProperty annotation, and unknown keys are ignored when a body is read into
 * this class. PostLoginModelImpl fills it through the setters. Keep stops code shrinking from
 * removing or renaming the class, which reflection-based serialisation depends on.
 */
package com.ixmedex.imscare.postlogin.datamodels;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class PostLoginRequestDao {

    /**
     * Has no setter, so every request carries POST_LOGIN under COMMAND.
     */
    @JsonProperty("COMMAND")
    private String strCommand="POST_LOGIN";

    @JsonProperty("token")
    private String strToken;

    @JsonProperty("patient_id")
    private String strPatientId;

    @JsonProperty("patient_portal_login_id")
    private String strPatientPortalLoginId;

    @JsonProperty("log_id")
    private String strLogId;

    /**
     * Defaults to an empty string, so it is never null unless a caller passes null to its setter.
     */
    @JsonProperty("office_code")
    private String office_code="";

    /**
     * Holds a numeric UTC offset such as +0530, formatted from the device's default time zone.
     */
    @JsonProperty("device_timezone")
    private String mSTRdeviceTimezone;

    @JsonProperty("device_id")
    private String strDeviceId;

    @JsonProperty("os_version")
    private String strOsVersion;

    @JsonProperty("model_no")
    private String strModelNo;

    @JsonProperty("device_type")
    private String strDeviceType;

    @JsonProperty("device_token")
    private String strDeviceToken;

    @JsonProperty("app_version")
    private String strAppVersion;

    @JsonProperty("device_name")
    private String strDeviceName;


    /**
     * Only the six device and app fields have getters; Jackson reaches the remaining fields
     * through their annotations.
     */
    public String getStrAppVersion() {
        return strAppVersion;
    }

    public String getStrDeviceName() {
        return strDeviceName;
    }

    public String getStrDeviceToken() {
        return strDeviceToken;
    }

    public String getStrDeviceType() {
        return strDeviceType;
    }

    public String getStrModelNo() {
        return strModelNo;
    }

    public String getStrOsVersion() {
        return strOsVersion;
    }

    public void setOffice_code(String office_code) {
        this.office_code = office_code;
    }

    public void setStrAppVersion(String strAppVersion) {
        this.strAppVersion = strAppVersion;
    }

    public void setStrDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public void setStrDeviceName(String strDeviceName) {
        this.strDeviceName = strDeviceName;
    }

    public void setStrDeviceToken(String strDeviceToken) {
        this.strDeviceToken = strDeviceToken;
    }

    public void setStrDeviceType(String strDeviceType) {
        this.strDeviceType = strDeviceType;
    }

    public void setStrLogId(String strLogId) {
        this.strLogId = strLogId;
    }

    public void setStrModelNo(String strModelNo) {
        this.strModelNo = strModelNo;
    }

    public void setStrOsVersion(String strOsVersion) {
        this.strOsVersion = strOsVersion;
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

    public void setmSTRdeviceTimezone(String mSTRdeviceTimezone) {
        this.mSTRdeviceTimezone = mSTRdeviceTimezone;
    }
}
