/*
 * Binds the text row holder: eleven views are looked up by ID in the source view, stored in the
 * holder, then nulled by unbind. It binds the same IDs, field names and classes as the
 * mixed-content holder, so both holders need rows that contain the same IDs.
 */
package com.torsazo.omc.recommend.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderTypeText_ViewBinding implements Unbinder {
    public HomeAdapter.HolderTypeText target;

    public HomeAdapter$HolderTypeText_ViewBinding(HomeAdapter.HolderTypeText target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, ViewIds.type, "field 'type'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, ViewIds.time, "field 'time'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
        // container must be a FrameLayout here; the typed lookup throws if image_container has
        // another class.
        target.container = Utils.findRequiredViewAsType(source, ViewIds.image_container, "field 'container'", FrameLayout.class);
        target.viewNumber = Utils.findRequiredViewAsType(source, ViewIds.view_number, "field 'viewNumber'", TextView.class);
        target.llViewNumber = Utils.findRequiredViewAsType(source, ViewIds.ll_view_number, "field 'llViewNumber'", LinearLayout.class);
        target.likeCount = Utils.findRequiredViewAsType(source, ViewIds.like_count, "field 'likeCount'", TextView.class);
        target.llLikeCount = Utils.findRequiredViewAsType(source, ViewIds.ll_like_count, "field 'llLikeCount'", LinearLayout.class);
        // mDuration reads the tv_duration ID, so the duration TextView needs that ID in the
        // layout.
        target.mDuration = Utils.findRequiredViewAsType(source, ViewIds.tv_duration, "field 'mDuration'", TextView.class);
        // The untyped lookup returns the line as a bare View, with no class check.
        target.mLine = Utils.findRequiredView(source, ViewIds.line, "field 'mLine'");
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderTypeText target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a second unbind into an IllegalStateException instead of a
        // silent repeat.
        this.target = null;

        target.title = null;
        target.type = null;
        target.time = null;
        target.image = null;
        target.container = null;
        target.viewNumber = null;
        target.llViewNumber = null;
        target.likeCount = null;
        target.llLikeCount = null;
        target.mDuration = null;
        target.mLine = null;
    }
}
