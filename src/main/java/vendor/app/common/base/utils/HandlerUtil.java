package vendor.app.common.base.utils;

import android.app.Activity;

/** Whether a screen may still be changed by a handler message (not finishing or destroyed). */
public class HandlerUtil {
    public static boolean isAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
