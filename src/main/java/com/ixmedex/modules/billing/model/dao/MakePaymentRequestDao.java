/*
 * Request body for a card bill payment: session identifiers, amount, schedule id and card details,
 * serialized by Jackson under snake_case keys. The command defaults to PAY_BILL but can be
 * replaced through setStrCommand. There are no getters; callers fill it through setters and the
 * annotated fields give the JSON names.
 */
package com.ixmedex.modules.billing.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class MakePaymentRequestDao {
    @JsonProperty("log_id")
    private String logId;

    @JsonProperty("patient_id")
    private String patiendtId;

    @JsonProperty("patient_portal_login_id")
    private String loginId;

    @JsonProperty("token")
    private String token;

    @JsonProperty("device_id")
    private String deviceId;

    /**
     * Initialized here so a caller that never calls setStrCommand still sends PAY_BILL.
     */
    @JsonProperty("COMMAND")
    private String strCommand = "PAY_BILL";

    @JsonProperty("amount")
    private String strAmount;

    /**
     * Like every value in this class, schedule_id and amount are Strings, so numeric inputs are
     * converted before they are set and reach the JSON as text.
     */
    @JsonProperty("schedule_id")
    private String scheduleId;

    @JsonProperty("cc_name")
    private String cardName;

    /**
     * Card number, CVV, expiry month and year, zip and card type are copied into the body exactly
     * as set, with no formatting or checks in this class.
     */
    @JsonProperty("cc_no")
    private String creditCardNumber;

    @JsonProperty("cvv_no")
    private String cvvNumber;

    @JsonProperty("expire_month")
    private String expiryMonth;

    @JsonProperty("expire_year")
    private String expiryYear;

    @JsonProperty("zip_id")
    private String zipId;

    @JsonProperty("cc_type")
    private String creditCardType;

    @JsonProperty("mac_address")
    private String macAddress;

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public void setCvvNumber(String cvvNumber) {
        this.cvvNumber = cvvNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPatiendtId(String patiendtId) {
        this.patiendtId = patiendtId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStrAmount(String strAmount) {
        this.strAmount = strAmount;
    }

    public void setStrCommand(String strCommand) {
        this.strCommand = strCommand;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setZipId(String zipId) {
        this.zipId = zipId;
    }
}
