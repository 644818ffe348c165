/*
 * Turns epoch milliseconds into a UTC timestamp such as 1970-01-01T00:00:00Z for a timestamp of 0.
 */
package app.collection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {

    public static String format2(long timestamp) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String format = sdf.format(new Date(timestamp));
        String result = format.replace(" ", "T");
        result = new StringBuffer().append(result).append("Z").toString();
        return result;
    }
}
