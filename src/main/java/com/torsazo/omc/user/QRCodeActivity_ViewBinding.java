/*
 * Finds QRCodeActivity's views in the given root view and stores them on the activity. Taps on the
 * share button go to target.share() through a debouncing listener. unbind clears the same fields
 * and the listener. It may run only once, and a second call throws.
 */
package com.torsazo.omc.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import app.report.res.ViewIds;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QRCodeActivity_ViewBinding implements Unbinder {
  public QRCodeActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view that mShare points at.
   */
  public View shareView;

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mQRCode = Utils.findRequiredViewAsType(source, ViewIds.iv_qrcode, "field 'mQRCode'", ImageView.class);
    target.mLLShare = Utils.findRequiredViewAsType(source, ViewIds.ll_share, "field 'mLLShare'", LinearLayout.class);
    // One lookup serves both the mShare field and the share click handler.
    view = Utils.findRequiredView(source, ViewIds.share, "field 'mShare' and method 'share'");
    target.mShare = Utils.castView(view, ViewIds.share, "field 'mShare'", Button.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.mQRCode = null;
    target.mLLShare = null;
    target.mShare = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
