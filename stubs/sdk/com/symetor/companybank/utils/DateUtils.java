// Stand-in for the CCB bank module's DateUtils (com.symetor.companybank, not on Maven Central): dates
// formatted and parsed with the formats it names.
package com.symetor.companybank.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** The birth date as the identity card scan gives it. */
    public static final String dateFormatYMD3 = "yyyy年MM月dd日";
    public static final String dateFormatTimeStamp = "yyyyMMddHHmmssSSS";

    /** The date in the given format; an unreadable date gives the calendar of now. */
    public static Calendar strToCalendar(String date, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(date));
        } catch (ParseException ignored) {
        }
        return calendar;
    }

    public static String fillZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }
}
