/*
 * Binds the theme row holder's nested RecyclerView, two TextViews and a LinearLayout, each found
 * by ID in the source view, and clears them in unbind. The lookups run in order, so the first
 * missing ID stops construction with IllegalStateException and leaves the later fields unset.
 */
package com.torsazo.omc.recommend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderTypeTHeme_ViewBinding implements Unbinder {
    public HomeAdapter.HolderTypeTHeme target;

    public HomeAdapter$HolderTypeTHeme_ViewBinding(HomeAdapter.HolderTypeTHeme target, View source) {
        this.target = target;

        target.mSubColumnRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.sub_columns_view, "field 'mSubColumnRecyclerView'", RecyclerView.class);
        target.mChangeLook = Utils.findRequiredViewAsType(source, ViewIds.change_look, "field 'mChangeLook'", TextView.class);
        // The title ID is stored in the field mTitle, not in a field named title as in most other
        // holders.
        target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
        target.mMore = Utils.findRequiredViewAsType(source, ViewIds.ll_more, "field 'mMore'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderTypeTHeme target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubColumnRecyclerView = null;
        target.mChangeLook = null;
        target.mTitle = null;
        target.mMore = null;
    }
}
