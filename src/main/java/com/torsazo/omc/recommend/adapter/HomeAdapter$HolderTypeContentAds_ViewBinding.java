/*
 * Binds the content-ad holder's banner ImageView by the same iv_banner ID that the plain ad holder
 * uses, and clears it in unbind.
 */
package com.torsazo.omc.recommend.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderTypeContentAds_ViewBinding implements Unbinder {
    public HomeAdapter.HolderTypeContentAds target;

    public HomeAdapter$HolderTypeContentAds_ViewBinding(HomeAdapter.HolderTypeContentAds target, View source) {
        this.target = target;

        // The row must contain an ImageView with that ID, or construction throws.
        target.mBanner = Utils.findRequiredViewAsType(source, ViewIds.iv_banner, "field 'mBanner'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderTypeContentAds target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Resetting target here makes any later unbind call throw IllegalStateException.
        this.target = null;

        target.mBanner = null;
    }
}
