/*
 * Disables every calendar day that has no entry in the day-to-record map, so only days with data
 * can be selected.
 */
package com.ixmedex.modules.artcalendar.components;

import com.ixmedex.modules.artcalendar.datamodel.DmCalender;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashMap;

public class DisabledDayDecorator implements DayViewDecorator {
    private HashMap<CalendarDay, DmCalender> calendarDataByDate;

    @Override // com.prolificinteractive.materialcalendarview.DayViewDecorator
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.setDaysDisabled(true);
    }

    @Override // com.prolificinteractive.materialcalendarview.DayViewDecorator
    public boolean shouldDecorate(CalendarDay day) {
        HashMap<CalendarDay, DmCalender> hashMap = this.calendarDataByDate;
        // While the map is null every day is disabled; once it is set, only days present as keys
        // stay enabled.
        return hashMap == null || !hashMap.containsKey(day);
    }

    /**
     * Stores the given map itself, so later changes to that map change what shouldDecorate
     * returns.
     */
    public void setCalendarDataByDate(HashMap<CalendarDay, DmCalender> calendarDataByDate) {
        this.calendarDataByDate = calendarDataByDate;
    }
}
