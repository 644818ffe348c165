/*
 * Assigns HomeRecommendFragment's mRecyclerView from R.id.recycler_view in the given layout,
 * failing when it is absent or not a RecyclerView. unbind sets it back to null; a second unbind
 * throws IllegalStateException.
 */
package com.torsazo.omc.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torsazo.sanping.gudou.R;

public class HomeRecommendFragment_ViewBinding implements Unbinder {

    public HomeRecommendFragment target;

    public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
