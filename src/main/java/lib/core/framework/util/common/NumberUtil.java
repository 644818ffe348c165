package lib.core.framework.util.common;

/** Parses an int, giving the fallback for a missing or malformed text. */
public class NumberUtil {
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
}
