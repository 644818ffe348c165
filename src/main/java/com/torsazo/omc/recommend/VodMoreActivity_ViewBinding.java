/*
 * Looks up a VodMoreActivity's recycler view and toolbar title in a source view and stores them in
 * the activity's fields, and unbind sets those fields back to null.
 */
package com.torsazo.omc.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class VodMoreActivity_ViewBinding implements Unbinder {
  public VodMoreActivity target;

  public VodMoreActivity_ViewBinding(VodMoreActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, ViewIds.toolbar_title, "field 'mToolBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VodMoreActivity target = this.target;
    // The binding holds its target only until the first unbind, so any later call finds null here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolBarTitle = null;
  }
}
