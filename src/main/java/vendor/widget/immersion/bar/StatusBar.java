package vendor.widget.immersion.bar;

import android.app.Activity;
import android.view.WindowManager;

/** Shows or hides the status bar of a screen (hidden in full-screen playback). */
public class StatusBar {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public boolean fullScreen;
        public Activity activity;

        public void setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        public Builder bind(Activity activity) {
            this.activity = activity;
            return this;
        }

        public void apply() {
            if (activity == null) {
                return;
            }
            if (fullScreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
