package lib.base.core.util.log;

import app.report.util.Logger2;

import timber.log.Timber;

/** Logs play errors and results: the Logger2 facade plus error(msg) and warn(tag, msg). */
public class ErrorLog extends Logger2 {

    public static void error(String msg) {
        Timber.e(msg);
    }

    public static void warn(String tag, String msg) {
        Timber.tag(tag).w(msg);
    }
}
