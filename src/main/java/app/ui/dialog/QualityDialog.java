package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

import app.ui.dialog.listener.OptionListener;

/** Picks the playback quality; the choice goes to the option listener. */
public class QualityDialog extends Dialog {
    public final OptionListener listener;

    public QualityDialog(Context context, int theme, OptionListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    /** Width and height of the dialog window in pixels. */
    public void setSize(int width, int height) {
        if (getWindow() != null) {
            getWindow().setLayout(width, height);
        }
    }

    /** The qualities (bitrate keys of the item's urls) the dialog offers. */
    public DPrivateUrl qualities;

    public void setQualities(DPrivateUrl qualities) {
        this.qualities = qualities;
    }
}
