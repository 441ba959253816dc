/*
 * One entry of an update request, serialized as JSON with the keys ref_type, tran_id, service_type
 * and value. Each field starts as an empty string, so a field that is never set is sent as ""
 * rather than null.
 */
package com.ixmedex.modules.settings.subscriptions.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class UpdateSubscriptionObjDao {
    @JsonProperty("ref_type")
    String refType = "";

    @JsonProperty("tran_id")
    String tran_id = "";

    @JsonProperty("service_type")
    String serviceType = "";

    @JsonProperty("value")
    String value = "";

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTran_id(String tran_id) {
        this.tran_id = tran_id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
