/*
 * Static helpers around SimpleDateFormat that format a Date, parse a string, or parse and
 * re-format in one step. Each call builds a fresh formatter with the default locale, so no
 * formatter is shared between calls. A ParseException becomes an InvalidDateFormatException that
 * names the pattern and the input.
 */
package com.ixmedex.commonutils.utils;

import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("unused")
public class DateUtils3 {

     @SuppressWarnings("SameParameterValue")
     public static String format(Date date, String newDateFormat) {
          // An invalid pattern throws IllegalArgumentException from this constructor, before any
          // formatting happens.
          SimpleDateFormat newDateFormat2 = new SimpleDateFormat(newDateFormat);
          return newDateFormat2.format(date);
     }

     public static Date parse(String strDate, String format) throws InvalidDateFormatException {
          SimpleDateFormat sdf = new SimpleDateFormat(format);
          try {
               // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13
               // roll over instead of failing.
               return sdf.parse(strDate);
          } catch (ParseException e) {
               e.printStackTrace();
               throw new InvalidDateFormatException(String.format("Date format %s for date %s is invalid", format, strDate));
          }
     }

     /**
      * Parses with the from pattern, then formats with the to pattern. A parse failure throws
      * before the second formatter is built.
      */
     public static String reformat(String strDate, String from, String to) throws InvalidDateFormatException {
          SimpleDateFormat oldDateFormat = new SimpleDateFormat(from);
          Date oldDate;
          try {
               oldDate = oldDateFormat.parse(strDate);
          } catch (ParseException e) {
               e.printStackTrace();
               throw new InvalidDateFormatException(String.format("Date format %s for date %s is invalid", from, strDate));
          }

          SimpleDateFormat newDateFormat = new SimpleDateFormat(to);
          return newDateFormat.format(oldDate);
     }
}
