/*
 * Looks up the live row holder's eight views by ID inside the source view, stores them in the
 * holder's fields, and clears them all in unbind. Every lookup is required. Butter Knife's Utils
 * throws IllegalStateException when an ID is absent or the view is not of the requested class, so
 * the constructor fails instead of leaving a field null.
 */
package com.torsazo.omc.recommend.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderRecLive_ViewBinding implements Unbinder {
    public HomeAdapter.HolderRecLive target;

    public HomeAdapter$HolderRecLive_ViewBinding(HomeAdapter.HolderRecLive target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.viewNumber = Utils.findRequiredViewAsType(source, ViewIds.viewNumber, "field 'viewNumber'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, ViewIds.image_container, "field 'container'", FrameLayout.class);
        target.time = Utils.findRequiredViewAsType(source, ViewIds.time, "field 'time'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, ViewIds.tv_duration, "field 'mDuration'", TextView.class);
        // mLine uses the untyped lookup, so a view of any class is accepted for the line ID.
        target.mLine = Utils.findRequiredView(source, ViewIds.line, "field 'mLine'");
        target.type = Utils.findRequiredViewAsType(source, ViewIds.type, "field 'type'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderRecLive target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a second unbind finds null and throws.
        this.target = null;

        target.title = null;
        target.viewNumber = null;
        target.image = null;
        target.container = null;
        target.time = null;
        target.mDuration = null;
        target.mLine = null;
        target.type = null;
    }
}
