/*
 * Extends PatientProfile with race, ethnicity, pharmacy and verification fields read from JSON,
 * ignoring unknown keys. The race and ethnicity getters and setters override the parent's and use
 * this class's own fields. Code holding a PatientProfile reference therefore reads and writes
 * these values through the overrides.
 */
package com.ixmedex.modules.todaysvisit.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.PatientProfile;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PatientDemographic extends PatientProfile implements Serializable {

    /**
     * The list fields stay null when the JSON lacks their keys, so callers must check for null
     * before iterating.
     */
    @JsonProperty("more_race")
    private List<String> moreRace = null;
    @JsonProperty("race")
    private String race;
    @JsonProperty("more_ethnicity")
    private List<String> moreEthnicity = null;
    @JsonProperty("ethnicity")
    private String ethnicity;
    @JsonProperty("pharmacy_id")
    private String pharmacyId;

    /**
     * is_verified is kept as the raw string and is not parsed to a boolean.
     */
    @JsonProperty("is_verified")
    private String isVerified;

    @Override
    public String getEthnicity() {
        return ethnicity;
    }

    public String getIsVerified() {
        return isVerified;
    }

    @Override
    public List<String> getMoreEthnicity() {
        return moreEthnicity;
    }

    @Override
    public List<String> getMoreRace() {
        return moreRace;
    }

    /**
     * pharmacyId and isVerified have no parent counterpart, so they can be reached only through a
     * PatientDemographic reference.
     */
    public String getPharmacyId() {
        return pharmacyId;
    }

    @Override
    public String getRace() {
        return race;
    }

    @Override
    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    @Override
    public void setMoreEthnicity(List<String> moreEthnicity) {
        this.moreEthnicity = moreEthnicity;
    }

    @Override
    public void setMoreRace(List<String> moreRace) {
        this.moreRace = moreRace;
    }

    public void setPharmacyId(String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    @Override
    public void setRace(String race) {
        this.race = race;
    }

}
