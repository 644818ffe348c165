package sdk.base.core.common.screen;

import android.content.Context;

/** Screen orientation state: locked keeps the player from rotating with the sensor. */
public class ScreenHelper {
    private static ScreenHelper instance;
    public boolean locked;

    public static synchronized ScreenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenHelper();
        }
        return instance;
    }
}
