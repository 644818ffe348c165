/*
 * Connects MineFragment's view fields and click handler to its layout, acting as the ButterKnife
 * Unbinder for the fragment. The constructor looks up required views by ViewIds and assigns them
 * to the target's fields. It then sets a debouncing listener on the binding container that calls
 * onBindingContainerClick. unbind clears the fields, the listener and the target reference.
 */
package com.torsazo.omc.app.common.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View sourceView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mMyBindingIcon = Utils.findRequiredView(source, ViewIds.my_binding, "field 'mMyBindingIcon'");
    target.mMyBindingText = Utils.findRequiredViewAsType(source, ViewIds.my_binding_text, "field 'mMyBindingText'", TextView.class);
    target.mVip = Utils.findRequiredViewAsType(source, ViewIds.ic_vip, "field 'mVip'", ImageView.class);

    view = Utils.findRequiredView(source, ViewIds.my_binding_container, "method 'onBindingContainerClick'");
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindingContainerClick();
      }
    });
  }


  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The target reference is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyBindingIcon = null;
    target.mMyBindingText = null;

    sourceView.setOnClickListener(null);
    sourceView = null;

    target.mVip = null;

  }
}
