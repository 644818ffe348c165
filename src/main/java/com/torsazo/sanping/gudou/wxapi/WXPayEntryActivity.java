/*
 * Receives WeChat SDK results through IWXAPI: the launch intent and any later intent are handed to
 * the API, which calls back onReq or onResp on this activity. Responses of type 5 are rebroadcast
 * with action "WEIXIN_PAY" and the error code as the string extra "code", and then the screen
 * closes.
 */
package com.torsazo.sanping.gudou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            api.handleIntent(getIntent(), this);
        }
        catch (Exception e) {
            Timber.e(e);
            // Creation or dispatch failures are logged and close the screen.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Timber.tag("WXPayEntryActivity").d("onPayFinish, errCode = " + resp.errCode, new Object[0]);
        Intent intent = new Intent();
        // Other response types are ignored and leave the activity open.
        if (resp.getType() == 5) {
            // errCode is sent as text; for example, 0 becomes "0".
            intent.putExtra("code", resp.errCode +"");
            intent.setAction("WEIXIN_PAY");
            sendBroadcast(intent);
            finish();
        }
    }

}
