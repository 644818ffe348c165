/*
 * Binds PayFailedActivity's message view and two buttons, and sends their taps to againPay and
 * cancel. Unbind nulls the fields and removes both listeners.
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

public class PayFailedActivity_ViewBinding implements Unbinder {
  public PayFailedActivity target;
  public View firstView;
  public View secondView;

  @UiThread
  public PayFailedActivity_ViewBinding(final PayFailedActivity activity, final View source) {
    this.target = activity;

    activity.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    // One lookup serves both the field and its click handler. castView then checks that the view
    // is a TextView.
    View view = Utils.findRequiredView(source, R.id.first, "field 'mFirst' and method 'againPay'");
    activity.mFirst = Utils.castView(view, R.id.first, "field 'mFirst'", TextView.class);
    this.firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        activity.againPay();
      }
    });

    view = Utils.findRequiredView(source, R.id.second, "field 'mSecond' and method 'cancel'");
    activity.mSecond = Utils.castView(view, R.id.second, "field 'mSecond'", TextView.class);
    this.secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        activity.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailedActivity activity = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      activity.mMessage = null;
      activity.mFirst = null;
      activity.mSecond = null;

      // Each listener is removed so the view no longer holds the activity.
      this.firstView.setOnClickListener(null);
      this.firstView = null;

      this.secondView.setOnClickListener(null);
      this.secondView = null;
    }
  }
}
