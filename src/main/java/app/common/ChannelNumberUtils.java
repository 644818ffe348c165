package app.common;

/**
 * Channel numbers (service id, frequency) that the portal sends as text, read as ints for the
 * push and look-back messages to the box.
 */
public class ChannelNumberUtils {

    /** The value of text as an int, or fallback when it is missing or not a number. */
    public static int parseInt(String text, int fallback) {
        return ParseUtil2.parseInt(text, fallback);
    }

    /** The number in text written back as decimal text ("007" -> "7"), or fallback as text. */
    public static String toNumber(String text, int fallback) {
        return String.valueOf(ParseUtil2.parseInt(text, fallback));
    }
}
