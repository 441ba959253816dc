package com.ixmedex.commonutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Null-safe string helpers for values that arrive from the server as optional strings. None of
 * these methods throw: a null or unreadable value gives an empty string or 0.
 */
public final class StringUtils {

    /**
     * Server date-time patterns tried by formatDateTime, in order. The first is the one the
     * backend sends ("2024-05-01 14:05:00").
     */
    private static final String[] SERVER_DATE_TIME_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd"
    };

    /** Display pattern used by formatDateTime, for example "05/01/2024 02:05 PM". */
    private static final String DISPLAY_DATE_TIME_PATTERN = "MM/dd/yyyy hh:mm a";

    private StringUtils() {
    }

    /**
     * Returns the value with surrounding white space removed; null gives "". Callers compare the
     * result with flags such as "Y", so " Y " and "Y" read the same.
     */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /** Returns the value unchanged, or "" for null. */
    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /** Same as nullToEmpty. */
    public static String nonNull(String value) {
        return nullToEmpty(value);
    }

    /** Same as nullToEmpty. */
    public static String emptyIfNull(String value) {
        return nullToEmpty(value);
    }

    /** Same as nullToEmpty. */
    public static String safeString(String value) {
        return nullToEmpty(value);
    }

    /** Same as nullToEmpty. */
    public static String orEmpty(String value) {
        return nullToEmpty(value);
    }

    /** Same as normalize: null gives "" and anything else is trimmed. */
    public static String clean(String value) {
        return normalize(value);
    }

    /**
     * Text for a label: null gives "", anything else its trimmed string form. Accepts any object
     * because the health-record values it formats are not always strings.
     */
    public static String displayText(Object value) {
        return value == null ? "" : value.toString().trim();
    }

    /** Same as displayText, for string values. */
    public static String toDisplayText(String value) {
        return normalize(value);
    }

    /**
     * Parses a whole number. Surrounding white space is ignored and a decimal value is truncated,
     * so "3" and "3.0" both give 3. Null, empty or non-numeric text gives 0.
     */
    public static int toInt(String value) {
        String text = normalize(value);
        if (text.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * Parses a count such as the idle time in days. Same rules as toInt, but a negative value
     * gives 0.
     */
    public static int parseCount(String value) {
        return Math.max(0, toInt(value));
    }

    /** Parses a decimal number; null, empty or non-numeric text gives 0. */
    public static float toFloat(String value) {
        return (float) parseNumber(value);
    }

    /** Parses a decimal number; null, empty or non-numeric text gives 0. */
    public static double parseNumber(String value) {
        String text = normalize(value);
        if (text.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses an amount typed or shown to the user. Currency symbols, thousands separators and
     * white space are removed first, so "$1,250.00" gives 1250.0. Null, empty or unreadable text
     * gives 0.
     */
    public static double parseAmount(String value) {
        String text = normalize(value).replace("$", "").replace(",", "").replace(" ", "");
        return parseNumber(text);
    }

    /**
     * Keeps the leading date digits of a CCDA-style timestamp, so "20190307123000-0500" and
     * "2019-03-07" both give "20190307". Null gives "". Text with fewer than eight digits is
     * returned with only its digits.
     */
    public static String cleanDate(String value) {
        String digits = normalize(value).replaceAll("[^0-9]", "");
        return digits.length() > 8 ? digits.substring(0, 8) : digits;
    }

    /**
     * Formats a server date-time ("yyyy-MM-dd HH:mm:ss") for display as "MM/dd/yyyy hh:mm a".
     * Null gives "". Text in none of the known server patterns is returned trimmed and unchanged.
     */
    public static String formatDateTime(String value) {
        String text = normalize(value);
        if (text.isEmpty()) {
            return "";
        }
        for (String pattern : SERVER_DATE_TIME_PATTERNS) {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.US);
            parser.setLenient(false);
            try {
                Date date = parser.parse(text);
                if (date != null) {
                    return new SimpleDateFormat(DISPLAY_DATE_TIME_PATTERN, Locale.US).format(date);
                }
            } catch (ParseException e) {
                // Try the next pattern.
            }
        }
        return text;
    }
}
