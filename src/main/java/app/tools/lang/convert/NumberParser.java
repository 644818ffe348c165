package app.tools.lang.convert;

/** Parses numbers from texts that may be missing or malformed (then null). */
public class NumberParser {
    public static Long parseLong(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
