package vendor.app.common.base.callback;

import android.os.Message;

/** An activity that takes the messages posted to its handler. */
public interface ActivityCallback {

    void handleMessage(Message message);
}
