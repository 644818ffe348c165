package vendor.app.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import vendor.sdk.core.media.constant.MediaConstants;
import vendor.sdk.core.net.NetDispatcher;
import vendor.sdk.core.net.constant.NetConstants;
import vendor.sdk.core.net.request.BroadcastRequest;
import vendor.sdk.core.util.helper.ParamHelper;

/** Matching the phone with a set-top box: match() sends the match request to the box's address. */
public class StbMatchDialog extends Dialog {

    public StbMatchDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Sends the match request to ip (mode 0 = to that box only); replies go to handler. */
    public static boolean match(Context context, Handler handler, int type, String ip) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }
        BroadcastRequest request = new BroadcastRequest(context, ParamHelper.convert(MediaConstants.REQUEST_VALUE));
        request.mode = 0;
        request.address = ip;
        request.port = NetConstants.BROADCAST_PORT;
        NetDispatcher.handler = handler;
        return NetDispatcher.send(request);
    }
}
