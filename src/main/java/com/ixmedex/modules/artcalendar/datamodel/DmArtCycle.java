/*
 * Holds one ART cycle as returned by the service, bound by Jackson from snake_case JSON keys.
 */
package com.ixmedex.modules.artcalendar.datamodel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing deserialisation, so extra fields from the
 * server do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DmArtCycle {
    @JsonProperty("cycle_id")
    private String cycleId;
    @JsonProperty("cycle_status")
    private String cycleStatus;
    @JsonProperty("cycle_type_description")
    private String cycleTypeDescription;
    /**
     * Becomes the item's label through toString.
     */
    @JsonProperty("display_data")
    private String displayData;
    @JsonProperty("status")
    private String status;

    public String getCycleId() {
        return this.cycleId;
    }

    public String getCycleStatus() {
        return this.cycleStatus;
    }

    public String getCycleTypeDescription() {
        return this.cycleTypeDescription;
    }

    public String getDisplayData() {
        return this.displayData;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public void setCycleStatus(String cycleStatus) {
        this.cycleStatus = cycleStatus;
    }

    public void setCycleTypeDescription(String cycleTypeDescription) {
        this.cycleTypeDescription = cycleTypeDescription;
    }

    public void setDisplayData(String displayData) {
        this.displayData = displayData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns only the display text, so anything that renders items through toString shows it;
     * concatenating with "" turns a null display text into the string "null".
     */
    @Override
    public String toString() {
        return "" + getDisplayData();
    }
}
