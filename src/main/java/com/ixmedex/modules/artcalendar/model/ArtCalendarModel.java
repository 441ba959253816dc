/*
 * Loads cycles, date-range calendar data and per-cycle art calendars, and reports each result to
 * the callback registered through accept.
 */
package com.ixmedex.modules.artcalendar.model;

import com.ixmedex.commonutils.parent.ValueConsumer;

public interface ArtCalendarModel extends ValueConsumer<ArtCalendarModelCallback> {
    void loadCycles();

    void loadCalendarData(String start_date, String end_date, String calendar_display);

    void loadArtCalendars(String cycle_id);
}
