// Stand-in for the CCB bank module's CcbAndroidJsInterface (com.symetor.js, not on Maven Central): the
// base of the object the bank's page calls from JavaScript; the app's subclass adds the calls.
package com.symetor.js;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class CcbAndroidJsInterface {

    public final Context context;
    public final String eSafeKey;
    public final LinearLayout networkAlert;
    public final WebView webView;

    public CcbAndroidJsInterface(Context context, String eSafeKey, LinearLayout networkAlert, WebView webView) {
        this.context = context;
        this.eSafeKey = eSafeKey;
        this.networkAlert = networkAlert;
        this.webView = webView;
    }
}
