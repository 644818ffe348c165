/*
 * Two logging paths share this class. logDebug, logInfo and logError filter on the static level
 * field, where 1 is debug, 2 is info and 3 is error, and a message passes when level is at or
 * below its rank. They prepend the caller's tag to the message text and write through
 * android.util.Log under the fixed tag field. They also add the caller's file, line and method
 * when debug is true. Every other static method, and the Tagged wrapper, forwards straight to
 * Timber with no level filter, so that output depends on the Timber trees that are planted.
 */
package app.report.util;

import android.text.TextUtils;
import android.util.Log;

import timber.log.Timber;

public class Logger2 {

	/**
	 * When true, withCallerInfo prefixes each level-filtered message with the caller's file, line
	 * and method.
	 */
	public static boolean debug = false;
	// 1: debug, 2: info, 3: error
	public static int level = 2;
	/**
	 * Android Log tag used by logDebug, logInfo and logError; their own tag argument is only
	 * joined to the front of the message text.
	 */
	public static String tag = "omc_report";
	
	/**
	 * Returns the value from Log.d, or -1 when filtered out; with the default level of 2, debug
	 * messages are always dropped.
	 */
	public static int logDebug(String tag, String msg) {
		if (level <= 1) {
			return Log.d(Logger2.tag, withCallerInfo(tag + msg));
		}
		return -1;
	}
	
	public static String withCallerInfo(String msg) {
		String info = msg;
		if (debug) {
			StringBuilder builder = new StringBuilder();
			// The fixed index 4 depends on the call depth through logDebug, logInfo or logError,
			// so reaching this method by any other route reports a different frame.
			StackTraceElement e = Thread.currentThread().getStackTrace()[4];
			builder.append("[(");
			builder.append(e.getFileName());
			builder.append(":");
			builder.append(e.getLineNumber());
			builder.append(")#");
			builder.append(e.getMethodName());
			builder.append("]");
			
			// An empty message leaves only the bracketed location.
			if (!TextUtils.isEmpty(msg)) {
				builder.append(msg);
			}
			
			info = builder.toString();
		}
		
		return info;
	}
	
	public static boolean isDebug() {
		return debug;
	}
	
	/**
	 * Passes at every level up to 3, so only a level above 3 silences errors as well.
	 */
	public static int logError(String tag, String msg) {
		if (level <= 3) {
			return Log.e(Logger2.tag, withCallerInfo(tag + msg));
		}
		return -1;
	}

	public static int logInfo(String tag, String msg) {
		if (level <= 2) {
			return Log.i(Logger2.tag, withCallerInfo(tag + msg));
		}
		return -1;
	}

	/**
	 * A logger for one tag. Every message goes to Timber under that tag.
	 */
	public static Tagged tag(String tag) {
		return new Tagged(tag);
	}

	/**
	 * forTag, withTag, getLogger, logger and getLog behave exactly like tag(String), each
	 * returning a new Tagged on every call.
	 */
	public static Tagged forTag(String tag) {
		return new Tagged(tag);
	}

	public static Tagged withTag(String tag) {
		return new Tagged(tag);
	}

	public static Tagged getLogger(String tag) {
		return new Tagged(tag);
	}

	public static Tagged logger(String tag) {
		return new Tagged(tag);
	}

	public static Tagged getLog(String tag) {
		return new Tagged(tag);
	}

	/**
	 * This method and logError(Throwable), logException and report all log the throwable through
	 * Timber.e with no tag of their own.
	 */
	public static void error(Throwable t) {
		Timber.e(t);
	}

	public static void error(String tag, String msg) {
		Timber.tag(tag).e(msg);
	}

	public static void logError(Throwable t) {
		Timber.e(t);
	}

	public static void logError(Throwable t, String msg) {
		Timber.e(t, msg);
	}

	public static void logException(Throwable t) {
		Timber.e(t);
	}

	public static void report(Throwable t) {
		Timber.e(t);
	}

	public static void writeError(Throwable t, String msg) {
		Timber.e(t, msg);
	}

	public static void log(String msg) {
		Timber.d(msg);
	}

	public static void log(Throwable t) {
		Timber.e(t);
	}

	/**
	 * String.valueOf lets any object be logged, and a null msg prints as "null".
	 */
	public static void log(String tag, Object msg) {
		Timber.tag(tag).d(String.valueOf(msg));
	}

	/**
	 * priority is an android.util.Log priority constant, passed to Timber unchanged.
	 */
	public static void log(int priority, String tag, String msg) {
		Timber.tag(tag).log(priority, msg);
	}

	/**
	 * A call with exactly two String arguments binds to this overload rather than the varargs
	 * debug, so the first string is taken as a tag, not a format.
	 */
	public static void debug(String tag, String msg) {
		Timber.tag(tag).d(msg);
	}

	/**
	 * A message with format arguments (String.format style); with none it is logged as it is.
	 */
	public static void debug(String format, Object... args) {
		Timber.d(format, args);
	}

	/**
	 * Same as debug(String, Object...): a format string logged at debug level with no tag.
	 */
	public static void write(String format, Object... args) {
		Timber.d(format, args);
	}

	public static void info(String tag, String msg) {
		Timber.tag(tag).i(msg);
	}

	public static void logVerboseTagged(String tag, String msg) {
		Timber.tag(tag).v(msg);
	}

	/**
	 * Holds one tag and applies it with Timber.tag before each call, because a Timber tag covers
	 * only the next log call.
	 */
	public static class Tagged {

		private final String tag;

		Tagged(String tag) {
			this.tag = tag;
		}

		public void debug(String format, Object... args) {
			Timber.tag(tag).d(format, args);
		}

		public void d(String format, Object... args) {
			Timber.tag(tag).d(format, args);
		}

		public void log(String format, Object... args) {
			Timber.tag(tag).d(format, args);
		}

		public void logDebug(String format, Object... args) {
			Timber.tag(tag).d(format, args);
		}

		public void print(String msg) {
			Timber.tag(tag).d(msg);
		}

		public void print(String format, Object... args) {
			Timber.tag(tag).d(format, args);
		}

		public void printf(String msg) {
			Timber.tag(tag).d(msg);
		}

		public void dump(String msg) {
			Timber.tag(tag).d(msg);
		}

		public void info(String format, Object... args) {
			Timber.tag(tag).i(format, args);
		}

		public void warn(String msg) {
			Timber.tag(tag).w(msg);
		}

		public void logFormat(String msg) {
			Timber.tag(tag).d(msg);
		}

		public void error(String msg) {
			Timber.tag(tag).e(msg);
		}

		public void e(String msg) {
			Timber.tag(tag).e(msg);
		}

		public void error(Throwable t, String msg) {
			Timber.tag(tag).e(t, msg);
		}

		public void log(Throwable t, String msg) {
			Timber.tag(tag).e(t, msg);
		}

		public void logError(Throwable t, String msg) {
			Timber.tag(tag).e(t, msg);
		}
	}
}
