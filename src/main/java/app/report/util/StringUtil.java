/*
 * Maps a null or empty string to "unknown" and returns any other string unchanged.
 */
package app.report.util;

import android.text.TextUtils;

public class StringUtil {

    public static String orUnknown(String src) {
        return TextUtils.isEmpty(src) ? "unknown" : src;
    }
}
