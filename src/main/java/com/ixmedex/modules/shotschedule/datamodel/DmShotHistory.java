/*
 * Jackson model for one shot-history record, filled field by field from the snake_case keys named
 * in each @JsonProperty. Every value is kept as a String except injReaction and note, which are
 * Object so they accept any JSON type. ShotHistoryAdapter reads the getters to build each row.
 */
package com.ixmedex.modules.shotschedule.datamodel;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL leaves null fields out when an instance is serialised, and the property order fixes the
 * key order in that output; neither affects reading. No ignoreUnknown is declared here, so an
 * unexpected key is handled however the ObjectMapper is configured.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "tran_id",
    "vaccine_id",
    "vaccine_name",
    "pn_id",
    "shot_date",
    "shot_time",
    "body_location",
    "volume",
    "inj_reaction",
    "concentration_id",
    "concentration_description",
    "color",
    "wheal",
    "reaction_type",
    "reaction_checked",
    "concentration_vial_no",
    "note",
    "given_by",
    "office_code",
    "office_name"
})
public class DmShotHistory {

    @JsonProperty("tran_id")
    public String tranId;

    @JsonProperty("vaccine_id")
    public String vaccineId;

    @JsonProperty("vaccine_name")
    public String vaccineName;

    @JsonProperty("pn_id")
    public String pnId;

    @JsonProperty("shot_date")
    public String shotDate;

    @JsonProperty("shot_time")
    public String shotTime;

    @JsonProperty("body_location")
    public String bodyLocation;

    @JsonProperty("volume")
    public String volume;

    // Typed as Object, so a number, string, array or nested object all deserialise, with
    // structured values becoming maps and lists.
    @JsonProperty("inj_reaction")
    public Object injReaction;

    @JsonProperty("concentration_id")
    public String concentrationId;

    @JsonProperty("concentration_description")
    public String concentrationDescription;

    // Private but still filled, because Jackson uses an annotated field whatever its visibility.
    // The value is a decimal number in text form, which ShotHistoryAdapter parses with
    // Long.valueOf.
    @JsonProperty("color")
    private String color;

    // Appended after the reaction text; ShotHistoryAdapter trims it to decide whether to add a
    // comma first.
    @JsonProperty("wheal")
    public String wheal;

    @JsonProperty("reaction_type")
    public String reactionType;

    @JsonProperty("reaction_checked")
    public String reactionChecked;

    @JsonProperty("concentration_vial_no")
    public String concentrationVialNo;

    @JsonProperty("note")
    public Object note;

    @JsonProperty("given_by")
    public String givenBy;

    @JsonProperty("office_code")
    public String officeCode;

    @JsonProperty("office_name")
    public String officeName;

    public String getBodyLocation() {
        return bodyLocation;
    }

    public String getColor() {
        return color;
    }

    public String getConcentrationDescription() {
        return concentrationDescription;
    }

    public String getConcentrationId() {
        return concentrationId;
    }

    public String getConcentrationVialNo() {
        return concentrationVialNo;
    }

    public String getGivenBy() {
        return givenBy;
    }

    public Object getInjReaction() {
        return injReaction;
    }

    public Object getNote() {
        return note;
    }

    public String getOfficeCode() {
        return officeCode;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getPnId() {
        return pnId;
    }

    public String getReactionChecked() {
        return reactionChecked;
    }

    public String getReactionType() {
        return reactionType;
    }

    public String getShotDate() {
        return shotDate;
    }

    public String getShotTime() {
        return shotTime;
    }

    public String getTranId() {
        return tranId;
    }

    public String getVaccineId() {
        return vaccineId;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public String getVolume() {
        return volume;
    }

    public String getWheal() {
        return wheal;
    }
}
