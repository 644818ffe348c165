package com.symetor.companybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torsazo.omc.common.ui.SinglePaneActivity;
import com.torsazo.omc.common.ui.widget.WebViewFragment;

/**
 * The bank (CCB) pages: a single pane showing the given URL. The bank's own page, CcbMainFragment,
 * needs the CCB bank SDK, which the build does not have, so the pages open in the plain
 * WebViewFragment it extends.
 */
public class CcbMainActivity extends SinglePaneActivity {

    public static void start(Context context, String url) {
        Bundle arguments = new Bundle();
        arguments.putString(WebViewFragment.EXTRA_URL, url);
        Intent intent = SinglePaneActivity.createIntent(context, WebViewFragment.class.getName(), arguments);
        intent.setClass(context, CcbMainActivity.class);
        context.startActivity(intent);
    }
}
