package media.sdk.common.util;

/** Whether a text is null or empty. */
public class TextChecker {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
