package logging.core;

import app.report.util.Logger2;

import timber.log.Timber;

/**
 * The log facade under the name Logger: the same calls as Logger2 (tag(...).debug, error(e),
 * debug(tag, msg), ...), plus the few that only Logger's callers make. Every message goes to
 * Timber.
 */
public class Logger extends Logger2 {

	public static void error(Throwable t, String msg) {
		Timber.e(t, msg);
	}

	public static void verbose(String tag, String msg) {
		Timber.tag(tag).v(msg);
	}

	public static void warn(String msg) {
		Timber.w(msg);
	}

	public static void trace(String tag, String msg) {
		Timber.tag(tag).v(msg);
	}

	public static void print(String msg) {
		Timber.d(msg);
	}
}
