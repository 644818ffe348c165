/*
 * WebViewClient for SimpleWebFragment pages that decides where each navigation goes. SSL errors
 * cancel the load, and links with one special scheme are handed to an installed app. When enabled,
 * a link matching the home URL closes every tracked web activity. With newac set, each link opens
 * in a new SimpleWebActivity with the same flags; anything else follows the base client.
 */
package com.torsazo.omc.common.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import shared.app.base.core.common.util.tools.LogUtils;

import com.torsazo.omc.common.ui.widget.WebViewFragment;

import java.util.List;

public class UrlRedirectClient extends WebViewFragment.ErrorAwareWebViewClient {

    private final SimpleWebActivity.SimpleWebFragment fragment;

    public UrlRedirectClient(SimpleWebActivity.SimpleWebFragment fragment) {
        // ErrorAwareWebViewClient is an inner class of WebViewFragment, so it needs the fragment
        // as its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.log("SimpleWebActivity", "jump url: " + url);
        Uri uri = Uri.parse(url);
        if ("weixin".equals(uri.getScheme())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            final PackageManager pm = view.getContext().getPackageManager();
            final List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            // Launches only if some activity resolves the intent; otherwise the URL falls through
            // to the checks below.
            if (activities.size() > 0) {
                fragment.startActivity(intent);
                return true;
            }
        }

        Intent sourceIntent = fragment.getActivity().getIntent();
        boolean newac = sourceIntent.getBooleanExtra("newac",false);
        boolean hastitle  = sourceIntent.getBooleanExtra("hastitle",true);
        // Defaults apply only when an extra is absent; intents built by createIntentFull always
        // carry all five.
        boolean slidesupport  = sourceIntent.getBooleanExtra("slidesupport",true);
        boolean finishwhenjumptohome  = sourceIntent.getBooleanExtra("finishwhenjumptohome",true);
        String homurl = sourceIntent.getStringExtra("homeurl");
        // finishAll closes every tracked web activity, this one included, and the navigation is
        // consumed.
        if (finishwhenjumptohome && (url != null && (homurl != null && url.equals(homurl))) ) {
                SimpleWebActivity.finishAll();
                return true;
        }

        if (newac) {
            SimpleWebActivity.openUrl(fragment.getContext(),url,hastitle,newac,slidesupport,finishwhenjumptohome,homurl);
            // Returning true stops this WebView from loading the URL, since the new activity loads
            // it instead.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
