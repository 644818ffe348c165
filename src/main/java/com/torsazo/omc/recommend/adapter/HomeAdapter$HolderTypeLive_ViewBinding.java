/*
 * Looks up the live-listing holder's six views by ID in the source view and stores its texts, an
 * image and a status wrapper in the holder; unbind sets them back to null. Every lookup is
 * required and typed, so a missing ID or a view of another class fails the constructor with
 * IllegalStateException.
 */
package com.torsazo.omc.recommend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderTypeLive_ViewBinding implements Unbinder {
    public HomeAdapter.HolderTypeLive target;

    public HomeAdapter$HolderTypeLive_ViewBinding(HomeAdapter.HolderTypeLive target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, ViewIds.subtitle, "field 'subTitle'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, ViewIds.count, "field 'count'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, ViewIds.status, "field 'status'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
        // The status wrapper is bound as a LinearLayout, separately from the status TextView.
        target.ll_status = Utils.findRequiredViewAsType(source, ViewIds.ll_status, "field 'll_status'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderTypeLive target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind throws because target is already null.
        this.target = null;

        target.title = null;
        target.subTitle = null;
        target.count = null;
        target.status = null;
        target.image = null;
        target.ll_status = null;
    }
}
