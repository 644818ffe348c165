package app.client.core.base.util;

import android.support.v4.app.Fragment;

/**
 * Converts density-independent pixels to pixels with the density of a fragment's screen.
 */
public class SizeUtils {

    public static int dpToPx(Fragment fragment, int dp) {
        return Math.round(dp * fragment.getResources().getDisplayMetrics().density);
    }
}
