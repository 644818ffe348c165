/*
 * Writes an error through LogWrapper and prefixes a non-empty tag with a hyphen, so "net" and "x"
 * give "net-x".
 */
package app.log.helper;

import android.text.TextUtils;
import app.log.LogWrapper;

public class LogHelper {
	
	public static void logTagged(String tag, int level, String msg){
		if(TextUtils.isEmpty(tag)) {
			LogWrapper.error(msg);
		}else{
			LogWrapper.error(tag+"-"+msg);
		}
	}
}
