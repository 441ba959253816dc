// Stand-in for com.prolificinteractive:material-calendarview (CalendarMode). The served 1.4.3 is
// built on the old android.support library and not used beside androidx here. Written from
// this app's calls only.
package com.prolificinteractive.materialcalendarview;

/** How much the calendar shows at once: here always a whole month. */
public enum CalendarMode {
    MONTHS
}
