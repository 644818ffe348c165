package support.log;

import timber.log.Timber;

/**
 * Trace log of the player and web screens, written through the app's Timber trees.
 */
public final class TraceLog {

    public static Timber.Tree tag(String tag) {
        return Timber.tag(tag);
    }

    public static void log(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    public static void debug(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    public static void info(String msg) {
        Timber.i(msg);
    }

    public static void info(String tag, String msg) {
        Timber.tag(tag).i(msg);
    }

    public static void warn(String tag, String msg) {
        Timber.tag(tag).w(msg);
    }

    public static void error(String msg) {
        Timber.e(msg);
    }

    public static void error(Throwable e) {
        Timber.e(e);
    }

    /** Keeps a caught failure in the log with its stack trace. */
    public static void record(Throwable e) {
        Timber.e(e);
    }
}
