package lib.app.main;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Size of the small (portrait) player: the screen's short side wide, 16:9. */
public class PlayerSize {

    public static int getPlayerWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getPlayerHeight() {
        return getPlayerWidth() * 9 / 16;
    }
}
