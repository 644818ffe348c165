/*
 * Single shared manager that starts WeChat authorization through the WeChat API taken from Umeng's
 * WeChat handler, and delivers the returned auth code as a Single. requestLogin sends the request
 * and creates a new SingleSubject. handleAuthResponse accepts only type-1 responses whose
 * transaction starts with the session prefix, resolves the subject once, and then clears it. A
 * second requestLogin before a response replaces the subject, so the earlier Single is never
 * resolved.
 */
package app.wxlogin;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;

import io.reactivex.subjects.SingleSubject;

import java.security.SecureRandom;
import java.util.Random;

import io.reactivex.Single;

public class WeChatLoginManager {

    public Context context;
    public final Random random;
    public IWXAPI wxApi;
    public SingleSubject<SendAuth.Resp> pendingAuth;

    public static WeChatLoginManager instance;

    public WeChatLoginManager(Context context) {
        this.context = context;
        this.random = new SecureRandom();
        initWxApi();
    }

    public static WeChatLoginManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the shared instance does not hold an
            // activity.
            instance = new WeChatLoginManager(context.getApplicationContext());
        }

        return instance;
    }

    public Single<String> requestLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Both values get SecureRandom suffixes; responses are matched only by the transaction
        // prefix, not by these exact values.
        req.state = "sampleapp" + random.nextInt();
        req.transaction = "sampleappwxsession" + random.nextInt();

        wxApi.sendReq(req);

        pendingAuth = SingleSubject.create();
        return pendingAuth.map(resp -> resp.code);
    }

    public final void onAuthResponse(SendAuth.Resp resp) {
        // Responses that arrive with no login pending, or a second time, are ignored.
        if (pendingAuth == null) {
            return;
        }

        // A nonzero errCode fails the Single with the response's text; 0 passes the response on,
        // and requestLogin maps it to its code.
        if (resp.errCode != 0) {

            pendingAuth.onError(new IllegalStateException(resp.toString()));
        } else {
            pendingAuth.onSuccess(resp);
        }

        pendingAuth = null;
    }

    public boolean handleAuthResponse(BaseResp resp) {
        // 类型 1 为授权登录的回调
        if (resp.getType() == 1
                && resp.transaction != null
                && resp.transaction.startsWith("sampleappwxsession")) {
            onAuthResponse((SendAuth.Resp) resp);
            return true;
        }

        return false;
    }

    public final void initWxApi() {
        UMShareAPI sApi = UMShareAPI.get(context);
        wxApi = ((UMWXHandler) sApi.getHandler(SHARE_MEDIA.WEIXIN)).getWXApi();
    }
}
