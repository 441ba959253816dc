/*
 * Receives the outcome of each ArtCalendarModel load: one success method and one error method for
 * each of the three request kinds, with errors given as message text, plus everything LoadingView
 * declares.
 */
package com.ixmedex.modules.artcalendar.model;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCalender;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCycle;
import com.ixmedex.modules.artcalendar.datamodel.DmCalender;

import java.util.ArrayList;

public interface ArtCalendarModelCallback extends LoadingView {
    void onCyclesError(String message);

    void onCyclesLoaded(ArrayList<DmArtCycle> cyclesList);

    void onArtCalendarError(String message);

    void onCalendarsLoaded(ArrayList<DmCalender> response);

    void onArtCalendarsLoaded(ArrayList<DmArtCalender> artCalenders);

    void onCalendarError(String message);
}
