/*
 * Payment request body holding the same fields as MakePaymentRequestDao plus a payment_type and
 * bank-account details, so one body can carry card data, bank data or both. Jackson writes each
 * annotated field under its snake_case key, and COMMAND defaults to PAY_BILL unless setStrCommand
 * replaces it. Setters fill the body; getScheduleId is the only getter, so the schedule id is the
 * only value callers can read back.
 */
package com.ixmedex.modules.billing.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class MakePaymentRequestDao2400 {
    @JsonProperty("log_id")
    private String logId;

    @JsonProperty("patient_id")
    private String patiendtId;

    @JsonProperty("patient_portal_login_id")
    private String loginId;

    @JsonProperty("token")
    private String token;

    /**
     * payment_type is sent alongside both the card and bank fields; this class sets no other field
     * from it, leaving the caller to fill the card or bank fields that go with it.
     */
    @JsonProperty("payment_type")
    private String paymentMode;

    @JsonProperty("device_id")
    private String deviceId;

    /**
     * Starts as PAY_BILL, the same command MakePaymentRequestDao sends, and can be overwritten
     * with setStrCommand.
     */
    @JsonProperty("COMMAND")
    private String strCommand = "PAY_BILL";

    @JsonProperty("amount")
    private String strAmount;

    @JsonProperty("schedule_id")
    private String scheduleId;

    @JsonProperty("cc_name")
    private String cardName;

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

    /**
     * mac_address, like device_id, is only what the caller sets; this class does not read anything
     * from the device.
     */
    @JsonProperty("mac_address")
    private String macAddress;

    /**
     * Routing number, account number, account type and account name are plain Strings passed
     * through unchanged; nothing here validates their form.
     */
    @JsonProperty("bank_route_no")
    private String bankRouteNo;

    @JsonProperty("bank_account_no")
    private String bankAccNo;

    @JsonProperty("bank_account_type")
    private String bankAccType;

    @JsonProperty("bank_acc_name")
    private String bankAccName;

    /**
     * The only getter, letting code that holds the request read back the schedule id after it was
     * set.
     */
    public String getScheduleId() {
        return scheduleId;
    }

    public void setBankAccName(String bankAccName) {
        this.bankAccName = bankAccName;
    }

    public void setBankAccNo(String bankAccNo) {
        this.bankAccNo = bankAccNo;
    }

    public void setBankAccType(String bankAccType) {
        this.bankAccType = bankAccType;
    }

    public void setBankRouteNo(String bankRouteNo) {
        this.bankRouteNo = bankRouteNo;
    }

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

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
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
