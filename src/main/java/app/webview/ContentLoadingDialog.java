/*
 * Shows a loading dialog fragment with a delay on both ends: showDelayed posts the show 500 ms
 * later on a main-thread Handler, and hideDelayed either cancels a show that has not fired yet or
 * keeps a visible dialog up until 500 ms have passed. The scheduled flags, the pending runnables
 * and showStartTime are shared by both paths, and onDismiss resets them so the next showDelayed
 * starts fresh.
 */
package app.webview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.FragmentManager;

import com.torsazo.sanping.gudou.R;

public class ContentLoadingDialog extends android.support.v7.app.AppCompatDialogFragment {

    public DialogInterface.OnDismissListener dismissListener;
    public boolean cancelableOnTouchOutside;

    public ContentLoadingDialog() {
        setStyle(STYLE_NORMAL, R.style.Widget_GoodTV_ContentLoadingDialog);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean showScheduled;
    public boolean dismissScheduled;
    public Runnable showRunnable;
    public Runnable dismissRunnable;

    /**
     * Time the dialog actually appeared; -1 means no show has happened since the last showDelayed,
     * and hideDelayed then dismisses at once.
     */
    public long showStartTime;

    public void showDelayed(final FragmentManager fragmentManager, final String tag) {
        // A dismiss still pending from an earlier hide is cancelled so it cannot close the dialog
        // this request shows.
        if (dismissRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
        }
        showStartTime = -1L;
        // Repeated calls while a show is pending post nothing new, so the first request's manager
        // and tag are used.
        if (!showScheduled) {
            showRunnable = new Runnable() {
                @Override
                public void run() {
                    showStartTime = System.currentTimeMillis();
                    show(fragmentManager, tag);
                }
            };
            handler.postDelayed(showRunnable, 500);
            showScheduled = true;
        }
    }

    public void hideDelayed() {
        if (showRunnable != null) handler.removeCallbacks(showRunnable);

        // a dialog that is already visible stays on screen for at least 500 ms
        long timeShown = System.currentTimeMillis() - showStartTime;
        if (timeShown >= 500 || showStartTime == -1) {
            dismissIfAdded();
            showScheduled = false;
        } else {
            if (!dismissScheduled) {
                dismissRunnable = new Runnable() {
                    @Override
                    public void run() {
                        dismissIfAdded();
                    }
                };
                // Waits only for the remaining time, e.g. a dialog shown 200 ms ago gets a 300 ms
                // delay.
                handler.postDelayed(dismissRunnable, 500 - timeShown);
                dismissScheduled = true;
            }
        }
    }

    public final void dismissIfAdded() {
        if (isAdded()) {
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!getShowsDialog()) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // One third of the screen height, e.g. 1920 px gives 640 px; the window background is then
        // drawn at alpha 100 of 255.
        int height = getResources().getDisplayMetrics().heightPixels / 3;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,height);
        getDialog().getWindow().getDecorView().getBackground().setAlpha(100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_loading_progress_dialog, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops every runnable posted on this handler, pending show and pending dismiss alike, so
        // neither fires after the dialog is gone.
        handler.removeCallbacksAndMessages(null);
        showScheduled = false;
        dismissScheduled = false;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
