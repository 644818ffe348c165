/*
 * Binds ChannelListFragment's recycler view and refresh layout fields to views in the inflated
 * layout, and clears both fields again on unbind.
 */
package com.torsazo.sanping.master.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import com.torsazo.sanping.gudou.R;

public class ChannelListFragment_ViewBinding implements Unbinder {
  public ChannelListFragment target;

  public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type. The quoted field
    // name is used in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChannelListFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
