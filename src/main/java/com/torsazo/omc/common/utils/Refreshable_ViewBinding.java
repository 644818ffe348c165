/*
 * Fills a Refreshable's view fields from a root view and clears them again. Content, empty and
 * progress views are required, and the lookup fails if any is missing or the progress view is not
 * a ProgressBar; the SmartRefreshLayout is optional. unbind nulls every field and the
 * back-reference, and a second call throws IllegalStateException.
 */
package com.torsazo.omc.common.utils;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.main.ViewIds;

import butterknife.internal.Utils;

public class Refreshable_ViewBinding implements Unbinder {
    public Refreshable target;

    public Refreshable_ViewBinding(Refreshable target, View source) {
        this.target = target;

        target.mContentView = Utils.findRequiredView(source, ViewIds.content, "field 'mContentView'");
        // Null when absent; Refreshable may still take the content view as its refresh layout.
        target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, ViewIds.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredView(source, ViewIds.empty_view, "field 'mEmptyView'");
        target.mProgressView = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'mProgressView'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        Refreshable target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mSwipeRefreshLayout = null;
        target.mEmptyView = null;
        target.mProgressView = null;
    }
}
