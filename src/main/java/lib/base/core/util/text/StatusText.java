package lib.base.core.util.text;

import android.content.Context;
import android.text.format.DateFormat;

/** The clock text of the player's status bar, in the user's 12/24-hour setting. */
public class StatusText {
    public static String get(Context context) {
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm";
        return DateFormat.format(pattern, System.currentTimeMillis()).toString();
    }
}
