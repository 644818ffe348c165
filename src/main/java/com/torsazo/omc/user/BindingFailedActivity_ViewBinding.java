/*
 * Binds the failure screen's text views and its two buttons, the first calling rebind and the
 * second calling cancel, and releases them again in unbind. The cancel button gets only a click
 * listener and no field.
 */
package com.torsazo.omc.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindingFailedActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind throws.
   */
  public BindingFailedActivity target;

  public View mReBindView;
  public View mCancelView;

  public BindingFailedActivity_ViewBinding(final BindingFailedActivity target, View source) {
    this.target = target;

    View view;
    target.cardNumTv = Utils.findRequiredViewAsType(source, R.id.card_number_tv, "field 'cardNumTv'", TextView.class);
    target.cardBindFailTv = Utils.findRequiredViewAsType(source, R.id.card_bind_failed_msg_tv, "field 'cardBindFailTv'", TextView.class);
    // The view with id first is both the retry button field and the rebind trigger, so hiding
    // mReBindBtn also removes the retry action.
    view = Utils.findRequiredView(source, R.id.first, "field 'mReBindBtn' and method 'rebind'");
    target.mReBindBtn = Utils.castView(view, R.id.first, "field 'mReBindBtn'", Button.class);
    mReBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebind();
      }
    });
    target.bindFailedTv = Utils.findRequiredViewAsType(source, R.id.message, "field 'bindFailedTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.second, "method 'cancel'");
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    BindingFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNumTv = null;
    target.cardBindFailTv = null;
    target.mReBindBtn = null;
    target.bindFailedTv = null;

    // Click listeners are removed so the released views no longer call into the activity.
    mReBindView.setOnClickListener(null);
    mReBindView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
