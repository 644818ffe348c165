// Stand-in for the payment SDK's PayUtils (app.payment.sdk.util, not on Maven Central), called by
// OpenMemberActivity. Billing: no payment is made; each request ends unpaid at once, in the form the
// screens listen for: a "WEIXIN_PAY_RESULT" broadcast with resultCode "-1".
package app.payment.sdk.util;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

    /** request: the SDK's JSON (version, client fields, requestContent.orderInfo.orderNo). */
    public static void sendPayRequest(Context context, String request) {
        String orderNo = "";
        try {
            JSONObject orderInfo = new JSONObject(request).getJSONObject("requestContent").getJSONObject("orderInfo");
            orderNo = orderInfo.optString("orderNo");
        } catch (JSONException e) {
            // a request without an order still ends unpaid
        }
        Intent intent = new Intent("WEIXIN_PAY_RESULT");
        intent.setPackage(context.getPackageName());
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("resultCode", "-1");
        intent.putExtra("redirectUrl", "");
        intent.putExtra("payInfo", request);
        context.sendBroadcast(intent);
    }
}
