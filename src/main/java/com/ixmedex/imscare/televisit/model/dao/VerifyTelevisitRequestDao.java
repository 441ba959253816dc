/*
 * Request body that asks the server to validate a televisit id. Jackson serializes it with a fixed
 * COMMAND and product id, plus a televisit_id set through its only setter.
 */
package com.ixmedex.imscare.televisit.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class VerifyTelevisitRequestDao {
    @JsonProperty("televisit_id")
    private String televisitTd;
    @JsonProperty("COMMAND")
    private String strCommand = "VALIDATE_TELEVISIT";
    @JsonProperty("product_id")
    private String productId = "33";

    public void setTelevisitTd(String televisitTd) {
        this.televisitTd = televisitTd;
    }
}
