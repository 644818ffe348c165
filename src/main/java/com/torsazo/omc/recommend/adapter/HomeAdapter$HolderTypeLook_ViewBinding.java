/*
 * Binds the holder's single change_look TextView and clears it again in unbind.
 */
package com.torsazo.omc.recommend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderTypeLook_ViewBinding implements Unbinder {
    public HomeAdapter.HolderTypeLook target;

    public HomeAdapter$HolderTypeLook_ViewBinding(HomeAdapter.HolderTypeLook target, View source) {
        this.target = target;

        // The theme holder binds a TextView under this same change_look ID, so both layouts share
        // it.
        target.mChangeLook = Utils.findRequiredViewAsType(source, ViewIds.change_look, "field 'mChangeLook'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderTypeLook target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this reset, any further unbind throws.
        this.target = null;

        target.mChangeLook = null;
    }
}
