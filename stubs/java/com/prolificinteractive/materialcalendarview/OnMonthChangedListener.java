// Stand-in for com.prolificinteractive:material-calendarview (OnMonthChangedListener).
// The served 1.4.3 is built on the old android.support library and not used beside androidx
// here. Written from this app's calls only.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {

    /** The calendar now shows another month; date is the first day of that month. */
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
