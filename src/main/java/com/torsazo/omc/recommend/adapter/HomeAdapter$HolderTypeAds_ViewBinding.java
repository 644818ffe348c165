/*
 * Binds the ad holder's single banner ImageView, found by the iv_banner ID in the source view, and
 * clears it in unbind.
 */
package com.torsazo.omc.recommend.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderTypeAds_ViewBinding implements Unbinder {
    public HomeAdapter.HolderTypeAds target;

    public HomeAdapter$HolderTypeAds_ViewBinding(HomeAdapter.HolderTypeAds target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, ViewIds.iv_banner, "field 'mBanner'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderTypeAds target = this.target;
        // Unbind is one-shot: after the first call target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
    }
}
