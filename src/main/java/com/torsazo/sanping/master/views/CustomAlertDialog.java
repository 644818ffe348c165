/*
 * Non-cancelable confirm dialog: it builds its view on first show, puts the stored message in a
 * text view and forwards OK and cancel touches to an optional listener. Nothing here dismisses the
 * dialog, so the listener has to. The message and the cancel row's visibility are reapplied on
 * each show, so changes made through setMessage or showCancel take effect at the next show.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.main.ViewIds;

public class CustomAlertDialog extends Dialog {
    public CustomAlertDialogListener listener;
    public Button okButton;
    public Button cancelButton;
    public TextView messageView;

    public String message;
    public boolean showCancel = true;

    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts when the finger lifts, even if it moved off the button; returning false lets
            // the button's normal click handling still run.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listener == null)
                    return false;

                if (v == okButton) {
                    listener.onConfirm();
                } else if (v == cancelButton) {
                    listener.onCancel2();
                }
            }
            return false;
        }

    };

    public CustomAlertDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
        this.showCancel = true;
    }


    /**
     * Null until onCreate has run, which happens on the first show.
     */
    public Button getOkButton() {
        return this.okButton;
    }

    public void setListener(CustomAlertDialogListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_alert_dialog_share);

        okButton = (Button) this.findViewById(ViewIds.btnOK);
        this.cancelButton = (Button) this.findViewById(ViewIds.btnCancel);
        this.messageView = (TextView) this.findViewById(ViewIds.tvMessage);
        this.messageView.setText(message);

        this.cancelButton.setOnTouchListener(this.touchListener);
        this.okButton.setOnTouchListener(this.touchListener);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    public void show() {
        // super.show triggers onCreate the first time, so messageView exists only after this call.
        super.show();
        this.messageView.setText(message);
        if (!this.showCancel) {
            findViewById(ViewIds.llCancel).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.llCancel).setVisibility(View.VISIBLE);
        }
    }

    public interface CustomAlertDialogListener {
        public void onConfirm();

        public void onCancel2();
    }
}
