/*
 * Fills the multi-image row holder with thirteen views found by ID in the source view, including
 * three separate image slots, and releases them in unbind. The holder's fields can only be read
 * after this constructor has run on the inflated row. After unbind the binding holds no target and
 * cannot be reused.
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

public class HomeAdapter$HolderRecMixMore_ViewBinding implements Unbinder {
    public HomeAdapter.HolderRecMixMore target;

    public HomeAdapter$HolderRecMixMore_ViewBinding(HomeAdapter.HolderRecMixMore target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, ViewIds.type, "field 'type'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, ViewIds.time, "field 'time'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, ViewIds.image_container, "field 'container'", FrameLayout.class);
        // This holder uses ViewIds.view_number, not the viewNumber ID that the live and VOD
        // holders bind, so its layout must carry the underscored ID.
        target.viewNumber = Utils.findRequiredViewAsType(source, ViewIds.view_number, "field 'viewNumber'", TextView.class);
        target.llViewNumber = Utils.findRequiredViewAsType(source, ViewIds.ll_view_number, "field 'llViewNumber'", LinearLayout.class);
        target.likeCount = Utils.findRequiredViewAsType(source, ViewIds.like_count, "field 'likeCount'", TextView.class);
        target.llLikeCount = Utils.findRequiredViewAsType(source, ViewIds.ll_like_count, "field 'llLikeCount'", LinearLayout.class);
        target.mDuration = Utils.findRequiredViewAsType(source, ViewIds.tv_duration, "field 'mDuration'", TextView.class);
        // The line view is kept as a plain View, with no class check.
        target.mLine = Utils.findRequiredView(source, ViewIds.line, "field 'mLine'");
        // image1 to image3 take the place of the single image field in the plain mix holder. Each
        // needs its own ID in the layout or the constructor throws.
        target.image1 = Utils.findRequiredViewAsType(source, ViewIds.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, ViewIds.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, ViewIds.image3, "field 'image3'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderRecMixMore target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The check and reset make unbind one-shot: a second call throws IllegalStateException.
        this.target = null;

        target.title = null;
        target.type = null;
        target.time = null;
        target.container = null;
        target.viewNumber = null;
        target.llViewNumber = null;
        target.likeCount = null;
        target.llLikeCount = null;
        target.mDuration = null;
        target.mLine = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
    }
}
