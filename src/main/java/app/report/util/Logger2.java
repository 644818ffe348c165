package app.report.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger2 {

	public static boolean debug = false;
	// 1: debug, 2: info, 3: error
	public static int level = 2;
	public static String tag = "omc_report";
	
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
			// Index 4 assumes exactly one log method sits between the caller and this frame.
			// Adding a wrapper shifts which caller is reported.
			StackTraceElement e = Thread.currentThread().getStackTrace()[4];
			builder.append("[(");
			builder.append(e.getFileName());
			builder.append(":");
			builder.append(e.getLineNumber());
			builder.append(")#");
			builder.append(e.getMethodName());
			builder.append("]");
			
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

}
