/*
 * Looks up the report list and the confirm button in the given root view and stores them on the
 * activity. unbind nulls both and throws if it is called a second time. No click listener is
 * attached here; the activity sets the confirm handler itself once report types load.
 */
package com.torsazo.omc.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.torsazo.omc.user.widgets.NoScrollListView;

import app.report.res.ViewIds;
import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mNoScrollListView = Utils.findRequiredViewAsType(source, ViewIds.listview, "field 'mNoScrollListView'", NoScrollListView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, ViewIds.btn_confirm, "field 'mConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails the null check.
    this.target = null;

    target.mNoScrollListView = null;
    target.mConfirm = null;
  }
}
