package com.ixmedex.commonutils.utils;

import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;

import java.util.Calendar;
import java.util.Date;

/**
 * Date comparisons and age calculation on date strings. Parsing goes through
 * DateFormatUtils.parseDate, so patterns are read in Locale.US.
 *
 * Static helpers; the public constructor exists because AppModule provides an instance.
 */
@SuppressWarnings("unused")
public class DateUtils2 {

    public DateUtils2() {
    }

    /**
     * Whole years between the birth date and today, for example 33 for a birth date 33 years and
     * 11 months ago. A birth date in the future gives 0. Null or text that does not match the
     * pattern gives 0 rather than throwing, since the age is only reported to analytics.
     */
    public static int getAge(String dateOfBirth, String pattern) {
        Date birth;
        try {
            birth = DateFormatUtils.parseDate(dateOfBirth, pattern);
        } catch (InvalidDateFormatException e) {
            e.printStackTrace();
            return 0;
        }
        Calendar dob = Calendar.getInstance();
        dob.setTime(birth);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // One year less when this year's birthday has not been reached yet.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * True when first is strictly later than second, both read with pattern. Equal values give
     * false.
     */
    public static boolean isAfter(String first, String second, String pattern) throws InvalidDateFormatException {
        return DateFormatUtils.parseDate(first, pattern).after(DateFormatUtils.parseDate(second, pattern));
    }

    /**
     * True when first is strictly earlier than second, both read with pattern. Equal values give
     * false.
     */
    public static boolean isBefore(String first, String second, String pattern) throws InvalidDateFormatException {
        return DateFormatUtils.parseDate(first, pattern).before(DateFormatUtils.parseDate(second, pattern));
    }
}
