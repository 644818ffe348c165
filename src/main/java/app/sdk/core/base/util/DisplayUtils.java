package app.sdk.core.base.util;

import android.content.Context;

import app.util.DensityUtils;

/** dp to pixels. */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
