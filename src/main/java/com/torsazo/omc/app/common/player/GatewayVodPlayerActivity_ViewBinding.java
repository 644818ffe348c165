/*
 * Binds GatewayVodPlayerActivity's episode controls: the required TabLayout
 * (ViewIds.episode_tab_layout) and ViewPager (ViewIds.episode_pager) are looked up in the source
 * view and stored in its fields. Either lookup throws if its view is missing or of another type.
 * unbind nulls both fields and throws IllegalStateException when called again.
 */
package com.torsazo.omc.app.common.player;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.di2.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GatewayVodPlayerActivity_ViewBinding implements Unbinder {
  public GatewayVodPlayerActivity target;

  public GatewayVodPlayerActivity_ViewBinding(GatewayVodPlayerActivity target, View source) {
    this.target = target;

    target.mEpisodesTabLayout = Utils.findRequiredViewAsType(source, ViewIds.episode_tab_layout, "field 'mEpisodesTabLayout'", TabLayout.class);
    target.mEpisodePager = Utils.findRequiredViewAsType(source, ViewIds.episode_pager, "field 'mEpisodePager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GatewayVodPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEpisodesTabLayout = null;
    target.mEpisodePager = null;
  }
}
