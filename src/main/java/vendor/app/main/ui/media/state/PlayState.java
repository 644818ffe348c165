package vendor.app.main.ui.media.state;

import android.app.Activity;

/** A one-line description of a player screen's state for the log. */
public class PlayState {
    public static String describe(Activity activity) {
        return activity.getClass().getSimpleName() + (activity.isFinishing() ? " finishing" : " running");
    }
}
