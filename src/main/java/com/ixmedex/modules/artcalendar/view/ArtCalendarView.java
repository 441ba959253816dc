/*
 * Display operations the presenter drives: one method per kind of loaded list, a single showError
 * for every failure message, and showLoading, which the presenter also uses for its loader hook.
 */
package com.ixmedex.modules.artcalendar.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCalender;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCycle;
import com.ixmedex.modules.artcalendar.datamodel.DmCalender;

import java.util.ArrayList;

public interface ArtCalendarView extends ScreenActions {
    void showCycles(ArrayList<DmArtCycle> cyclesList);

    void showArtCalendars(ArrayList<DmArtCalender> artCalenders);

    void showError(String message);

    void showLoading();

    void showCalendars(ArrayList<DmCalender> response);
}
