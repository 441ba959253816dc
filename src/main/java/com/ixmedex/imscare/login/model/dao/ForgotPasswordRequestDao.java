/*
 * Request body for a forgot-password call: the COMMAND key is fixed, and callers fill the device
 * id and username through setters before serialization.
 */
package com.ixmedex.imscare.login.model.dao;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ForgotPasswordRequestDao {

    @JsonIgnore
    public final static int ERROR_WHILE_SENDING = -1;
    @JsonIgnore
    public final static int REQUEST_ALREADY_IN_PROCESS = -2;
    @JsonIgnore
    public final static int ACCOUNT_VERIFICATION_PENDING = -3;
    @JsonIgnore
    public final static int USER_DOES_NOT_EXIST = -4;
    /**
     * Has no setter, so every serialized request carries this command value.
     */
    @JsonProperty("COMMAND")
    private String strCommand = "FORGOT_PASSWORD";
    @JsonProperty("device_id")
    private String strDeviceId;
    @JsonProperty("user_name")
    private String strUsername;

    public void setStrDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public void setStrUsername(String strUsername) {
        this.strUsername = strUsername;
    }
}
