/*
 * Tells the user a payment failed, with one choice to pay again and one to cancel. The texts are
 * set on a shared failure layout in onCreate, and both choices close the screen.
 */
package com.torsazo.omc.user.payment;

import android.os.Bundle;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ToolbarHelper;

import timber.log.Timber;

public class PayFailedActivity extends BaseActivity implements ModuleMarker {
  public TextView mMessage;
  public TextView mFirst;
  public TextView mSecond;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_binding_failed);
    final ToolbarHelper helper = new ToolbarHelper(this);
    helper.setBackNavigation();
    helper.setTitleRes(R.string.buy);
    this.mMessage.setText(R.string.pay_failed);
    this.mFirst.setText(R.string.again_pay);
    this.mSecond.setText(R.string.cancel);
  }

  /**
   * finish without setResult, so the caller receives RESULT_CANCELED.
   */
  public void againPay() {
    Timber.tag("test").d("againPay");
    this.finish();
  }

  public void cancel() {
    Timber.tag("test").d("cancel");
    // cancel reports RESULT_OK to the caller while againPay does not.
    this.setResult(RESULT_OK);
    this.finish();
  }
}
