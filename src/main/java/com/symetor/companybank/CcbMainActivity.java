package com.symetor.companybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torsazo.omc.common.ui.SinglePaneActivity;
import com.torsazo.omc.common.ui.widget.WebViewFragment;

/**
 * The bank (CCB) pages: a single pane, CcbMainFragment, showing the given URL. The result of a further
 * page it opens (CcbWebViewActivity, started from this activity) is handed on to the pane.
 */
public class CcbMainActivity extends SinglePaneActivity {

    public static void start(Context context, String url) {
        Bundle arguments = new Bundle();
        arguments.putString(WebViewFragment.EXTRA_URL, url);
        Intent intent = SinglePaneActivity.createIntent(context, CcbMainFragment.class.getName(), arguments);
        intent.setClass(context, CcbMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CcbMainFragment.WEBVIEW_ACTIVITY_CODE) {
            getFragment().onActivityResult(requestCode, resultCode, data);
        }
    }
}
