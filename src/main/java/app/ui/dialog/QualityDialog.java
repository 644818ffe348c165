package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

import app.ui.dialog.listener.OptionListener;

/** Picks the playback quality: one row per quality offered; the tapped one goes to the option listener. */
public class QualityDialog extends Dialog {
    public final OptionListener listener;
    public final LinearLayout rows;

    public QualityDialog(Context context, int theme, OptionListener listener) {
        super(context, theme);
        this.listener = listener;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        setContentView(rows);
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
        rows.removeAllViews();
        for (final int quality : PlayerQualityDialog.resolutions(qualities)) {
            TextView row = new TextView(getContext());
            row.setText(PlayerQualityDialog.NAMES[quality]);
            row.setOnClickListener(v -> {
                dismiss();
                listener.onOption(quality);
            });
            rows.addView(row);
        }
    }
}
