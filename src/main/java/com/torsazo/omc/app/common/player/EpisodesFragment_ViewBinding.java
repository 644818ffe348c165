/*
 * Binds EpisodesFragment's view: the required RecyclerView with id ViewIds.episodes_recycler_view
 * is looked up in the source view and stored in mRecyclerView, and the lookup throws if the view
 * is missing or of another type. unbind clears the field and throws IllegalStateException on a
 * second call.
 */
package com.torsazo.omc.app.common.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.di2.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EpisodesFragment_ViewBinding implements Unbinder {
  public EpisodesFragment target;

  public EpisodesFragment_ViewBinding(EpisodesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.episodes_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EpisodesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
