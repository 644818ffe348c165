package app.common;

/**
 * Lenient number parsing for values that come from the portal as text.
 */
public class ParseUtil2 {

    /** The value of text as an int, or fallback when text is null, blank or not a number. */
    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Like parseInt(text, 0). */
    public static int parseInt(String text) {
        return parseInt(text, 0);
    }
}
