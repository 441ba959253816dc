// Stand-in for com.prolificinteractive:material-calendarview (DayViewFacade). The served 1.4.3 is
// built on the old android.support library and not used beside androidx here. Written from
// this app's calls only.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/** What decorators may change on a day: spans over its label, and whether it can be chosen. */
public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();
    boolean daysDisabled;

    DayViewFacade() {
    }

    /** A span (e.g. a LineBackgroundSpan) applied over the whole day label. */
    public void addSpan(Object span) {
        spans.add(span);
    }

    /** Disabled days are shown faded and cannot be selected. */
    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }
}
