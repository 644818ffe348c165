/*
 * Assigns HomeMyAreaFragment's swipe and recyclerView fields from R.id.fhm_swipe and
 * R.id.fhm_recycle in the given layout, and fails if either is missing or of the wrong type.
 * unbind sets both fields back to null.
 */
package com.torsazo.omc.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import com.torsazo.sanping.gudou.R;

public class HomeMyAreaFragment_ViewBinding implements Unbinder {

    public HomeMyAreaFragment target;

    public HomeMyAreaFragment_ViewBinding(HomeMyAreaFragment target, View source) {
        this.target = target;

        target.swipe = Utils.findRequiredViewAsType(source, R.id.fhm_swipe, "field 'swipe'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fhm_recycle, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeMyAreaFragment target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe = null;
        target.recyclerView = null;
    }
}
