/*
 * Binds the reference text box on SetReferenceActivity and sends debounced taps on the confirm
 * view to target.confirm(). unbind undoes both and may run only once; a second call throws
 * IllegalStateException.
 */
package com.torsazo.omc.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import app.report.res.ViewIds;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetReferenceActivity_ViewBinding implements Unbinder {
  public SetReferenceActivity target;

  /**
   * Held so unbind can detach the listener, because the activity has no field for this view.
   */
  public View confirmView;

  public SetReferenceActivity_ViewBinding(final SetReferenceActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, ViewIds.reference, "field 'mEditText'", EditText.class);
    // findRequiredView throws if the layout has no view with this id, so a missing button fails at
    // bind time rather than on tap.
    view = Utils.findRequiredView(source, ViewIds.confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SetReferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mEditText = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
