/*
 * Maps the parameters returned for the login page into raw string fields, plus Boolean helpers
 * that turn the server's codes into flags. Each helper checks for null before comparing, so a
 * missing key yields false, never an exception. The helpers match different codes: most look for
 * "Y", while the registration check looks for "10" or "11".
 */
package com.ixmedex.imscare.login.model.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParametersResponseDao {
    @JsonProperty("ASM")
    public String ASM;

    @JsonProperty("PORTAL_LOGIN_PAGE_FORMS")
    public String PORTAL_LOGIN_PAGE_FORMS;

    @JsonProperty("REGISTER_PATIENT_URL")
    public String REGISTER_PATIENT_URL;

    @JsonProperty("PATIENT_PORTAL_REGISTRATION")
    public String PATIENT_PORTAL_REGISTRATION;

    @JsonProperty("FER")
    public String FER;
    @JsonProperty("SHOW_BARCODE_ON_LOGIN")
    public String SHOW_BARCODE_ON_LOGIN;

    @JsonProperty("BARCODE_LOGIN_TEXT")
    public String BARCODE_LOGIN_TEXT;

    /**
     * Bound from the snake-case enable_barcode key. LoginResponseDao.Parameters reads the
     * camel-case enableBarcode key instead.
     */
    @JsonProperty("enable_barcode")
    public String enableBarcode;

    @JsonProperty("IS_TELEVISIT_ON")
    public String IS_TELEVISIT_ON;

    @JsonProperty("storeUrl")
    private String storeUrl;
    @JsonProperty("J02")
    private String J02Parameter;

    @JsonProperty("H77")
    private String H77Parameter;

    public String getASM() {
        return ASM;
    }

    public String getBARCODE_LOGIN_TEXT() {
        return this.BARCODE_LOGIN_TEXT;
    }

    public String getEnableBarcode() {
        return this.enableBarcode;
    }

    public String getFER() {
        return this.FER;
    }

    public String getH77Parameter() {
        return this.H77Parameter;
    }

    /**
     * Matches "Y" ignoring case, so "y" also returns true. isFer, isPortalLoginPageForms and
     * isTelevisitOn use equals, so for them "y" is false.
     */
    public Boolean getISASM() {
        return getASM() != null && getASM().equalsIgnoreCase("Y");
    }

    public String getIS_TELEVISIT_ON() {
        return this.IS_TELEVISIT_ON;
    }

    /**
     * Uses the same case-insensitive "Y" test as getISASM, wrapped by Boolean.valueOf; null or any
     * other text gives false.
     */
    public Boolean getIsShowBarcodeOnLogin() {
        return Boolean.valueOf(getSHOW_BARCODE_ON_LOGIN() != null && getSHOW_BARCODE_ON_LOGIN().equalsIgnoreCase("Y"));
    }

    public String getJ02Parameter() {
        return J02Parameter;
    }

    public String getPATIENT_PORTAL_REGISTRATION() {
        return this.PATIENT_PORTAL_REGISTRATION;
    }

    public String getPORTAL_LOGIN_PAGE_FORMS() {
        return this.PORTAL_LOGIN_PAGE_FORMS;
    }

    public String getREGISTER_PATIENT_URL() {
        return this.REGISTER_PATIENT_URL;
    }

    public String getSHOW_BARCODE_ON_LOGIN() {
        return this.SHOW_BARCODE_ON_LOGIN;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public Boolean isFer() {
        return getFER() != null && getFER().equals("Y");
    }

    public Boolean isPatientPortalRegistration() {
        // True only for exactly "11" or "10". For example, "1", "01" or "12" all give false, as
        // does null.
        return getPATIENT_PORTAL_REGISTRATION() != null && (getPATIENT_PORTAL_REGISTRATION().equals("11") || getPATIENT_PORTAL_REGISTRATION().equals("10"));
    }

    public Boolean isPortalLoginPageForms() {
        return getPORTAL_LOGIN_PAGE_FORMS() != null && getPORTAL_LOGIN_PAGE_FORMS().equals("Y");
    }

    public Boolean isTelevisitOn() {
        return getIS_TELEVISIT_ON() != null && getIS_TELEVISIT_ON().equals("Y");
    }

    public void setBARCODE_LOGIN_TEXT(String bARCODE_LOGIN_TEXT) {
        this.BARCODE_LOGIN_TEXT = bARCODE_LOGIN_TEXT;
    }

    public void setEnableBarcode(String enableBarcode) {
        this.enableBarcode = enableBarcode;
    }

    public void setH77Parameter(String h77Parameter) {
        this.H77Parameter = h77Parameter;
    }

    public void setJ02Parameter(String j02Parameter) {
        J02Parameter = j02Parameter;
    }

    public void setStoreUrl(String str) {
        this.storeUrl = str;
    }
}
