/*
 * Request body for a forgot-username call, combining first and last name, zip, birth date and
 * device id under fixed JSON keys. Every field starts null except COMMAND, and each setter
 * overwrites one field with no validation.
 */
package com.ixmedex.imscare.login.model.dao;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ForgotUsernameRequestDao {

    /**
     * These codes reuse the -1 to -4 values declared in ForgotPasswordRequestDao and are excluded
     * from the JSON.
     */
    @JsonIgnore
    public final static int ERROR_WHILE_SENDING = -1;
    @JsonIgnore
    public final static int REQUEST_ALREADY_IN_PROCESS = -2;
    @JsonIgnore
    public final static int ACCOUNT_VERIFICATION_PENDING = -3;
    @JsonIgnore
    public final static int USER_DOES_NOT_EXIST = -4;
    /**
     * Initialized once with no setter, so each request serializes with this exact command value.
     */
    @JsonProperty("COMMAND")
    private String strCommand = "FORGOT_PASSWORD";
    @JsonProperty("firstname")
    private String strFirstname;
    @JsonProperty("lastname")
    private String strLastname;
    @JsonProperty("zip_id")
    private String strZip;
    /**
     * The birth date travels as a string under bdate, in whatever format the caller passes.
     */
    @JsonProperty("bdate")
    private String strDOB;
    @JsonProperty("device_id")
    private String strDeviceId;


    public void setStrDOB(String strDOB) {
        this.strDOB = strDOB;
    }

    public void setStrDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public void setStrFirstname(String strFirstname) {
        this.strFirstname = strFirstname;
    }

    public void setStrLastname(String strLastname) {
        this.strLastname = strLastname;
    }

    public void setStrZip(String strZip) {
        this.strZip = strZip;
    }
}
