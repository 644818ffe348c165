package app.pay.client.helper;

import android.app.Activity;
import android.content.Intent;

import com.renreria.uap.MwPayActivity;

/**
 * Opens the payment page of an order. The page runs in MwPayActivity, which broadcasts
 * "WEIXIN_PAY_RESULT" (orderNo, resultCode, redirectUrl) when it closes.
 */
public class PayUtils {

    /** payUrl is the page the portal's getPayUrl returned for the order. */
    public static void pay(Activity activity, String payUrl) {
        Intent intent = new Intent(activity, MwPayActivity.class);
        intent.putExtra("url", payUrl);
        activity.startActivity(intent);
    }
}
