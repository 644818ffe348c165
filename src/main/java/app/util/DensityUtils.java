package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts dp to pixels and measures text for the screen a context shows on. The callers use
 * several names for the same conversion; all of them round to the nearest pixel.
 */
public final class DensityUtils {

    /** Text size, in sp, that the text measurements assume (the platform's default text size). */
    public static final float DEFAULT_TEXT_SIZE_SP = 14f;

    /** Metrics of the screen last given to init or setup. */
    public static DisplayMetrics displayMetrics;

    public static void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public static void setup(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayMetrics = metrics;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Width in pixels of the text drawn at the default text size; null counts as empty. */
    public static int measureTextWidth(Context context, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP, context.getResources().getDisplayMetrics()));
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }

    public static int textWidth(Context context, String text) {
        return measureTextWidth(context, text);
    }

    public static int getTextWidth(Context context, String text) {
        return measureTextWidth(context, text);
    }
}
