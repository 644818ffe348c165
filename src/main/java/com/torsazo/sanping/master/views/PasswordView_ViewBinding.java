/*
 * Generated ButterKnife binding that connects PasswordView to its inflated children. The
 * constructor looks up the clear button, the text field and the password toggle by id, assigns
 * them, and attaches listeners. unbind detaches everything and may be called only once.
 */
package com.torsazo.sanping.master.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class PasswordView_ViewBinding implements Unbinder {
  public PasswordView target;

  public View clearView;

  public View editTextView;

  public TextWatcher textWatcher;

  public View toggleView;

  public PasswordView_ViewBinding(PasswordView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, ViewIds.clear, "field 'mClear' and method 'onClick'");
    target.mClear = view;
    clearView = view;
    // The debouncing listener drops clicks that arrive in rapid succession before calling the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, ViewIds.text, "field 'mEditText' and method 'afterTextChanged'");
    target.mEditText = Utils.castView(view, ViewIds.text, "field 'mEditText'", EditText.class);
    editTextView = view;
    // Only onTextChanged forwards to the target. It casts the text to Editable, which it is for an
    // EditText.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, ViewIds.toggle_password, "method 'togglePassword'");
    toggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePassword(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordView target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClear = null;
    target.mEditText = null;

    // Listeners are removed before the references are cleared, so the child views no longer call
    // back into the released target.
    clearView.setOnClickListener(null);
    clearView = null;
    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editTextView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
  }
}
