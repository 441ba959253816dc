/*
 * Maps one pharmacy JSON object through Jackson. Each field is bound to its snake_case key, keys
 * not listed here are skipped, and a key absent from the JSON leaves its field at "". Only getters
 * are public, so the values come from deserialization, which writes the annotated private fields
 * directly, and not from callers.
 */
package com.ixmedex.modules.prescriptions.pharmacy.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One pharmacy as the pharmacy search returns it (SearchPharmacyResponseDao "pharmacyList"), and as
 * the patient profile and a refill request carry it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DmPharmacy implements Serializable {

    /**
     * A key sent as JSON null sets its field to null, not "", so a present key does not guarantee
     * a non-null value.
     */
    @JsonProperty("pharmacy_id")
    private String id = "";

    @JsonProperty("ncpdp_id")
    private String ncpdpId = "";

    @JsonProperty("name")
    private String name = "";

    @JsonProperty("address")
    private String address = "";

    @JsonProperty("city")
    private String city = "";

    @JsonProperty("state")
    private String state = "";

    @JsonProperty("zip")
    private String zip = "";

    @JsonProperty("phone")
    private String phone = "";

    @JsonProperty("pharmacy_type")
    private String pharmacyType = "";

    @JsonProperty("pharm_from")
    private String pharmFrom = "";

    public String getId() {
        return id;
    }

    public String getNcpdpId() {
        return ncpdpId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getPhone() {
        return phone;
    }

    public String getPharmacyType() {
        return pharmacyType;
    }

    public String getPharmFrom() {
        return pharmFrom;
    }
}
