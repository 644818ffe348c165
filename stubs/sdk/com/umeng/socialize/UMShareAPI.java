// Stand-in for Umeng Share's UMShareAPI (not on Maven Central): hands out the WeChat handler and
// reports that no platform client is installed, since this stand-in shares nothing. It declares isZyb, which the
// served common SDK's init (UMConfigure) looks for to tell a share SDK it supports (7.1.0 on) from an older one.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;

public class UMShareAPI {

    private static boolean isZyb;

    private static UMShareAPI instance;

    public final Context context;
    private UMWXHandler wxHandler;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context.getApplicationContext());
        }
        return instance;
    }

    /** The WeChat handler for the WeChat platforms, null for the others. */
    public synchronized UMWXHandler getHandler(SHARE_MEDIA platform) {
        if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
            return null;
        }
        if (wxHandler == null) {
            wxHandler = new UMWXHandler(context);
        }
        return wxHandler;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
