/*
 * Holds one subscription row as read from a response and shown by the adapter. Jackson maps it
 * through the getters and setters, whose names keep the underscored keys, and Serializable lets it
 * travel whole.
 */
package com.ixmedex.modules.settings.subscriptions.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Extra keys in a response are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscriptionsItem implements Serializable {

    private String rec_type;
    private String other_tran_id;
    private String description;
    private String rec_id;
    private String seq_no;
    private String other_value_1;
    private String other_value_2;
    private String tran_id;
    private String email;
    private String sms;
    private String patient_id;
    private String sync;
    private String ref_type;

    /**
     * Every field starts empty, so a key missing from the response leaves a non-null value; the
     * adapter calls equalsIgnoreCase on other_value_1, email and sms. A default item matches no
     * type branch and shows both checkboxes unchecked.
     */
    public SubscriptionsItem() {
        rec_type = "";
        other_tran_id = "";
        description = "";
        rec_id = "";
        seq_no = "";
        other_value_1 = "";
        other_value_2 = "";
        tran_id = "";
        email = "";
        sms = "";
        patient_id = "";
        sync = "";
        ref_type = "";
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getOther_tran_id() {
        return other_tran_id;
    }

    /**
     * Decides which checkboxes a row offers and accepts taps for; the adapter acts on "B", "E" and
     * "S" in any case.
     */
    public String getOther_value_1() {
        return other_value_1;
    }

    public String getOther_value_2() {
        return other_value_2;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getRec_type() {
        return rec_type;
    }

    public String getRef_type() {
        return ref_type;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getSms() {
        return sms;
    }

    public String getSync() {
        return sync;
    }

    public String getTran_id() {
        return tran_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Written by the adapter's email toggle with "Y" or "N"; setSms receives the same from the SMS
     * toggle.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setOther_tran_id(String other_tran_id) {
        this.other_tran_id = other_tran_id;
    }

    public void setOther_value_1(String other_value_1) {
        this.other_value_1 = other_value_1;
    }

    public void setOther_value_2(String other_value_2) {
        this.other_value_2 = other_value_2;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setRec_type(String rec_type) {
        this.rec_type = rec_type;
    }

    public void setRef_type(String ref_type) {
        this.ref_type = ref_type;
    }

    public void setSeq_no(String seq_no) {
        this.seq_no = seq_no;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public void setTran_id(String tran_id) {
        this.tran_id = tran_id;
    }
}
