// Stand-in for com.prolificinteractive:material-calendarview (CalendarDay). The served 1.4.3 is
// built on the old android.support library and not used beside androidx here. Written from
// this app's calls only.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/** One day (year, month 0-11 as in java.util.Calendar, day of month); equal days are equal. */
public final class CalendarDay {

    final int year;
    final int month;
    final int day;

    CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day of the date in the default time zone, or null for null. */
    public static CalendarDay from(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    /** 0 for January, as java.util.Calendar.MONTH. */
    public int getMonth() {
        return month;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CalendarDay)) {
            return false;
        }
        CalendarDay that = (CalendarDay) other;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
