/*
 * Binds the success screen's message text view and its ok button, forwards clicks to ok and clears
 * both in unbind.
 */
package com.torsazo.omc.user;

import android.view.View;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindingSuccessfulActivity_ViewBinding implements Unbinder {
  public BindingSuccessfulActivity target;

  public View mOkView;

  public BindingSuccessfulActivity_ViewBinding(final BindingSuccessfulActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMessage =
        Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.first, "method 'ok'");
    mOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    BindingSuccessfulActivity target = this.target;
    // A second unbind throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;

    mOkView.setOnClickListener(null);
    mOkView = null;
  }
}
