/*
 * Wraps a Date whose string form is that date as yyyy-MM-dd HH:mm:ss in the device's default
 * locale.
 */
package api.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormattedDate {

    public static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public final Date date;

    public FormattedDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // SimpleDateFormat keeps mutable state, so the single shared formatter is locked while
        // each date is formatted.
        synchronized (formatter) {
            return formatter.format(date);
        }
    }
}
