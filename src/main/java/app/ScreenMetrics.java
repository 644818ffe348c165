package app;

import android.content.res.Resources;

/** Size of the screen in pixels. */
public class ScreenMetrics {
    public static int height() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

}
