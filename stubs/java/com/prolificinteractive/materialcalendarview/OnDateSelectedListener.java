// Stand-in for com.prolificinteractive:material-calendarview (OnDateSelectedListener).
// The served 1.4.3 is built on the old android.support library and not used beside androidx
// here. Written from this app's calls only.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnDateSelectedListener {

    /** A day was tapped; selected is true when it became the selection. */
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date,
                        boolean selected);
}
