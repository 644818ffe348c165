package pay.ui;

import android.app.Activity;
import android.content.Intent;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Starts a SwiftPass payment. The SwiftPass SDK (stubs/sdk stand-in) cannot pay, so every payment
 * ends as cancelled by the user: the result goes out as WXPayEntryActivity sends it, the
 * "WEIXIN_PAY" broadcast with the WeChat code "-2" in "code".
 */
public class PayForm {

    public static void startPay(Activity activity, RequestMsg msg) {
        Intent intent = new Intent("WEIXIN_PAY");
        intent.putExtra("code", "-2");
        activity.sendBroadcast(intent);
    }
}
