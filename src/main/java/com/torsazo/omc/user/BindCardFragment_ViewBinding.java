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

import app.report.R;

import butterknife.Unbinder;

import f.c.b_2;
import f.c.c_2;

/**
 * Wires BindCardFragment's views and handlers to layout ids, and unbind undoes each of them.
 */
public class BindCardFragment_ViewBinding implements Unbinder {
  public BindCardFragment target;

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
    // Each edit calls onTextChanged before onCardTextChange, so the pending lookup is cancelled
    // before Confirm is re-evaluated.
    view = c_2.a(source, R.id.card, "field 'mCard', method 'onTextChanged', and method 'onCardTextChange'");
    target.mCard = c_2.a(view, R.id.card, "field 'mCard'", EditText.class);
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
        target.onTextChanged();
        target.onCardTextChange(c_2.a(s, "onTextChanged", 0, "onCardTextChange", 0, Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(mCardWatcher);
    // Same order for the phone field: cancel the lookup, then apply the 11-character check.
    view = c_2.a(source, R.id.phone, "field 'mPhone', method 'onTextChanged', and method 'onPhoneTextChange'");
    target.mPhone = c_2.a(view, R.id.phone, "field 'mPhone'", EditText.class);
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
        target.onTextChanged();
        target.onPhoneTextChange(c_2.a(s, "onTextChanged", 0, "onPhoneTextChange", 0, Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(mPhoneWatcher);
    view = c_2.a(source, R.id.request_captcha, "field 'mRequestCaptcha' and method 'onCaptchaClick'");
    target.mRequestCaptcha = c_2.a(view, R.id.request_captcha, "field 'mRequestCaptcha'", Button.class);
    mRequestCaptchaView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onCaptchaClick(c_2.a(p0, "doClick", 0, "onCaptchaClick", 0, Button.class));
      }
    });
    // The captcha field only updates Confirm and does not cancel the lookup.
    view = c_2.a(source, R.id.captcha, "field 'mCaptcha' and method 'onCaptchaTextChange'");
    target.mCaptcha = c_2.a(view, R.id.captcha, "field 'mCaptcha'", EditText.class);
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
        target.onCaptchaTextChange(c_2.a(s, "onTextChanged", 0, "onCaptchaTextChange", 0, Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(mCaptchaWatcher);
    view = c_2.a(source, R.id.scan_qr_code, "field 'mScanQrCode' and method 'scanQrCode'");
    target.mScanQrCode = c_2.a(view, R.id.scan_qr_code, "field 'mScanQrCode'", ImageView.class);
    mScanQrCodeView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.scanQrCode();
      }
    });
    view = c_2.a(source, R.id.confirm, "field 'mConfirm' and method 'onConfirm'");
    target.mConfirm = c_2.a(view, R.id.confirm, "field 'mConfirm'", Button.class);
    mConfirmView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onConfirm();
      }
    });
    // These views have no handler, so only the fields are set and unbind removes no listener for
    // them.
    target.mCardButton = c_2.c(source, R.id.button_ca_card, "field 'mCardButton'", RadioButton.class);
    target.mPhoneNumberButton = c_2.c(source, R.id.button_phone_number, "field 'mPhoneNumberButton'", RadioButton.class);
    target.mCardInput = c_2.c(source, R.id.ca_card_input_row, "field 'mCardInput'", ViewGroup.class);
    target.mPhoneInput = c_2.c(source, R.id.phone_input_row, "field 'mPhoneInput'", ViewGroup.class);
    // The reference row is bound only for its click, and the fragment keeps no field for it.
    view = c_2.a(source, R.id.reference, "method 'openReference'");
    mReferenceView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.openReference();
      }
    });
  }

  @Override
  public void unbind() {
    BindCardFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Watchers and click listeners are removed below before their views are dropped, otherwise the
    // views would keep calling into the fragment.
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
