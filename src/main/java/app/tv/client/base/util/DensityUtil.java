package app.tv.client.base.util;

import android.content.Context;
import android.view.View;

/**
 * dp to pixel conversion with the display density, rounded to the nearest pixel.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(View view, int dp) {
        return dip2px(view.getContext(), dp);
    }
}
