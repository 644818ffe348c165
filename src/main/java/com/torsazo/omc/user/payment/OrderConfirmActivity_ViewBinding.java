/*
 * Binds OrderConfirmActivity's five text views and routes taps on the pay-now view to pay(), then
 * undoes both in unbind. The views come from the inflated source view through ButterKnife's Utils.
 * Unbind nulls the activity fields and removes the click listener.
 */
package com.torsazo.omc.user.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsazo.sanping.gudou.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  public OrderConfirmActivity target;
  /**
   * Kept so unbind can remove the listener, because no activity field holds this view.
   */
  public View payNowView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity activity, final View source) {
    this.target = activity;

    activity.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'mTotalPrice'", TextView.class);
    activity.mGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'mGoodsName'", TextView.class);
    activity.mGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'mGoodsDes'", TextView.class);
    activity.mGoodsDuration = Utils.findRequiredViewAsType(source, R.id.tv_goodsDuration, "field 'mGoodsDuration'", TextView.class);
    activity.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);

    // findRequiredView fails at once if the layout lacks tv_pay_now. The last argument only names
    // what is being bound, for the error message.
    this.payNowView = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'pay'");

    // DebouncingOnClickListener filters rapid repeat taps. The paying flag in pay() also stops a
    // second request while the first one runs.
    this.payNowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        activity.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity activity = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      activity.mTotalPrice = null;
      activity.mGoodsName = null;
      activity.mGoodsDes = null;
      activity.mGoodsDuration = null;
      activity.mTvTotalPrice = null;

      // Removing the listener drops the anonymous class's hold on the activity.
      this.payNowView.setOnClickListener(null);
      this.payNowView = null;
    }
  }
}
