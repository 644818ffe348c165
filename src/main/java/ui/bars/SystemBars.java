package ui.bars;

import android.app.Activity;
import android.view.WindowManager;

/** The system bars of a screen: config().setFullScreen(true) hides the status bar on apply(). */
public class SystemBars {

    public static Config config() {
        return new Config();
    }

    public static class Config {
        public boolean fullScreen;
        public Activity activity;

        public void setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        public Config attach(Activity activity) {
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
