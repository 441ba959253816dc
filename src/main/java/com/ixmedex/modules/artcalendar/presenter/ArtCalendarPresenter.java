/*
 * Requests the art-calendar view can make. handleItem attaches the view, and each load method
 * matches one ArtCalendarModel load.
 */
package com.ixmedex.modules.artcalendar.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.artcalendar.view.ArtCalendarView;

public interface ArtCalendarPresenter extends ItemHandler<ArtCalendarView> {
    void loadCycles();

    void loadCalendarData(String start_date, String end_date, String calendar_display);

    void loadArtCalendars(String cycle_id);
}
