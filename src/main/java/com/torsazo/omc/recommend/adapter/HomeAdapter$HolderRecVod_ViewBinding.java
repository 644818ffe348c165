/*
 * Wires the VOD row holder to its eight views by looking each one up by ID in the source view, and
 * drops those references again in unbind.
 */
package com.torsazo.omc.recommend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torsazo.omc.common.ui.widget.AspectRatioView;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderRecVod_ViewBinding implements Unbinder {
    public HomeAdapter.HolderRecVod target;

    public HomeAdapter$HolderRecVod_ViewBinding(HomeAdapter.HolderRecVod target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, ViewIds.type, "field 'type'", TextView.class);
        target.viewNumber = Utils.findRequiredViewAsType(source, ViewIds.viewNumber, "field 'viewNumber'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
        // The container here is the app's AspectRatioView, not the FrameLayout that the mix and
        // live holders use. The layout's image_container must be that class or the typed lookup
        // throws.
        target.container = Utils.findRequiredViewAsType(source, ViewIds.image_container, "field 'container'", AspectRatioView.class);
        // The field subTitle is read from the ID subtitle; the quoted text uses the field name for
        // the error message.
        target.subTitle = Utils.findRequiredViewAsType(source, ViewIds.subtitle, "field 'subTitle'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, ViewIds.tv_duration, "field 'mDuration'", TextView.class);
        target.mLine = Utils.findRequiredView(source, ViewIds.line, "field 'mLine'");
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderRecVod target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, calling unbind again throws.
        this.target = null;

        target.title = null;
        target.type = null;
        target.viewNumber = null;
        target.image = null;
        target.container = null;
        target.subTitle = null;
        target.mDuration = null;
        target.mLine = null;
    }
}
