package com.torsazo.omc.common.utils;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.common.core.Ids;

import butterknife.internal.Utils;

public class Refreshable_ViewBinding implements Unbinder {
    public Refreshable target;

    public Refreshable_ViewBinding(Refreshable target, View source) {
        this.target = target;

        target.mContentView = Utils.a(source, Ids.content, "field 'mContentView'");
        target.mSwipeRefreshLayout = Utils.b(source, Ids.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.a(source, Ids.empty_view, "field 'mEmptyView'");
        target.mProgressView = Utils.c(source, android.R.id.progress, "field 'mProgressView'", ProgressBar.class);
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
