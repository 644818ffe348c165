/*
 * Binds the VOD section title holder's title TextView, ll_more LinearLayout and arrow ImageView by
 * ID from the source view, and clears them in unbind. A missing ID or a view of the wrong class
 * makes the constructor throw IllegalStateException.
 */
package com.torsazo.omc.recommend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderTypeVODTitle_ViewBinding implements Unbinder {
    public HomeAdapter.HolderTypeVODTitle target;

    public HomeAdapter$HolderTypeVODTitle_ViewBinding(HomeAdapter.HolderTypeVODTitle target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.mMore = Utils.findRequiredViewAsType(source, ViewIds.ll_more, "field 'mMore'", LinearLayout.class);
        target.mArrow = Utils.findRequiredViewAsType(source, ViewIds.arrow, "field 'mArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderTypeVODTitle target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind call throws.
        this.target = null;

        target.title = null;
        target.mMore = null;
        target.mArrow = null;
    }
}
