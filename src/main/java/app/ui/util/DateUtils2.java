package app.ui.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class DateUtils2 {

    /** Milliseconds from the local clock to the portal's clock, set by config3.AppConfig.setServiceTime. */
    public static long offset;

    /**
     * A null date gives an empty string.
     */
    public static String format(Date date, SimpleDateFormat dateFormat) {
        String dateStr = "";
        if (date != null) {
            dateStr = dateFormat.format(date);
        }
        return dateStr;
    }

    /**
     * Null or empty input and unparseable text both give null; parse errors are only logged.
     */
    public static Date parse(String dateStr, SimpleDateFormat dateFormat) {
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                return dateFormat.parse(dateStr);
            } catch (ParseException e) {
                Timber.d(e, "Error occurred when parse date string.");
            }
        }
        return null;
    }

    /** The portal's time format, used where a caller passes an empty pattern. */
    public static final String DEFAULT_PATTERN = "yyyyMMddHHmmss";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat formatOf(String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault());
    }

    /** The portal's clock: the local clock plus offset. */
    public static long currentTime() {
        return System.currentTimeMillis() + offset;
    }

    /** Parses text in the given pattern (empty: yyyyMMddHHmmss); null when it does not parse. */
    public static Date parse(String dateStr, String pattern) {
        return parse(dateStr, formatOf(pattern));
    }

    public static Date parseDate(String dateStr, String pattern) {
        return parse(dateStr, pattern);
    }

    public static String format(Date date, String pattern) {
        return format(date, formatOf(pattern));
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** The day of the given time, as yyyy-MM-dd. */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** The wall-clock time of the given instant, as HH:mm:ss. */
    public static String formatClock(long millis) {
        return format(millis, "HH:mm:ss");
    }

    /**
     * A portal time (yyyyMMddHHmmss) in another pattern; text that does not parse gives an empty
     * string.
     */
    public static String reformatTime(String time, String pattern) {
        return format(parse(time, DEFAULT_PATTERN), pattern);
    }

    public static String formatTime(String time, String pattern) {
        return reformatTime(time, pattern);
    }

    public static String formatTimeString(String time, String pattern) {
        return reformatTime(time, pattern);
    }

    public static String reformat(String time, String pattern) {
        return reformatTime(time, pattern);
    }

    public static String convert(String time, String pattern) {
        return reformatTime(time, pattern);
    }

    /** The portal's current time moved by the given number of days, in the pattern. */
    public static String formatDayOffset(String pattern, int days) {
        return format(currentTime() + days * DAY_MILLIS, pattern);
    }

    public static String formatDays(String pattern, int days) {
        return formatDayOffset(pattern, days);
    }

    public static String getCurrentTime(String pattern, int days) {
        return formatDayOffset(pattern, days);
    }

    public static String formatNow(String pattern) {
        return format(currentTime(), pattern);
    }

    public static String formatToday(String pattern) {
        return format(currentTime(), pattern);
    }

    /** A length of time as HH:mm:ss; the hours go past 24 and a negative length counts as 0. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String formatDuration(int millis) {
        return formatDuration((long) millis);
    }

    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    public static String formatOffset(long millis) {
        return formatDuration(millis);
    }

    /** Whether the instant falls on the portal's current day. */
    public static boolean isToday(long millis) {
        return dayOf(millis) == dayOf(currentTime());
    }

    /** Whether the instant falls on the day before the portal's current day. */
    public static boolean isYesterday(long millis) {
        return dayOf(millis) == dayOf(currentTime() - DAY_MILLIS);
    }

    private static long dayOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR) * 1000L + c.get(Calendar.DAY_OF_YEAR);
    }
}
