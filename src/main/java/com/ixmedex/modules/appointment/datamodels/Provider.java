/*
 * Provider record mapped by Jackson: the keys employee_id, doctor and is_televisit_grant fill the
 * three fields, unknown keys are skipped, and absent keys leave the defaults of empty strings and
 * "N". toString returns only the name, so string conversion shows the doctor's name.
 */
package com.ixmedex.modules.appointment.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Provider implements Serializable {

    @JsonProperty("employee_id")
    private String strEmployeeId = "";

    @JsonProperty("doctor")
    private String strName = "";

    @JsonProperty("is_televisit_grant")
    private String hasGrant = "N";

    public Provider() {
    }

    public String getHasGrant() {
        return hasGrant;
    }

    public String getStrEmployeeId() {
        return strEmployeeId;
    }

    public String getStrName() {
        return strName;
    }

    @Override
    public String toString() {
        return strName;
    }

    /**
     * Sets only the grant flag; the id and name keep their empty-string defaults.
     */
    public Provider(String hasGrant) {
        this.hasGrant = hasGrant;
    }
}
