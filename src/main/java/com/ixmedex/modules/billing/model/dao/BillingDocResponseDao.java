/*
 * Holds the "statement" value read from a JSON response; with no setter, Jackson fills the private
 * field through its annotation and skips unknown keys.
 */
package com.ixmedex.modules.billing.model.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingDocResponseDao {
    @JsonProperty("statement")
    private String billingDocument;

    public String getBillingDocument() {
        return billingDocument;
    }
}
