/*
 * Holds the balance fields of a patient-balance response (balance, show_balance, amount and
 * balance_label) as Strings, ignoring other JSON keys. It implements Serializable rather than
 * Parcelable, and its setters let code fill the object as well as Jackson.
 */
package com.ixmedex.modules.billing.model.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class PatientBalanceBillingResponseDao implements Serializable {

    public String getStrAmount() {
        return strAmount;
    }

    public String getStrBalance() {
        return strBalance;
    }

    public String getStrBalanceLabel() {
        return strBalanceLabel;
    }

    public String getStrShowBalance() {
        return strShowBalance;
    }

    /**
     * These four keys match the top-level balance keys of BillingListResponseDao, so both
     * responses bind them to the same kind of String fields.
     */
    @JsonProperty("balance")
    private String strBalance;

    @JsonProperty("show_balance")
    private String strShowBalance;

    @JsonProperty("amount")
    private String strAmount;

    @JsonProperty("balance_label")
    private String strBalanceLabel;

    public void setStrAmount(String strAmount) {
        this.strAmount = strAmount;
    }

    public void setStrBalance(String strBalance) {
        this.strBalance = strBalance;
    }

    public void setStrBalanceLabel(String strBalanceLabel) {
        this.strBalanceLabel = strBalanceLabel;
    }

    public void setStrShowBalance(String strShowBalance) {
        this.strShowBalance = strShowBalance;
    }

}
