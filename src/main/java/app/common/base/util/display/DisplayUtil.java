package app.common.base.util.display;

import android.content.Context;
import android.util.TypedValue;

/** dp to pixel conversion and parsing of dimension texts such as "24dp", "16sp" or "12px". */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** Pixels of a dimension text; a plain number counts as dp, an unreadable text as 0. */
    public static int parseDimension(Context context, String text) {
        if (text == null) {
            return 0;
        }
        String value = text.trim().toLowerCase(java.util.Locale.US);
        int unit = TypedValue.COMPLEX_UNIT_DIP;
        if (value.endsWith("dip")) {
            value = value.substring(0, value.length() - 3);
        } else if (value.endsWith("dp")) {
            value = value.substring(0, value.length() - 2);
        } else if (value.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
            value = value.substring(0, value.length() - 2);
        } else if (value.endsWith("px")) {
            unit = TypedValue.COMPLEX_UNIT_PX;
            value = value.substring(0, value.length() - 2);
        }
        try {
            return (int) TypedValue.applyDimension(unit, Float.parseFloat(value.trim()),
                    context.getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
