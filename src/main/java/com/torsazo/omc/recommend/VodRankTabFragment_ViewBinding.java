/*
 * Looks up a VodRankTabFragment's view pager and tab layout in a source view and stores them in
 * the fragment's fields, which onViewCreated then uses, and unbind sets them back to null.
 */
package com.torsazo.omc.recommend;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class VodRankTabFragment_ViewBinding implements Unbinder {
  public VodRankTabFragment target;

  public VodRankTabFragment_ViewBinding(VodRankTabFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, ViewIds.home_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, ViewIds.home_tab, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    VodRankTabFragment target = this.target;
    // Only the first unbind finds a target, so a repeated call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
