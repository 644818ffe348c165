/*
 * Looks up the editor layout's views, stores them in CardEditFragment fields and routes their
 * events to its methods, on top of the parent binding for the list. Required views throw when
 * absent. The card-limit hint, the card-number text and the cancel button are optional, so one
 * binding serves both the normal and the over-limit layout. unbind clears the fields, detaches the
 * listeners and ends with super.unbind.
 */
package com.torsazo.omc.user;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsazo.sanping.gudou.R;

public class CardEditFragment_ViewBinding extends CardsFragment_ViewBinding {
  public CardEditFragment target;

  public View captchaTextView;
  public TextWatcher captchaTextWatcher;
  public View confirmView;
  public View requestCaptchaView;
  public View cancelView;

  public CardEditFragment_ViewBinding(final CardEditFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.captcha_text, "field 'mCaptchaText' and method 'onCaptchaTextChanged'");
    target.mCaptchaText = Utils.castView(view, R.id.captcha_text, "field 'mCaptchaText'", TextView.class);
    captchaTextView = view;
    // Only onTextChanged forwards to the fragment, passing the text cast to Editable. The watcher
    // is kept so unbind can remove it.
    captchaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCaptchaTextChanged(Utils.castParam(s, "onTextChanged", 0, "onCaptchaTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(captchaTextWatcher);
    // May be null. onViewCreated reads it only in over-limit mode.
    target.mCardLimitHint = Utils.findOptionalViewAsType(source, R.id.card_limit_hint, "field 'mCardLimitHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    // Clicks are debounced so repeated taps are less likely to send duplicate delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.mRequestCaptchaTip = Utils.findRequiredViewAsType(source, R.id.request_captcha_tip, "field 'mRequestCaptchaTip'", TextView.class);
    target.mCaptchaContainer = Utils.findRequiredViewAsType(source, R.id.captcha_container, "field 'mCaptchaContainer'", TextInputLayout.class);
    target.mTvCardNo = Utils.findOptionalViewAsType(source, R.id.tv_cardNo, "field 'mTvCardNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.request_captcha, "method 'onCaptchaClick'");
    requestCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed as a Button so the captcha flow can disable it and change its
        // label.
        target.onCaptchaClick(Utils.castParam(v, "doClick", 0, "onCaptchaClick", 0, Button.class));
      }
    });
    // Cancel is looked up without a required check. When it is absent, cancelView stays null, and
    // unbind checks for that.
    view = source.findViewById(R.id.cancel);
    if (view != null) {
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.cancel();
        }
      });
    }
  }

  @Override
  public void unbind() {
    CardEditFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptchaText = null;
    target.mCardLimitHint = null;
    target.mConfirm = null;
    target.mRequestCaptchaTip = null;
    target.mCaptchaContainer = null;
    target.mTvCardNo = null;

    ((TextView) captchaTextView).removeTextChangedListener(captchaTextWatcher);
    captchaTextWatcher = null;
    captchaTextView = null;
    // The confirm and request-captcha views are required, so they are never null here.
    confirmView.setOnClickListener(null);
    confirmView = null;
    requestCaptchaView.setOnClickListener(null);
    requestCaptchaView = null;
    if (cancelView != null) {
      cancelView.setOnClickListener(null);
      cancelView = null;
    }

    // Runs last so the parent clears the list fields after this level's listeners are gone.
    super.unbind();
  }
}
