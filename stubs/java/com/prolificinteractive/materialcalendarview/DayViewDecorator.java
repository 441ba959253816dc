// Stand-in for com.prolificinteractive:material-calendarview (DayViewDecorator).
// The served 1.4.3 is built on the old android.support library and not used beside androidx
// here. Written from this app's calls only.
package com.prolificinteractive.materialcalendarview;

/** Decides which days to decorate and how; run again by invalidateDecorators(). */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
