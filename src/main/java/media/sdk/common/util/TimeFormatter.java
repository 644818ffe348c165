package media.sdk.common.util;

import java.util.Locale;

/** A position in milliseconds as "HH:MM:SS". */
public class TimeFormatter {
    public static String format(long millis) {
        long seconds = Math.max(0L, millis / 1000L);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
