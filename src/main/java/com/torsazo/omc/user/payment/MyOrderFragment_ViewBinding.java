/*
 * Binds MyOrderFragment's RecyclerView from the inflated view with ButterKnife's Utils, and clears
 * it again in unbind.
 */
package com.torsazo.omc.user.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsazo.sanping.gudou.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
  public MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment fragment, View source) {
    this.target = fragment;

    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment fragment = this.target;
    if (fragment == null) {
      // Clearing target on the first unbind makes a second call fail here, not silently.
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      fragment.mRecyclerView = null;
    }
  }
}
