/*
 * Looks up a VodRecommendFragment's recycler view in a source view and stores it in the fragment's
 * field, which onViewCreated requires, and unbind sets it back to null.
 */
package com.torsazo.omc.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class VodRecommendFragment_ViewBinding implements Unbinder {
  public VodRecommendFragment target;

  public VodRecommendFragment_ViewBinding(VodRecommendFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VodRecommendFragment target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
