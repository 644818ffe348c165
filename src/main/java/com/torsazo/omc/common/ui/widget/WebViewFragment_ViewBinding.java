/*
 * Fills the view fields of a WebViewFragment from an inflated layout and clears them again. The
 * constructor looks up each view by id: the WebView is required, while the progress bar, refresh
 * layout, error box and toolbar may be absent and then stay null. unbind nulls every field and the
 * back-reference; calling it a second time throws IllegalStateException.
 */
package com.torsazo.omc.common.ui.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.main.ViewIds;

import butterknife.internal.Utils;

public class WebViewFragment_ViewBinding implements Unbinder {
    public WebViewFragment target;

    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, ViewIds.web_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findOptionalViewAsType(source, android.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, ViewIds.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        // The error box is looked up without a type check, so any view type works.
        target.mErrorView = source.findViewById(ViewIds.error_box);
        target.mToolbar = Utils.findOptionalViewAsType(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
        target.mSwipeRefreshLayout = null;
        target.mErrorView = null;
        target.mToolbar = null;
    }
}
