/*
 * Keeps one shared ForgotPasswordResponseDao in a static field, created lazily on the first
 * getInstance call and replaceable through the setter, so later readers see whichever instance was
 * stored last.
 */
package com.ixmedex.imscare.login.model.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForgotPasswordResponseDao {
    private static ForgotPasswordResponseDao forgotPasswordResponse;
    /**
     * Filled from the code and show_barcode keys; any other keys in the payload are ignored.
     */
    @JsonProperty("code")
    private String strCode;
    @JsonProperty("show_barcode")
    private String strShowBarcode;

    private ForgotPasswordResponseDao() {

    }

    public static ForgotPasswordResponseDao getInstance() {
        if (forgotPasswordResponse == null) {
            forgotPasswordResponse = new ForgotPasswordResponseDao();
        }
        return forgotPasswordResponse;
    }

    /**
     * Passing null here means the next getInstance builds a fresh instance with both fields null.
     */
    public static void setforgotPasswordResponseDaoData(ForgotPasswordResponseDao forgotPasswordResponse) {
        ForgotPasswordResponseDao.forgotPasswordResponse = forgotPasswordResponse;
    }
}
