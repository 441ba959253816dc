/*
 * Holds two string values that Jackson reads from a JSON reply: the key connection_flag fills
 * is_normal_disconnect, and checkout_pending_time keeps its own name. Unknown keys are skipped,
 * and a key the reply leaves out keeps its empty-string default instead of becoming null.
 */
package com.ixmedex.telemedicine.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckEndResponseDao implements Serializable {
    @JsonProperty("connection_flag")
    private String is_normal_disconnect = "";
    private String checkout_pending_time="";

    public String getCheckout_pending_time() {
        return checkout_pending_time;
    }
    public String getIs_normal_disconnect() {
        return is_normal_disconnect;
    }

    public void setCheckout_pending_time(String checkout_pending_time) {
        this.checkout_pending_time = checkout_pending_time;
    }
    public void setIs_normal_disconnect(String is_normal_disconnect) {
        this.is_normal_disconnect = is_normal_disconnect;
    }
}
