package app.media.main.ui.dialog.share;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.portal.util2.IntPair;

/**
 * A small dialog over the player (the screenshot share panel, the "more" panel) whose content a
 * builder hands in. Cancelling it (back, a touch outside) tells the OnCancelListener, so the
 * player can put its window back; close() takes it away.
 */
public class ScreenshotHelper extends DialogFragment {

    public interface OnCancelListener {
        void onCancel();
    }

    public View content;
    public OnCancelListener cancelListener;
    /** Offset of the dialog from the screen centre, or null to centre it. */
    public IntPair offset;
    public boolean cancelOnTouchOutside = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (content == null) {
            // Restored by the system without its builder: nothing to show.
            dismissAllowingStateLoss();
            return dialog;
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        dialog.setContentView(content);
        if (offset != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.x = offset.getFirst();
            lp.y = offset.getSecond();
            dialog.getWindow().setAttributes(lp);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public void open(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }

    /** Takes the dialog away; nothing happens when it is not showing. */
    public void close() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
