/*
 * Writes Timber log lines when enabled is true, each prefixed with the caller's file, line and
 * capitalised method name. Every public method funnels into log with a level code: 2 verbose, 3
 * debug, 4 info, 5 error.
 */
package app.log;

import timber.log.Timber;

public class DebugLog {
	public static boolean enabled = false;
	public static String tag = "";
	
	public static void logVerbose(Object msg) {
		log(2, null, msg);
	}
	
	public static void logVerboseTagged(String tag, Object msg) {
		log(2, tag, msg);
	}
	
	public static void logVerbose(String tag, Object msg) {
		log(2, tag, msg);
	}

	public static void logError(String tag, Object msg) {
		log(5, tag, msg);
	}

	public static void logDebug(Object msg) {
		log(3, null, msg);
	}
	
	public static void logDebugTagged(String tag, String msg) {
		log(3, tag, msg);
	}
	
	public static void logError(Object msg) {
		log(5, null, msg);
	}
	
	public static void logErrorTagged(String tag, Object msg) {
		log(5, tag, msg);
	}
	
	public static void logCurrent(){
		// Logs the static tag field itself as the message, at info level.
		log(4, null, tag);
	}
	
	public static void v(String tag, Object msg) {
		log(2, tag, msg);
	}
	
	public static void d(String tag, Object msg) {
		log(3, tag, msg);
	}
	
	public static void e(String tag, Object msg) {
		log(5, tag, msg);
	}
	
	public static void logVerboseFixed(Object msg) {
		log(2, "lu", msg);
	}
	
	public static void setEnabled(boolean enabled) {
		DebugLog.enabled = enabled;
	}
	
	public static void log(int type, String tag, Object msg) {
		if(!enabled){
			return;
		}
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		final String fileName;
		String methodName;
		final int line;
		StringBuilder sb = new StringBuilder();
		// Element 4 of the stack trace is taken as the call site; with a null tag, its file name
		// becomes the Timber tag for the next call.
		if(trace.length > 4){
			fileName = trace[4].getFileName();
			methodName = trace[4].getMethodName();
			line = trace[4].getLineNumber();
			if (tag == null) {
				tag = fileName;
			}
			Timber.tag(tag);
			methodName = methodName.substring(0, 1).toUpperCase()+methodName.substring(1);
			sb.append("[ (").append(fileName).append(":").append(line).append(")#").append(methodName).append(" ] ");
		}

		// A null message logs a fixed placeholder text instead.
		String logText = msg == null ? "Log with null Object" : msg.toString();
		if(logText != null) {
			sb.append(logText);
		}
		String text = sb.toString();

		// dispatch on the level code passed by the callers above
		switch (type) {
		case 1:
			Timber.w(text);
			break;
		case 2:
			Timber.v(text);
			break;
		case 3:
			Timber.d(text);
			break;
		case 4:
			Timber.i(text);
			break;
		case 5:
			Timber.e(text);
			break;
		default:
			break;
		}
	}

}
