/*
 * Timber wrappers whose tag defaults to AppConfig.appName. Each level is dropped when
 * AppConfig.debug is true or when logLevel exceeds that level's threshold: 3 for verbose, 4 for
 * debug, 6 for error.
 */
package app.log;

import app.config.AppConfig;
import timber.log.Timber;

public class LogWrapper {
	
	public static void verbose(String msg){
		verboseWithTag(AppConfig.appName, msg);
	}
	
	public static void verboseWithTag(String tag, String msg){
		if (AppConfig.debug || (AppConfig.logLevel > 3))
			return;
		Timber.tag(tag).v(msg);
	}
	
	public static void errorWithThrowable(String tag, String msg, Throwable throwable){
		// Example: a logLevel of 5 suppresses verbose and debug output but still writes errors.
		if (AppConfig.debug || (AppConfig.logLevel > 6))
			return;
		Timber.tag(tag).e(throwable, msg);
	}
	
	public static void error(String msg){
		errorWithTag(AppConfig.appName, msg);
	}
	
	public static void errorWithTag(String tag, String msg){
		if (AppConfig.debug || (AppConfig.logLevel > 6))
			return;
		Timber.tag(tag).e(msg);
	}
	
	public static void debug(String msg){
		debugWithTag(AppConfig.appName, msg);
	}
	
	public static void debugWithTag(String tag, String msg){
		if (AppConfig.debug || (AppConfig.logLevel > 4))
			return;
		Timber.tag(tag).d(msg);
	}

}
