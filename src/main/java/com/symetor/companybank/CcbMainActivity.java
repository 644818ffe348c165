package com.symetor.companybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torsazo.omc.common.ui.SinglePaneActivity;

/**
 * The bank (CCB) pages: a single pane showing CcbMainFragment on the given URL.
 */
public class CcbMainActivity extends SinglePaneActivity {

    public static void start(Context context, String url) {
        Bundle arguments = new Bundle();
        arguments.putString("WebViewFragment.EXTRA_URL", url);
        Intent intent = SinglePaneActivity.createIntent(context, CcbMainFragment.class.getName(), arguments);
        intent.setClass(context, CcbMainActivity.class);
        context.startActivity(intent);
    }
}
