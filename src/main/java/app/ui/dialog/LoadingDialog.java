/*
 * Shows a centred, non-cancellable loading indicator with a message. The LoadingView is found in
 * onCreate, made visible with the message on every show, and hidden again on cancel or dismiss.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torsazo.sanping.master.views.LoadingView;

import app.main.ViewIds;

public class LoadingDialog extends Dialog {
    public LoadingView loadingView;
    public String message;

    public LoadingDialog(Context context, int messageRes) {
        // Resolves the string resource at once and applies the LoadingDialog style.
        this(context, R.style.LoadingDialog, context.getString(messageRes));
    }

    public LoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // Back presses and outside touches leave it open, so it closes only from code.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loading_dialog);
        this.loadingView = (LoadingView) this.findViewById(ViewIds.LoadingView);
    }

    @Override
    public void show() {
        super.show();
        // super.show runs onCreate on the first call, so loadingView is set by this check; the
        // text is reapplied each time, picking up any change to message.
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.setText(this.message);
        }

    }
}
