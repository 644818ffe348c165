/*
 * Looks up the Banner inside a carousel item's view and stores it in the CarouselViewHolder field
 * that bindCards configures, and unbind sets it back to null.
 */
package com.torsazo.omc.recommend.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import app.home.vod.ViewIds;

public class CarouselViewHolder_ViewBinding implements Unbinder {
  public CarouselViewHolder target;

  public CarouselViewHolder_ViewBinding(CarouselViewHolder target, View source) {
    this.target = target;

    target.mCarouselView = Utils.findRequiredViewAsType(source, ViewIds.banner, "field 'mCarouselView'", Banner.class);
  }

  @Override
  public void unbind() {
    CarouselViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarouselView = null;
  }
}
