/*
 * Request body for fetching ART calendars for a cycle id, written by Jackson as cycle_id plus a
 * COMMAND field set to GET_ART_CALENDAR.
 */
package com.ixmedex.modules.artcalendar.datamodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class ArtCalenderRequestDao extends CommandRequest {
    @JsonProperty("cycle_id")
    private String cycleId;
    @JsonProperty("COMMAND")
    private String strCommand = "GET_ART_CALENDAR";

    /**
     * Passes the same command name to CommandRequest.
     */
    public ArtCalenderRequestDao() {
        super("GET_ART_CALENDAR");
    }

    public String getCycleId() {
        return this.cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }
}
