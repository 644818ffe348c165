package app.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;

/**
 * Back navigation from a screen's toolbar: up to the given intent's screen when there is one,
 * otherwise the same as the back key.
 */
public final class NavigationHelper {

    public static void navigateBack(Activity activity, Intent upIntent) {
        if (upIntent != null) {
            NavUtils.navigateUpTo(activity, upIntent);
        } else {
            activity.onBackPressed();
        }
    }
}
