package com.ixmedex.modules.artcalendar.datamodel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One ART calendar of a cycle, as GET_ART_CALENDAR lists them. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DmArtCalender {
    @JsonProperty("calendar_id")
    private String calendarId;
    /**
     * First day of the calendar, "yyyy-MM-dd"; the screen opens the month of this day.
     */
    @JsonProperty("from_date")
    private String fromDate;
    @JsonProperty("display_data")
    private String displayData;

    public String getCalendarId() {
        return this.calendarId;
    }

    public String getFromDate() {
        return this.fromDate;
    }

    /**
     * Returns display_data as the spinner label, as DmArtCycle does.
     */
    @Override
    public String toString() {
        return "" + displayData;
    }
}
