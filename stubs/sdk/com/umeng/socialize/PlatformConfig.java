// Stand-in for Umeng Share's PlatformConfig (com.umeng.umsdk share-core, not on Maven Central):
// keeps the platform keys the app registers; only the WeChat app id is read back (UMWXHandler).
package com.umeng.socialize;

public class PlatformConfig {

    public static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
