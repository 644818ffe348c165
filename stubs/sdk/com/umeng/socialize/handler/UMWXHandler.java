// Stand-in for Umeng Share's UMWXHandler (not on Maven Central): gives the WeChat open SDK's IWXAPI
// (the real com.tencent.mm.opensdk library) for the app id set in PlatformConfig. When WeChat is not
// there to take a sign-in request, the answer WeChat would give on a cancel (ERR_USER_CANCEL) is
// delivered the way WeChat delivers answers: by starting the app's <package>.wxapi.WXEntryActivity.
// A start or test that sets the system property stubs.wechat.code gets WeChat's granted answer
// instead, with that value as the auth code (the portal stand-in takes it as the WeChat id).
package com.umeng.socialize.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;
import com.umeng.socialize.PlatformConfig;

public class UMWXHandler {

    /** Marks an answer built here because WeChat could not take the request. */
    public static final String EXTRA_NOT_SENT = "com.umeng.socialize.wx_not_sent";

    private final Context context;
    private IWXAPI api;

    public UMWXHandler(Context context) {
        this.context = context;
    }

    public synchronized IWXAPI getWXApi() {
        if (api == null) {
            api = new Api(WXAPIFactory.createWXAPI(context, PlatformConfig.weixinAppId));
        }
        return api;
    }

    private void deliverCancel(SendAuth.Req req) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = System.getProperty("stubs.wechat.code");
        resp.errCode = resp.code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.transaction = req.transaction;
        resp.state = req.state;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtras(extras);
        intent.putExtra(EXTRA_NOT_SENT, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private final class Api implements IWXAPI {
        private final IWXAPI sdk;

        Api(IWXAPI sdk) {
            this.sdk = sdk;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (sdk.sendReq(req)) {
                return true;
            }
            if (req instanceof SendAuth.Req) {
                deliverCancel((SendAuth.Req) req);
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent != null && intent.getBooleanExtra(EXTRA_NOT_SENT, false)) {
                handler.onResp(new SendAuth.Resp(intent.getExtras()));
                return true;
            }
            return sdk.handleIntent(intent, handler);
        }

        @Override
        public boolean registerApp(String appId) {
            return sdk.registerApp(appId);
        }

        @Override
        public boolean registerApp(String appId, long flags) {
            return sdk.registerApp(appId, flags);
        }

        @Override
        public void unregisterApp() {
            sdk.unregisterApp();
        }

        @Override
        public boolean isWXAppInstalled() {
            return sdk.isWXAppInstalled();
        }

        @Override
        public int getWXAppSupportAPI() {
            return sdk.getWXAppSupportAPI();
        }

        @Override
        public boolean openWXApp() {
            return sdk.openWXApp();
        }

        @Override
        public boolean sendResp(BaseResp resp) {
            return sdk.sendResp(resp);
        }

        @Override
        public void detach() {
            sdk.detach();
        }

        @Override
        public void setLogImpl(ILog log) {
            sdk.setLogImpl(log);
        }
    }
}
