package app.remote.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import app.report.res.ViewIds;

/**
 * Asks for one line of text (a box's name): the confirm dialog (app.ui.ConfirmDialog) with a text
 * field under its title. The listener gets the text on the going-ahead (negative) button, or a cancel.
 */
public class InputDialog extends app.ui.ConfirmDialog {

    public interface InputDialogListener {
        void onCancel();

        void onConfirm(String name);
    }

    public final EditText input;

    public InputDialog(Context context, int theme, String title) {
        super(context, theme);
        setMessage(title);
        input = new EditText(context);
        input.setSingleLine(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ViewGroup) findViewById(ViewIds.title).getParent()).addView(input);
    }

    public void setListener(final InputDialogListener listener) {
        setNegativeListener(new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm(input.getText().toString().trim());
            }
        });
        setPositiveListener(new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
    }

    public void setText(String text) {
        input.setText(text);
    }
}
