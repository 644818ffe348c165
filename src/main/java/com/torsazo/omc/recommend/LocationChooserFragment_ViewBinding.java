/*
 * Binds the fragment's RecyclerView and location TextView from the inflated view, and clears them
 * on unbind. findRequiredViewAsType fails if either id is missing or has the wrong type. A second
 * unbind throws, because the target is set to null the first time.
 */
package com.torsazo.omc.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class LocationChooserFragment_ViewBinding implements Unbinder {
  public LocationChooserFragment target;

  public LocationChooserFragment_ViewBinding(LocationChooserFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, ViewIds.location, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationChooserFragment target = this.target;
    // The target reference is cleared before the fields, so any later unbind call hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextView = null;
  }
}
