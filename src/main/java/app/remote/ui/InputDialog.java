package app.remote.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;

/** Asks for one line of text (a box's name): the listener gets the text on confirm, or a cancel. */
public class InputDialog extends Dialog {

    public interface InputDialogListener {
        void onCancel();

        void onConfirm(String name);
    }

    public final EditText input;
    public InputDialogListener listener;

    public InputDialog(Context context, int theme, String title) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        input = new EditText(context);
        input.setSingleLine(true);
        root.addView(input);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        Button confirm = new Button(context);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(input.getText().toString().trim());
                }
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        input.setText(text);
    }
}
