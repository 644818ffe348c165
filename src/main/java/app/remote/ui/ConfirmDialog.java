package app.remote.ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The confirm dialog (app.ui.ConfirmDialog) in the remote screen's form: theme and message given at
 * once, one listener for both buttons. As with every caller of app.ui.ConfirmDialog, its negative
 * button goes ahead (onConfirm) and its positive button backs out (onCancel).
 */
public class ConfirmDialog extends app.ui.ConfirmDialog {

    public interface ConfirmDialogListener {
        void onCancel();

        void onConfirm();
    }

    public ConfirmDialog(Context context, int theme, String message) {
        super(context, theme);
        setMessage(message);
    }

    public void setListener(final ConfirmDialogListener listener) {
        setNegativeListener(new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
            }
        });
        setPositiveListener(new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
    }
}
