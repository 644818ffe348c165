/*
 * Looks up the SmartRefreshLayout with id swipe_refresh_layout in the source view and assigns it
 * to the fragment; unbind clears that field again.
 */
package com.torsazo.omc.recommend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.vod.ViewIds;

public class MicroVodFragment_ViewBinding implements Unbinder {
    public MicroVodFragment target;

    public MicroVodFragment_ViewBinding(final MicroVodFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, ViewIds.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        final MicroVodFragment target = this.target;
        // The target is set to null below, so a second unbind throws instead of clearing the field
        // twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
    }
}
