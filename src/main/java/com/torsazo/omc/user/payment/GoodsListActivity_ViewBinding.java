/*
 * Binds GoodsListActivity's view fields to views inside a given root and sends taps on the pay
 * button to pay. Each view is looked up as required, so a missing id or a wrong type fails during
 * construction. unbind clears the fields and the listener, and it may be called only once.
 */
package com.torsazo.omc.user.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsListActivity_ViewBinding implements Unbinder {
  public GoodsListActivity target;

  public View payNowView;

  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLinearLayout'", LinearLayout.class);
    // One lookup serves both the field and the click target. The view is kept in payNowView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'mPayNow' and method 'pay'");
    target.mPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'mPayNow'", TextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.mTvTotalPrice = null;
    target.mLinearLayout = null;
    target.mPayNow = null;

    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
