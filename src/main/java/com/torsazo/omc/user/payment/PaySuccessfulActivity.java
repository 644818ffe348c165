/*
 * Shows the payment-success message with one button, whose tap closes the screen. The texts are
 * set on a shared success layout in onCreate.
 */
package com.torsazo.omc.user.payment;

import android.os.Bundle;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ToolbarHelper;

public class PaySuccessfulActivity extends BaseActivity implements ModuleMarker {
    public TextView mTextView;
    public TextView mMessage;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_binding_successful);
        final ToolbarHelper helper = new ToolbarHelper(this);
        helper.setBackNavigation();
        helper.setTitleRes(R.string.buy);
        this.mTextView.setText(R.string.watch_vod_now);
        this.mMessage.setText(R.string.pay_success);
    }

    /**
     * Only finishes. No result is set, so the caller receives RESULT_CANCELED.
     */
    public void watch() {
        this.finish();
    }
}
