/*
 * Looks up the four views of a `PrivacyPolicyDialog` inside a source view, stores them in its
 * public fields, and clears them again on `unbind`.
 */
package com.torsazo.omc.user.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.di2.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  public PrivacyPolicyDialog target;

  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if an id is missing or its view has another type, so the
    // layout must contain all four views.
    target.mContentView1 = Utils.findRequiredViewAsType(source, ViewIds.content1, "field 'mContentView1'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, android.R.id.button1, "field 'mNegativeButton'", Button.class);
    target.mPositionButton = Utils.findRequiredViewAsType(source, android.R.id.button2, "field 'mPositionButton'", Button.class);
    target.mContentView = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'mContentView'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyDialog target = this.target;
    // Binding can be cleared once; a second `unbind` finds `target` null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView1 = null;
    target.mNegativeButton = null;
    target.mPositionButton = null;
    target.mContentView = null;
  }
}
