// Stand-in for the JPush Android client (cn.jpush.android.api.JPushInterface; not on Maven Central:
// io.github.jpush:jiguang-sdk is the server-side REST client). A plain stand-in: it takes the calls
// and delivers no push.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
