package app.lib.common.text;

import android.text.TextUtils;

/**
 * Null-safe string tests used by the screens.
 */
public final class StringUtil {

    /** True for null and for the empty string. */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** True when both are null or both hold the same characters. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** True when the user name is the given mark (for example the free user "freeuser"). */
    public static boolean markUser(String userName, String mark) {
        return isEqual(userName, mark);
    }
}
