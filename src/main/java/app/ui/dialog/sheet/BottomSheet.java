package app.ui.dialog.sheet;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import com.torsazo.sanping.master.activity.data.PlayerMoreBean;

/** A sheet of actions at the bottom of the player; cancelling it tells the OnCancelListener. */
public class BottomSheet extends DialogFragment {

    public interface OnCancelListener {
        void onCancel();
    }

    public OnCancelListener cancelListener;
    public Object actionListener;
    /** The player settings the "more" sheet shows (speed, scale, volume...). */
    public PlayerMoreBean settings;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
