package vendor.client.app.ui.util;

import android.view.View;

/** Lets the content view lay itself out below the system bars. */
public class ViewUtil {
    public static void adjustLayout(View content) {
        if (content == null) {
            return;
        }
        content.setFitsSystemWindows(true);
        content.requestApplyInsets();
    }
}
