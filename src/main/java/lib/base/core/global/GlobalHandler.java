package lib.base.core.global;

import android.os.Handler;

/** The handler of the screen that plays now, for code that has no reference to the screen. */
public class GlobalHandler {
    public static Handler handler;
}
