package lib.media.core.util.log;

import timber.log.Timber;

/**
 * The player and detail screens' tagged log: each call writes one line under the tag, at the
 * level its name says (log, logText, logValue and print are debug lines; write and logWithLevel
 * take an android.util.Log priority).
 */
public class AppLog {

    public static void debug(String tag, Object msg) {
        Timber.tag(tag).d(String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logText(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logValue(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void print(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void info(String tag, Object msg) {
        Timber.tag(tag).i(String.valueOf(msg));
    }

    public static void verbose(String tag, Object msg) {
        Timber.tag(tag).v(String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        Timber.tag(tag).w(String.valueOf(msg));
    }

    public static void write(int priority, String tag, Object msg) {
        Timber.tag(tag).log(priority, String.valueOf(msg));
    }

    public static void logWithLevel(int priority, String tag, Object msg) {
        write(priority, tag, msg);
    }
}
