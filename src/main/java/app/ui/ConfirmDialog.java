/*
 * Shows a titleless two-button dialog whose only text is a message placed in the title view.
 * Listeners, message and the hidden-buttons flag are stored on the object, and onCreate reads them
 * when the layout is inflated. Because of this, setButtonsHidden must come before the first show,
 * while setMessage also updates a view that already exists.
 */
package app.ui;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.report.res.ViewIds;

public class ConfirmDialog extends AppCompatDialog implements DialogInterface {
    public TextView titleView;
    public OnClickListener positiveListener;
    public OnClickListener negativeListener;
    public Button okButton;
    public Button cancelButton;
    public String message;
    public boolean buttonsHidden = false;

    public ConfirmDialog(Context context) {
        super(context);
        // Must run before any content is set, which onCreate does later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ConfirmDialog setNegativeListener(OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }
    public ConfirmDialog setPositiveListener(OnClickListener positiveListener){
        this.positiveListener = positiveListener;
        return this;
    }
    @Override
    public void setTitle(int titleId) {
        // A title resource is turned into the message, since the layout shows nothing else.
        String title = getContext().getString(titleId);
        setMessage(title);
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        if (titleView != null) {
            titleView.setText(message);
        }
        return this;
    }

    public ConfirmDialog setButtonsHidden(boolean hidden) {
        buttonsHidden = hidden;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_alert);

        titleView = findViewById(ViewIds.title);
        if (message != null) {
            titleView.setText(message);
        }

        okButton = findViewById(ViewIds.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener !=null){
                    // The positive listener runs first, and the dialog is dismissed afterwards
                    // whether or not a listener was set.
                    positiveListener.onClick(ConfirmDialog.this, BUTTON_POSITIVE);
                }
                dismiss();
            }
        });

        cancelButton = findViewById(ViewIds.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener !=null){
                    negativeListener.onClick(ConfirmDialog.this, BUTTON_NEGATIVE);
                }
                // Uses cancel() rather than dismiss(), so any cancel listener on the dialog also
                // fires after the negative listener.
                cancel();
            }
        });

        if (buttonsHidden) {
            // Only the cancel button and its divider are hidden; the OK button stays.
            cancelButton.setVisibility(View.GONE);
            findViewById(ViewIds.btn_divider).setVisibility(View.GONE);
        }
    }
}
