package app.module.service.logic.helper;

import app.report.ReportManager;

/** Sends ad reports to the log server. */
public class AdvReporter {
    public static final String LOG_TYPE = "adv";

    public void report(String record) {
        ReportManager.getInstance().report(String.valueOf(System.currentTimeMillis()), LOG_TYPE, record);
    }
}
