/*
 * Binds PaySuccessfulActivity's button and message views, and sends button taps to watch. Unbind
 * nulls both fields and removes the listener.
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

public class PaySuccessfulActivity_ViewBinding implements Unbinder {
  public PaySuccessfulActivity target;
  public View firstView;

  @UiThread
  public PaySuccessfulActivity_ViewBinding(final PaySuccessfulActivity activity, final View source) {
    this.target = activity;

    // The same view fills mTextView and takes the click, so one lookup serves both. castView
    // checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.first, "field 'mTextView' and method 'watch'");
    activity.mTextView = Utils.castView(view, R.id.first, "field 'mTextView'", TextView.class);
    this.firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        activity.watch();
      }
    });

    activity.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessfulActivity activity = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      activity.mTextView = null;
      activity.mMessage = null;

      // Removing the listener drops the anonymous class's hold on the activity.
      this.firstView.setOnClickListener(null);
      this.firstView = null;
    }
  }
}
