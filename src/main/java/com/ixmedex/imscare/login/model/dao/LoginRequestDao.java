/*
 * Login request body sent as JSON with a fixed COMMAND, carrying credentials, device and app
 * details, agreement versions and a keep-signed-in flag. Callers fill it through setters, and
 * unknown keys are ignored if a payload is ever read back into this class. The static codes are
 * negative status values that @JsonIgnore keeps out of the JSON. Every value is a string, so flags
 * and dates are serialized in whatever text form the caller supplies.
 */
package com.ixmedex.imscare.login.model.dao;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginRequestDao {

    /**
     * Seven distinct negative codes between -2 and -13 with gaps, so compare against them by name
     * rather than by position or range.
     */
    @JsonIgnore
    public final static int INVALID_USERNAME_PASSWORD = -2;
    @JsonIgnore
    public final static int FIRST_TIME_LOGIN = -7;
    @JsonIgnore
    public final static int PATIENT_INACTIVE = -13;
    @JsonIgnore
    public final static int LICENCE_DETAILS = -11;
    @JsonIgnore
    public final static int DEVICE_INACTIVE = -8;
    @JsonIgnore
    public final static int USER_INACTIVE = -5;
    @JsonIgnore
    public final static int EMAIL_NOT_VERIFIED = -4;
    /**
     * Has no setter, so every instance serializes this command.
     */
    @JsonProperty("COMMAND")
    private String strCommand = "AUTHENTICATE_USER";
    @JsonProperty("username")
    private String strUsername;
    /**
     * Set only through setStrPassword; the class offers no getter for it.
     */
    @JsonProperty("password")
    private String strPassword;
    @JsonProperty("device_token")
    private String strDeviceToken;
    @JsonProperty("device_id")
    private String strDeviceId;
    @JsonProperty("device_name")
    private String strDeviceName;
    @JsonProperty("model_no")
    private String strModelNo;
    @JsonProperty("os_version")
    private String strOsVersion;
    @JsonProperty("app_version")
    private String strAppVersion;
    @JsonProperty("device_type")
    private String strDeviceType;
    @JsonProperty("privacy_version")
    private String strPrivacyVersion;
    @JsonProperty("eula_version")
    private String strEulaVersion;
    @JsonProperty("mac_address")
    private String strMacAddress;
    /**
     * This key keeps camel case unlike most keys here, so changing the annotation would change the
     * JSON the server receives.
     */
    @JsonProperty("isEulaSigned")
    private String strIsEulaSigned;
    /**
     * Defaults to an empty string rather than null, so it holds "" when never set; it is the only
     * field with a getter.
     */
    @JsonProperty("isKeepSignedIn")
    private String isKeepSignedIn = "";
    @JsonProperty("eula_signed_date")
    private String strEulaSignedDate;
    /**
     * The field name does not affect the JSON, which uses the device_timezone key from the
     * annotation.
     */
    @JsonProperty("device_timezone")
    private String mSTRdeviceTimezone;

    public String getIsKeepSignedIn() {
        return isKeepSignedIn;
    }

    public void setIsKeepSignedIn(String isKeepSignedIn) {
        this.isKeepSignedIn = isKeepSignedIn;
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

    public void setStrEulaSignedDate(String strEulaSignedDate) {
        this.strEulaSignedDate = strEulaSignedDate;
    }

    public void setStrEulaVersion(String strEulaVersion) {
        this.strEulaVersion = strEulaVersion;
    }

    public void setStrIsEulaSigned(String strIsEulaSigned) {
        this.strIsEulaSigned = strIsEulaSigned;
    }

    public void setStrMacAddress(String strMacAddress) {
        this.strMacAddress = strMacAddress;
    }

    public void setStrModelNo(String strModelNo) {
        this.strModelNo = strModelNo;
    }

    public void setStrOsVersion(String strOsVersion) {
        this.strOsVersion = strOsVersion;
    }

    public void setStrPassword(String strPassword) {
        this.strPassword = strPassword;
    }

    public void setStrPrivacyVersion(String strPrivacyVersion) {
        this.strPrivacyVersion = strPrivacyVersion;
    }

    public void setStrUsername(String strUsername) {
        this.strUsername = strUsername;
    }

    /**
     * The setter name follows the field name, not the device_timezone key it ends up under.
     */
    public void setmSTRdeviceTimezone(String mSTRdeviceTimezone) {
        this.mSTRdeviceTimezone = mSTRdeviceTimezone;
    }
}
