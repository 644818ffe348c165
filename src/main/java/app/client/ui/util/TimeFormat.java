package app.client.ui.util;

import java.util.Locale;

/** Formats a play position in milliseconds as "HH:MM:SS". */
public class TimeFormat {

    public static String format(long millis) {
        long seconds = Math.max(0L, millis / 1000L);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formatDuration(long millis) {
        return format(millis);
    }
}
