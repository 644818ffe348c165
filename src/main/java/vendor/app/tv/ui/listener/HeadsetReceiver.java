package vendor.app.tv.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vendor.app.tv.ui.headset.HeadsetListener;

/** Passes ACTION_HEADSET_PLUG ("state" 1 = plugged) to the listener. */
public class HeadsetReceiver extends BroadcastReceiver {
    public final HeadsetListener listener;

    public HeadsetReceiver(HeadsetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            listener.onHeadsetChanged(intent.getIntExtra("state", 0) == 1);
        }
    }
}
