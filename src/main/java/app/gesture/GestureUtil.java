package app.gesture;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts the gesture thresholds, given in dp, into pixels of the screen the context shows on.
 */
public final class GestureUtil {

    public static float toPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
