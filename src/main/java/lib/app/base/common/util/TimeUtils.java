package lib.app.base.common.util;

/** Play-position text: seconds to "mm:ss" / "hh:mm:ss", and back. */
public class TimeUtils {

    public static String formatTime(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    /** "hh:mm:ss" or "mm:ss" (or plain seconds) to seconds; 0 when unreadable. */
    public static int toMillis(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        int total = 0;
        try {
            for (String part : text.trim().split(":")) {
                total = total * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return total;
    }
}
