/*
 * Shows a message with OK, Cancel and Live buttons in a fullscreen, non-cancellable dialog, and
 * tells a ButtonListener which button was released. The message is set in onCreate, and each show
 * hides or reveals the cancel row according to showCancel.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.main.ViewIds;

public class LiveRelevantDialog extends Dialog {
    public Button okButton;
    public Button cancelButton;
    public Button liveButton;
    public TextView messageView;
    public boolean showCancel;
    public ButtonListener listener;

    public LiveRelevantDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
        this.showCancel = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_live_relavent);
        // Below KitKat the window fullscreen flag is used; from KitKat on, immersive sticky flags
        // hide both the status and navigation bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        this.okButton = (Button) this.findViewById(ViewIds.btnOK);
        this.cancelButton = (Button) this.findViewById(ViewIds.btnCancel);
        this.liveButton = (Button) this.findViewById(ViewIds.btnLive);
        this.messageView = (TextView) this.findViewById(ViewIds.tvMessage);
        // The text is set once here, so changing message after the first show does not update the
        // view.
        this.messageView.setText(this.message);
        this.liveButton.setOnTouchListener(this.touchListener);
        this.cancelButton.setOnTouchListener(this.touchListener);
        this.okButton.setOnTouchListener(this.touchListener);
        this.setCanceledOnTouchOutside(false);
        // Back presses and outside touches do nothing, so the dialog closes only when code calls
        // dismiss.
        this.setCancelable(false);
    }

    /**
     * Fires on ACTION_UP only and returns false, so the buttons still get their normal touch and
     * click handling; with no listener set, no callback runs.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && LiveRelevantDialog.this.listener != null) {
                if (v == LiveRelevantDialog.this.okButton) {
                    LiveRelevantDialog.this.listener.onOk();
                } else if (v == LiveRelevantDialog.this.cancelButton) {
                    LiveRelevantDialog.this.listener.onCancel();
                } else if (v == LiveRelevantDialog.this.liveButton){
                    LiveRelevantDialog.this.listener.onLive();
                }
            }
            return false;
        }
    };

    public interface ButtonListener {
        void onOk();

        void onCancel();

        void onLive();
    }

    public void setListener(ButtonListener lis) {
        this.listener = lis;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so the layout exists; showCancel defaults to true.
        if (!this.showCancel) {
            this.findViewById(ViewIds.llCancel).setVisibility(View.GONE);
        } else {
            this.findViewById(ViewIds.llCancel).setVisibility(View.VISIBLE);
        }
    }

    public String message;
}
