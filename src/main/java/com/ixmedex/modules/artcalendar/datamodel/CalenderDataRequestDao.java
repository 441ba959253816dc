/*
 * Request body for fetching the calendar day records of a calendar between two dates, sent as
 * calendar_id, from_date, to_date and a COMMAND of GET_ART_CALENDAR_DATA; fetchCalendarData
 * returns DmCalender entries for it.
 */
package com.ixmedex.modules.artcalendar.datamodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class CalenderDataRequestDao extends CommandRequest {
    @JsonProperty("calendar_id")
    private String calendarId;
    @JsonProperty("from_date")
    private String fromDate;
    @JsonProperty("to_date")
    private String toDate;
    @JsonProperty("COMMAND")
    private String strCommand = "GET_ART_CALENDAR_DATA";

    /**
     * Passes the same command name as the COMMAND field to CommandRequest.
     */
    public CalenderDataRequestDao() {
        super("GET_ART_CALENDAR_DATA");
    }

    public String getCalendarId() {
        return this.calendarId;
    }

    public String getFromDate() {
        return this.fromDate;
    }

    public String getToDate() {
        return this.toDate;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
