/*
 * WeChat callback screen built on the Umeng base activity: login responses go first to
 * WeChatLoginManager, and only the ones it does not accept fall through to the Umeng handling.
 */
package com.torsazo.sanping.gudou.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import app.wxlogin.WeChatLoginManager;

import timber.log.Timber;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void handleIntent(Intent paramIntent) {
        super.handleIntent(paramIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // If the base setup throws, the error is logged and the screen closes instead of
            // crashing.
            super.onCreate(savedInstanceState);
        }
        catch (Exception e) {
            Timber.e(e);
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // A true result means the login manager took the response, so the screen closes without
        // calling the base onResp.
        if (WeChatLoginManager.getInstance(this).handleAuthResponse(resp)) {
            finish();
        } else {
            super.onResp(resp);
        }
    }

}
