/*
 * Builds the pharmacy search request. The constructor fixes the command name through
 * CommandRequest, callers fill in paging and criteria with setters, and Jackson writes each field
 * under its annotated key. Every field starts as "", so none is null unless a setter passes null.
 */
package com.ixmedex.modules.prescriptions.pharmacy.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

/**
 * Pharmacy search (PharmacyModelImpl): a page of pharmacies matching the criteria. is_default "1"
 * asks for the default list (no criteria typed), "0" for a search; exclude_id leaves out the
 * pharmacy already chosen, which the screen puts on top itself.
 */
public class SearchPharmacyRequestDao extends CommandRequest {

    /**
     * The command name is given to CommandRequest once, here; no setter in this class changes it.
     */
    public SearchPharmacyRequestDao() {
        super("SEARCH_PHARMACY");
    }

    /**
     * Paging values are strings like every other field here, so numbers must be converted before
     * they are set.
     */
    @JsonProperty("start")
    private String start = "";

    @JsonProperty("record_per_page")
    private String recordsPerPage = "";

    @JsonProperty("is_default")
    private String isDefault = "";

    @JsonProperty("name")
    private String name = "";

    @JsonProperty("address")
    private String address = "";

    @JsonProperty("city")
    private String city = "";

    @JsonProperty("state")
    private String state = "";

    @JsonProperty("phone")
    private String phone = "";

    @JsonProperty("zip")
    private String zip = "";

    @JsonProperty("exclude_id")
    private String excludeId = "";

    public void setStart(String start) {
        this.start = start;
    }

    public void setRecordsPerPage(String recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setExcludeId(String excludeId) {
        this.excludeId = excludeId;
    }
}
