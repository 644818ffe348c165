/*
 * A full-screen, non-cancelable dialog inflated from a fixed layout, with a title and confirm and
 * cancel buttons that forward clicks to optional listeners. The constructor inflates the layout
 * and binds the views, so setTitle and the listener setters work any time after construction. show
 * and dismiss ignore calls that would not change the showing state.
 */
package h.y.d.h.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;

/**
 * 描述: 通用样式的 dialog <br>
 */
public class CommonDialog extends Dialog {

    /**
     * Passed to Dialog's constructor, so every instance shares this style.
     */
    public static final int themeRes = R.style.dialog;

    // 标题
    public TextView titleView;

    public View contentView;
    // 确定按钮
    public Button confirmButton;
    public Button cancelButton;
    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;

    public Context context;


    public CommonDialog(Context context) {
        super(context, themeRes);

        this.context = context;
        int dialogRes = R.layout.dialog_common;
        // Views are bound here, so titleView and the buttons are set before any setter can run.
        initLayout(dialogRes);

    }

    public final void initLayout(int dialogRes) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        contentView = inflater.inflate(dialogRes, null);

        // The content must be set before the window attributes are changed.
        this.setContentView(contentView);
        Window window = this.getWindow();
        bindViews(contentView);
        this.setCanceledOnTouchOutside(false);
        // Back and outside touches are ignored, and the buttons do not dismiss by themselves, so a
        // listener must call dismiss.
        this.setCancelable(false);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Both dimensions are MATCH_PARENT, so the window fills the screen; the layout decides
        // what is visible.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);


    }

    public final void bindViews(View contentView) {
        // The layout must contain all three ids, or setting the listeners throws a
        // NullPointerException.
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        titleView = contentView.findViewById(R.id.title);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set or changed after the dialog
                // is shown. With no listener a click does nothing.
                if (CommonDialog.this.confirmListener != null) {
                    CommonDialog.this.confirmListener.onConfirm(v);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonDialog.this.cancelListener != null) {
                    CommonDialog.this.cancelListener.onCancel(v);
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void dismiss() {
        // Returns early when not showing, so repeated dismiss calls have no effect.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // Returns early when already showing, so a second show does nothing.
        if (isShowing()) {
            return;

        }
        super.show();
    }

    public interface OnConfirmListener {
        void onConfirm(View v);
    }

    public interface OnCancelListener {
        void onCancel(View v);
    }
}
