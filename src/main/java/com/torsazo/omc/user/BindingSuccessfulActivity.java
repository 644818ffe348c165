/*
 * Shows the success message for a bind or unbind and, if the prize service returns a prize, a
 * prize dialog. Back and the ok button both close this activity together with the rest of its
 * affinity.
 */
package com.torsazo.omc.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.net.HeaderInterceptor;
import app.portal.api.ActivityPrizeApi;
import com.torsazo.sanping.gudou.R;
import h.y.d.h.dialog.PrizeDialog;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ToolbarHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.torsazo.omc.data.bean.user.Prize;

/**
 * 卡绑定成功页面
 */
public class BindingSuccessfulActivity extends BaseActivity implements ModuleMarker {

  /**
   * isBinding selects the bind or the unbind success text.
   */
  public static void launch(boolean isBinding, Activity context) {
    Intent intent = new Intent(context, BindingSuccessfulActivity.class);
    intent.putExtra("binding", isBinding);
    context.startActivity(intent);
  }

  public TextView mMessage;
  public HeaderInterceptor.HeaderListener mHeaderListener;
  public ActivityPrizeApi mPrizeProvider;
  public PrizeDialog mPrizeDialog;
  public boolean mIsBinding;
  private Disposable mPrizeDisposable;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_binding_successful);
    ToolbarHelper helper = new ToolbarHelper(this);
    helper.setBackNavigation();
    helper.setTitleRes(R.string.title_bind_card);

    // A null prize shows nothing; the dialog is created once and reused if another prize arrives.
    // onDestroy disposes the subscription.
    mPrizeDisposable = mPrizeProvider.getActivityPrize().subscribe(new Consumer<Prize>() {
      @Override public void accept(final Prize prize) throws Exception {
        if (prize != null) {
          if (mPrizeDialog == null) {
            mPrizeDialog = new PrizeDialog(BindingSuccessfulActivity.this, prize, mHeaderListener);
          }
          mPrizeDialog.show();
        }
      }
    });

    // Defaults to the bind success text when the extra is missing.
    mIsBinding = getIntent().getBooleanExtra("binding", true);
    mMessage.setText(mIsBinding ? R.string.bind_message_succeed : R.string.unbind_success);
  }

  /**
   * Back behaves like ok, so the user does not return to the bind screens below.
   */
  @Override public void onBackPressed() {
    finishAffinity();
  }

  public void ok() {
    finishAffinity();
  }

  @Override public void onDestroy() {
    if (mPrizeDisposable != null) {
      mPrizeDisposable.dispose();
    }
    super.onDestroy();
  }
}
