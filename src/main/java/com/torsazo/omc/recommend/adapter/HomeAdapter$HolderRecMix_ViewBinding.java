/*
 * Binds the mixed-content row holder: eleven views are found by ID inside the source view and
 * written into the holder, then set back to null by unbind. Each lookup throws through Butter
 * Knife's Utils if the ID is missing or the view has another class. A layout that lacks any of
 * these IDs therefore fails at construction.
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

public class HomeAdapter$HolderRecMix_ViewBinding implements Unbinder {
    public HomeAdapter.HolderRecMix target;

    public HomeAdapter$HolderRecMix_ViewBinding(HomeAdapter.HolderRecMix target, View source) {
        this.target = target;

        // The quoted text names the holder field and appears only in the exception message when
        // the lookup fails.
        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, ViewIds.type, "field 'type'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, ViewIds.time, "field 'time'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, ViewIds.image_container, "field 'container'", FrameLayout.class);
        target.viewNumber = Utils.findRequiredViewAsType(source, ViewIds.view_number, "field 'viewNumber'", TextView.class);
        // The count TextView and the LinearLayout under ll_view_number are separate fields. The
        // same pairing is used for likeCount and llLikeCount.
        target.llViewNumber = Utils.findRequiredViewAsType(source, ViewIds.ll_view_number, "field 'llViewNumber'", LinearLayout.class);
        target.likeCount = Utils.findRequiredViewAsType(source, ViewIds.like_count, "field 'likeCount'", TextView.class);
        target.llLikeCount = Utils.findRequiredViewAsType(source, ViewIds.ll_like_count, "field 'llLikeCount'", LinearLayout.class);
        target.mDuration = Utils.findRequiredViewAsType(source, ViewIds.tv_duration, "field 'mDuration'", TextView.class);
        target.mLine = Utils.findRequiredView(source, ViewIds.line, "field 'mLine'");
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderRecMix target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw instead of nulling the
        // fields twice.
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
