package com.ixmedex.commonutils.utils;

import android.content.Context;
import android.os.Build;

import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date parsing and formatting with SimpleDateFormat. A new formatter is built on every call,
 * because SimpleDateFormat is not thread-safe. Patterns are read with Locale.US, so month and day
 * names and the AM/PM marker are English and server dates parse the same on every device; only
 * formatTimeOfDay and getIndividualPartsofDate write in the locale of the given context.
 *
 * Static helpers; the public constructor exists because AppModule provides an instance.
 * Close relative: DateUtils3 (format, parse, reformat), which uses the default locale.
 */
@SuppressWarnings("unused")
public class DateFormatUtils {

    /** Pattern shared by formatDateUs and parseUsDate. */
    private static final String US_DATE_PATTERN = "MM/dd/yyyy";

    public DateFormatUtils() {
    }

    private static SimpleDateFormat formatter(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale);
    }

    private static InvalidDateFormatException invalid(String pattern, String value) {
        return new InvalidDateFormatException(String.format("Date format %s for date %s is invalid", pattern, value));
    }

    /**
     * Parses value with pattern in Locale.US and the default time zone. Null text, or text that
     * does not start with the pattern, throws InvalidDateFormatException naming both.
     */
    public static Date parseDate(String value, String pattern) throws InvalidDateFormatException {
        if (value == null) {
            throw invalid(pattern, null);
        }
        try {
            Date date = formatter(pattern, Locale.US).parse(value.trim());
            if (date == null) {
                throw invalid(pattern, value);
            }
            return date;
        } catch (ParseException | IllegalArgumentException e) {
            throw invalid(pattern, value);
        }
    }

    /** Formats date with pattern in Locale.US and the default time zone. */
    public static String formatDate(Date date, String pattern) {
        return formatter(pattern, Locale.US).format(date);
    }

    /**
     * Parses value with the pattern from, then formats it with the pattern to; for example
     * ("2024-03-07", "yyyy-MM-dd", "dd MMM yyyy") gives "07 Mar 2024".
     */
    public static String reformatDate(String value, String from, String to) throws InvalidDateFormatException {
        return formatDate(parseDate(value, from), to);
    }

    /** Same as parseDate. */
    public static Date convertStringDateToDate(String value, String pattern) throws InvalidDateFormatException {
        return parseDate(value, pattern);
    }

    /**
     * Same as reformatDate, but never throws: text that does not match from is returned as it
     * came (null stays null), so a missing date argument passes through unchanged.
     */
    public static String convertStringDateToString(String value, String from, String to) {
        try {
            return reformatDate(value, from, to);
        } catch (InvalidDateFormatException e) {
            e.printStackTrace();
            return value;
        }
    }

    /** Formats epoch milliseconds with pattern in Locale.US and the default time zone. */
    public static String formatTimestamp(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /**
     * Formats date with pattern in the given time zone, for example ("yyyy-MM-dd HH:mm:ss",
     * "UTC"). An unknown zone id falls back to GMT, as TimeZone.getTimeZone does.
     */
    public static String formatDateWithZone(Date date, String pattern, String zoneId) {
        SimpleDateFormat format = formatter(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(zoneId));
        return format.format(date);
    }

    /**
     * Parses value with pattern as a UTC time. Formatting the result with formatDate then shows
     * it in the device's time zone.
     */
    public static Date parseUtcDate(String value, String pattern) throws InvalidDateFormatException {
        if (value == null) {
            throw invalid(pattern, null);
        }
        SimpleDateFormat format = formatter(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(value.trim());
            if (date == null) {
                throw invalid(pattern, value);
            }
            return date;
        } catch (ParseException | IllegalArgumentException e) {
            throw invalid(pattern, value);
        }
    }

    /** Formats millis as MM/dd/yyyy in Locale.US; parseUsDate reads it back. */
    public static String formatDateUs(long millis) {
        return formatter(US_DATE_PATTERN, Locale.US).format(new Date(millis));
    }

    /**
     * Parses MM/dd/yyyy text in Locale.US, giving midnight of that day in the default time zone.
     * Together with formatDateUs this drops the time of day from a timestamp. Text in any other
     * form throws IllegalArgumentException.
     */
    public static Date parseUsDate(String value) {
        try {
            return parseDate(value, US_DATE_PATTERN);
        } catch (InvalidDateFormatException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Reformats one part of a date or time for display: value is read with the pattern from
     * (Locale.US first, then the context's locale, so text this method wrote can be read back)
     * and written with the pattern to in the context's locale. For example ("14:05:00",
     * "HH:mm:ss", "hh:mm a") gives "02:05 PM" in English, and ("2019-03-07", "yyyy-MM-dd", "MMM")
     * the short month name. Text that does not match throws IllegalArgumentException, which
     * callers may leave unchecked.
     */
    public static String formatTimeOfDay(String value, String from, String to, Context context) {
        try {
            return getIndividualPartsofDate(value, from, to, context);
        } catch (InvalidDateFormatException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Same as formatTimeOfDay, but text that does not match the pattern from throws the checked
     * InvalidDateFormatException.
     */
    public static String getIndividualPartsofDate(String value, String from, String to, Context context)
            throws InvalidDateFormatException {
        Locale displayLocale = localeOf(context);
        Date date;
        try {
            date = parseDate(value, from);
        } catch (InvalidDateFormatException e) {
            if (value == null || displayLocale.equals(Locale.US)) {
                throw e;
            }
            try {
                date = formatter(from, displayLocale).parse(value.trim());
            } catch (ParseException | IllegalArgumentException e2) {
                throw e;
            }
            if (date == null) {
                throw e;
            }
        }
        return formatter(to, displayLocale).format(date);
    }

    /** The first locale of the context's configuration; no context gives the default locale. */
    @SuppressWarnings("deprecation")
    private static Locale localeOf(Context context) {
        if (context == null) {
            return Locale.getDefault();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!context.getResources().getConfiguration().getLocales().isEmpty()) {
                return context.getResources().getConfiguration().getLocales().get(0);
            }
            return Locale.getDefault();
        }
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null ? locale : Locale.getDefault();
    }
}
