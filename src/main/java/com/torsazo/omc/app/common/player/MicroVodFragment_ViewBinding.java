/*
 * Binds MicroVodFragment's view: the required SmartRefreshLayout with id
 * ViewIds.swipe_refresh_layout goes into mSwipeRefreshLayout, and the lookup throws if the view is
 * absent or of another type. unbind clears the field and throws IllegalStateException on a second
 * call.
 */
package com.torsazo.omc.app.common.player;

import android.view.View;

import app.di2.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MicroVodFragment_ViewBinding implements Unbinder {
  public MicroVodFragment target;

  public MicroVodFragment_ViewBinding(MicroVodFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, ViewIds.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MicroVodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
  }
}
