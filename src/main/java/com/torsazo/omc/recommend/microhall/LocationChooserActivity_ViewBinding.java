/*
 * Butter Knife binding that gives the activity its grid and location label from the root view and
 * clears both on unbind. A second unbind throws.
 */
package com.torsazo.omc.recommend.microhall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class LocationChooserActivity_ViewBinding implements Unbinder {
  public LocationChooserActivity target;

  public LocationChooserActivity_ViewBinding(LocationChooserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and names the
    // quoted field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, ViewIds.location, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationChooserActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mTextView = null;
  }
}
