package app.core.base.util.log;

import app.report.util.Logger2;

import timber.log.Timber;

/**
 * The log facade under the name LogUtil: Logger2's calls plus the short forms its callers use.
 * Every message goes to Timber.
 */
public class LogUtil extends Logger2 {

	public static void d(String tag, Object msg) {
		Timber.tag(tag).d(String.valueOf(msg));
	}

	public static void logObject(String tag, Object msg) {
		Timber.tag(tag).d(String.valueOf(msg));
	}

	public static void logWithLevel(int priority, String tag, Object msg) {
		Timber.tag(tag).log(priority, String.valueOf(msg));
	}
}
