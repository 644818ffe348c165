package app.ui.util;

/** Converts between "HH:MM:SS" (or "MM:SS") texts and seconds, as the DLNA renderer reports them. */
public class TimeText {

    public static int toSeconds(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        int seconds = 0;
        for (String part : text.trim().split(":")) {
            int dot = part.indexOf('.');
            String whole = dot >= 0 ? part.substring(0, dot) : part;
            try {
                seconds = seconds * 60 + Integer.parseInt(whole.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return seconds;
    }

    public static String fromSeconds(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
