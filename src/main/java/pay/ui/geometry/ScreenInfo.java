/*
 * Holds a static shared instance that getInstance returns; loading the class reads the platform
 * SDK version string and ignores a non-numeric one.
 */
package pay.ui.geometry;

import android.graphics.Rect;
import android.os.Build;

public final class ScreenInfo {


	public static ScreenInfo instance;

	static {
		try {
			Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
	}


	public static ScreenInfo getInstance() {
		return instance;
	}


	public final Rect getBounds() {
		throw null;
	}

}
