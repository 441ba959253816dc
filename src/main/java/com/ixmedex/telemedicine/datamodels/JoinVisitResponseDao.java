/*
 * Jackson-bound holder for a JSON reply carrying session_id, session_token, api_key, utc_time and
 * checkout_pending_time, each matched by its snake_case field and accessor name. Unknown keys are
 * ignored. Absent keys keep the empty-string defaults, so callers get "" rather than null unless
 * the JSON sends an explicit null.
 */
package com.ixmedex.telemedicine.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinVisitResponseDao implements Serializable{

    /**
     * Every value stays a plain string, utc_time included, and no parsing or validation happens
     * here.
     */
    private String session_id = "",session_token = "", api_key = "",  utc_time="";
    private String checkout_pending_time="";

    public String getApi_key() {
        return api_key;
    }

    public String getCheckout_pending_time() {
        return checkout_pending_time;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSession_token() {
        return session_token;
    }

    public String getUtc_time() {
        return utc_time;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCheckout_pending_time(String checkout_pending_time) {
        this.checkout_pending_time = checkout_pending_time;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setUtc_time(String utc_time) {
        this.utc_time = utc_time;
    }
}
