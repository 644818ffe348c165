package core.app.main.ui.util;

import app.ui.util.TimeText;

/** Seconds of an "HH:MM:SS" text (the DLNA duration and position). */
public class TimeParser {
    public static int toSeconds(String text) {
        return TimeText.toSeconds(text);
    }
}
