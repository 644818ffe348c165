package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import app.ui.dialog.listener.OptionListener;

/** Picks the picture scale of the player; the choice goes to the option listener. */
public class ScaleDialog extends Dialog {
    public final OptionListener listener;

    public ScaleDialog(Context context, int theme, OptionListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    /** Width and height of the dialog window in pixels. */
    public void setSize(int width, int height) {
        if (getWindow() != null) {
            getWindow().setLayout(width, height);
        }
    }

    public int scaleMode;

    /** The scale mode shown as selected. */
    public void setScale(int scaleMode) {
        this.scaleMode = scaleMode;
    }
}
