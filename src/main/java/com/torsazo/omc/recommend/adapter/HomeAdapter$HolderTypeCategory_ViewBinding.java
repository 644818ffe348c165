/*
 * Gives the category row holder its nested RecyclerView, found by the sub_columns_view ID, and
 * removes the reference in unbind.
 */
package com.torsazo.omc.recommend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderTypeCategory_ViewBinding implements Unbinder {
    public HomeAdapter.HolderTypeCategory target;

    public HomeAdapter$HolderTypeCategory_ViewBinding(HomeAdapter.HolderTypeCategory target, View source) {
        this.target = target;

        // This lookup throws IllegalStateException if the row lacks sub_columns_view or that view
        // is not a RecyclerView.
        target.mSubColumnRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.sub_columns_view, "field 'mSubColumnRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderTypeCategory target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws because target is already null.
        this.target = null;

        target.mSubColumnRecyclerView = null;
    }
}
