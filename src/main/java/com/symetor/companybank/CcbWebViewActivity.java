package com.symetor.companybank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.torsazo.omc.common.ui.SinglePaneActivity;
import com.torsazo.omc.common.ui.widget.WebViewFragment;

/**
 * A further bank page opened by the bank's main page (CcbMainFragment's openWebView). It hands back,
 * under "PARAMS", what the page gives to closeWebView(params); closed otherwise it hands back none.
 */
public class CcbWebViewActivity extends SinglePaneActivity {

    public static final String EXTRA_PARAMS = "PARAMS";

    public static void startForResult(Activity activity, int requestCode, String url) {
        Bundle arguments = new Bundle();
        arguments.putString(WebViewFragment.EXTRA_URL, url);
        Intent intent = SinglePaneActivity.createIntent(activity, Pane.class.getName(), arguments);
        intent.setClass(activity, CcbWebViewActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent());
    }

    public static class Pane extends WebViewFragment {

        @Override
        public void setDefaultWebView() {
            getWebView().addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void closeWebView(String params) {
                    Activity activity = requireActivity();
                    activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_PARAMS, params));
                    activity.finish();
                }
            }, "ccb_android_js_object");
            super.setDefaultWebView();
        }
    }
}
