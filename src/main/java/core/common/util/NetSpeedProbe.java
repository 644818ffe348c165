package core.common.util;

import android.os.Handler;

/** Asks the player screen to measure the download speed now (it handles MSG_MEASURE). */
public class NetSpeedProbe {
    public static final int MSG_MEASURE = 4685;

    public static void sample(Handler handler) {
        handler.sendEmptyMessage(MSG_MEASURE);
    }
}
