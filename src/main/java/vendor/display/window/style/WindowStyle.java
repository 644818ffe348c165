package vendor.display.window.style;

import android.app.Activity;
import android.view.WindowManager;

/** Window style of a screen: with setEnabled(true) the status bar is translucent over the content. */
public class WindowStyle {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public boolean enabled;
        public Activity activity;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public Builder attach(Activity activity) {
            this.activity = activity;
            return this;
        }

        public void apply() {
            if (activity == null) {
                return;
            }
            if (enabled) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }
}
