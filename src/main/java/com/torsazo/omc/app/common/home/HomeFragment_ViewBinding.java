/*
 * Looks up the pager, tab strip, no-network text, header and background image by id in the given
 * view and assigns them to the target HomeFragment. unbind nulls the same five fields.
 */
package com.torsazo.omc.app.common.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torsazo.omc.app.common.ui.HeaderBar;
import com.torsazo.omc.app.common.ui.StylableTabLayout;

import butterknife.internal.Utils;

import app.di2.ViewIds;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the string names the
    // field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, ViewIds.home_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, ViewIds.home_tab, "field 'mTabLayout'", StylableTabLayout.class);
    target.mNoNetwork = Utils.findRequiredViewAsType(source, ViewIds.network_error, "field 'mNoNetwork'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'mHeader'", HeaderBar.class);
    target.mBackgroundImage = Utils.findRequiredViewAsType(source, ViewIds.backgroundImage, "field 'mBackgroundImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mNoNetwork = null;
    target.mHeader = null;
    target.mBackgroundImage = null;
  }
}
