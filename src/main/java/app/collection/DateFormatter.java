package app.collection;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static String format2(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(new Date(timestamp));
        String result = format.replace(" ", "T");
        result = new StringBuffer().append(result).append("Z").toString();
        return result;
    }
}
