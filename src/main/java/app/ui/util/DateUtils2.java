package app.ui.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class DateUtils2 {

    /**
     * A null date gives an empty string.
     */
    public static String format(Date date, SimpleDateFormat dateFormat) {
        String dateStr = "";
        if (date != null) {
            dateStr = dateFormat.format(date);
        }
        return dateStr;
    }

    /**
     * Null or empty input and unparseable text both give null; parse errors are only logged.
     */
    public static Date parse(String dateStr, SimpleDateFormat dateFormat) {
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                return dateFormat.parse(dateStr);
            } catch (ParseException e) {
                Timber.d(e, "Error occurred when parse date string.");
            }
        }
        return null;
    }
}
