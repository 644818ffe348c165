/*
 * Fills the five view fields of a HomeRecommendFragment.RecommendViewHolder (title, type, time,
 * count and image) from the row view by id, and clears them again on unbind. The holder's own
 * constructor assigns none of these fields, yet bindItem in the fragment writes to all of them.
 */
package com.torsazo.omc.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torsazo.sanping.gudou.R;

public class HomeRecommendFragment$RecommendViewHolder_ViewBinding implements Unbinder {
  public HomeRecommendFragment.RecommendViewHolder target;

  public HomeRecommendFragment$RecommendViewHolder_ViewBinding(HomeRecommendFragment.RecommendViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the row or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendFragment.RecommendViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.time = null;
    target.count = null;
    target.image = null;
  }
}
