/*
 * Shows why a card or phone bind, or an unbind, failed, using extras from the launching intent,
 * and offers to retry or close. Retry reopens the bind screen in the same mode with the failed
 * number filled in.
 */
package com.torsazo.omc.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ToolbarHelper;

import com.torsazo.omc.user.model.CaCard;

/**
 * 卡绑定失败页面
 */
public class BindingFailedActivity extends BaseActivity {

  public int mBindType;
  public String mBindCardNumber;
  public String mUnbindError;
  public String mBindError;
  public String bindErrorMsg;
  public TextView cardNumTv;
  public TextView cardBindFailTv;
  public Button mReBindBtn;
  public TextView bindFailedTv;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_binding_failed);
    ToolbarHelper helper = new ToolbarHelper(this);
    helper.setBackNavigation();
    helper.setTitleRes(R.string.title_bind_card);
    mBindCardNumber = getIntent().getStringExtra("key_bindcardnumber");
    mBindType = getIntent().getIntExtra("arg_bind_type", 0);
    bindErrorMsg = getIntent().getStringExtra("key_binderrormsg");
    // The number line and reason are set only when both extras are present; mode 1 formats the
    // number as a phone, any other value as a CA card.
    if (bindErrorMsg != null && mBindCardNumber != null) {
      String bindErrorMessage;
      if (mBindType == 1) {
        bindErrorMessage = getString(R.string.bind_error_message_phone, mBindCardNumber);
      } else {
        bindErrorMessage = getString(R.string.bind_error_message_ca_card, mBindCardNumber);
      }
      cardNumTv.setText(bindErrorMessage);
      cardBindFailTv.setText(bindErrorMsg);
    }
    mUnbindError = getIntent().getStringExtra("key_unbinderror");
    mBindError = getIntent().getStringExtra("key_binderror");
    // An unbind failure hides the retry button; if both error flags are sent, the bind check below
    // runs last and shows it again.
    if (mUnbindError != null && "unbind_error".equals(mUnbindError)) {
      mReBindBtn.setVisibility(View.GONE);
      bindFailedTv.setText(getString(R.string.unbind_message_failure));
    }
    if (mBindError != null && "bind_error".equals(mBindError)) {
      mReBindBtn.setVisibility(View.VISIBLE);
      bindFailedTv.setText(getString(R.string.bind_message_failure));
    }
  }

  public void cancel() {
    finish();
  }

  public void rebind() {
    // Closes this activity and the ones below it with the same affinity before reopening the bind
    // screen, so the retry starts on a fresh stack.
    finishAffinity();
    if (mBindType == 1) {
      BindCardActivity.start(this, mBindCardNumber);
    } else {
      CaCard.Builder builder = CaCard.newBuilder();
      builder.setCardNo(mBindCardNumber);
      BindCardActivity.launchWithCard(this, builder.build());
    }
  }
}
