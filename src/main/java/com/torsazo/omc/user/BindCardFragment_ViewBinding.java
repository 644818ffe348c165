/*
 * Connects the fragment's views to its fields and handlers, and undoes that link on unbind, in the
 * Butter Knife Unbinder pattern. The constructor finds each required view in source and stores it
 * in the fragment field. It then attaches a text watcher or click listener that forwards to a
 * fragment method. Views and watchers are also kept in this object, so unbind detaches the same
 * instances. unbind nulls the fragment's view fields, removes the listeners and throws if called
 * twice. The fragment's handlers read the fields set here, so they may only run between
 * construction and unbind.
 */
package com.torsazo.omc.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindCardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public BindCardFragment target;

  /**
   * Each view is kept with its watcher so unbind removes exactly the watcher added here.
   */
  public View mCardView;
  public TextWatcher mCardWatcher;
  public View mPhoneView;
  public TextWatcher mPhoneWatcher;
  public View mRequestCaptchaView;
  public View mCaptchaView;
  public TextWatcher mCaptchaWatcher;
  public View mScanQrCodeView;
  public View mConfirmView;
  public View mReferenceView;

  public BindCardFragment_ViewBinding(final BindCardFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and methods in the error raised when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.card, "field 'mCard', method 'onTextChanged', and method 'onCardTextChange'");
    target.mCard = Utils.castView(view, R.id.card, "field 'mCard'", EditText.class);
    mCardView = view;
    mCardWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs before the length check, so a pending card-number lookup is cancelled first and
        // then confirm is updated for the new text.
        target.onTextChanged();
        target.onCardTextChange(Utils.castParam(s, "onTextChanged", 0, "onCardTextChange", 0, Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(mCardWatcher);
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone', method 'onTextChanged', and method 'onPhoneTextChange'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", EditText.class);
    mPhoneView = view;
    mPhoneWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Phone edits also cancel the card lookup, then update the captcha button.
        target.onTextChanged();
        target.onPhoneTextChange(Utils.castParam(s, "onTextChanged", 0, "onPhoneTextChange", 0, Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(mPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.request_captcha, "field 'mRequestCaptcha' and method 'onCaptchaClick'");
    target.mRequestCaptcha = Utils.castView(view, R.id.request_captcha, "field 'mRequestCaptcha'", Button.class);
    mRequestCaptchaView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap starts one captcha request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptchaClick(Utils.castParam(p0, "doClick", 0, "onCaptchaClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.captcha, "field 'mCaptcha' and method 'onCaptchaTextChange'");
    target.mCaptcha = Utils.castView(view, R.id.captcha, "field 'mCaptcha'", EditText.class);
    mCaptchaView = view;
    mCaptchaWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Captcha edits do not cancel the lookup; they only update confirm.
        target.onCaptchaTextChange(Utils.castParam(s, "onTextChanged", 0, "onCaptchaTextChange", 0, Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(mCaptchaWatcher);
    view = Utils.findRequiredView(source, R.id.scan_qr_code, "field 'mScanQrCode' and method 'scanQrCode'");
    target.mScanQrCode = Utils.castView(view, R.id.scan_qr_code, "field 'mScanQrCode'", ImageView.class);
    mScanQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirm'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    mConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    // Radio buttons and input rows get fields but no listeners here; the fragment attaches the
    // radio listener itself.
    target.mCardButton = Utils.findRequiredViewAsType(source, R.id.button_ca_card, "field 'mCardButton'", RadioButton.class);
    target.mPhoneNumberButton = Utils.findRequiredViewAsType(source, R.id.button_phone_number, "field 'mPhoneNumberButton'", RadioButton.class);
    target.mCardInput = Utils.findRequiredViewAsType(source, R.id.ca_card_input_row, "field 'mCardInput'", ViewGroup.class);
    target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input_row, "field 'mPhoneInput'", ViewGroup.class);
    // The reference view is bound only for its click, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.reference, "method 'openReference'");
    mReferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReference();
      }
    });
  }

  @Override
  public void unbind() {
    BindCardFragment target = this.target;
    // A second unbind fails at once instead of detaching listeners from views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; listener removal below still works because this object
    // holds its own references to the views.
    target.mCard = null;
    target.mPhone = null;
    target.mRequestCaptcha = null;
    target.mCaptcha = null;
    target.mScanQrCode = null;
    target.mConfirm = null;
    target.mCardButton = null;
    target.mPhoneNumberButton = null;
    target.mCardInput = null;
    target.mPhoneInput = null;

    ((TextView) mCardView).removeTextChangedListener(mCardWatcher);
    mCardWatcher = null;
    mCardView = null;
    ((TextView) mPhoneView).removeTextChangedListener(mPhoneWatcher);
    mPhoneWatcher = null;
    mPhoneView = null;
    mRequestCaptchaView.setOnClickListener(null);
    mRequestCaptchaView = null;
    ((TextView) mCaptchaView).removeTextChangedListener(mCaptchaWatcher);
    mCaptchaWatcher = null;
    mCaptchaView = null;
    mScanQrCodeView.setOnClickListener(null);
    mScanQrCodeView = null;
    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
    mReferenceView.setOnClickListener(null);
    mReferenceView = null;
  }
}
