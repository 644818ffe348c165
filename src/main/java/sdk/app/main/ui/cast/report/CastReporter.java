package sdk.app.main.ui.cast.report;

import app.report.ReportManager;

/** Reports the state of a cast session ("1" = started). */
public class CastReporter {
    public static final String LOG_TYPE = "cast";

    public static void report(String sessionId, String status) {
        ReportManager.getInstance().report(String.valueOf(System.currentTimeMillis()), LOG_TYPE, sessionId + "|" + status);
    }
}
