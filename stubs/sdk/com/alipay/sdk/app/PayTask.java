// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not on Maven Central). Billing: no payment
// is made; every order answers in Alipay's result form that the user cancelled it (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
