/*
 * Wraps a Toast holding a title and a name, and keeps it on screen by showing it again every 3
 * seconds until it is hidden. display fills the texts and, when the toast is hidden, starts a
 * countdown and the repeat cycle. hide cancels the toast, the countdown and any pending repeat.
 * The hidden flag is shared by these paths and is what stops showToast from re-posting itself. The
 * constructor also measures the layout so setGravityAboveBottom can place the toast by its height.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.log.DebugLog;
import app.main.ViewIds;

public class NextEpgToast {

    public int measuredHeight;
    public Handler handler;
    public boolean hidden;
    public Toast toast;
    public TextView titleText;
    public TextView nameText;
    public ImageView closeButton;

    public NextEpgToast(Context context, ViewGroup container) {
        this(context, container, new Handler());
    }

    /**
     * hidden starts true so that the first display starts the timer and the show cycle.
     */
    public NextEpgToast(Context context, ViewGroup container, Handler handler) {
        hidden = true;
        this.handler = handler;

        // With a non-null container, inflate attaches the layout to it and returns the container,
        // so root, and the view handed to the toast, is the container itself.
        View root = LayoutInflater.from(context).inflate(R.layout.gd_next_epg_toast, container);
        nameText = (TextView) root.findViewById(ViewIds.gd_next_name);
        titleText = (TextView) root.findViewById(ViewIds.gd_next_title);
        closeButton = (ImageView) root.findViewById(ViewIds.gd_next_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logVerboseTagged("devToast", "隐藏toast");
                hide();
            }
        });
        RelativeLayout layout = (RelativeLayout) root.findViewById(ViewIds.rlToast);
        // toast is always null at this point, so each instance builds its own Toast.
        if (toast == null) {
            toast = new Toast(context);
        }
        // Both specs are UNSPECIFIED so the layout reports its natural height, which is kept for
        // setGravityAboveBottom.
        int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
        //测量
        layout.measure(w, h);
        //测量后重新获取高度
        measuredHeight = layout.getMeasuredHeight();
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(root);
    }

    public void hide() {
        if (toast != null) {
            toast.cancel();
        }
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        handler.removeCallbacks(reshowRunnable);
        hidden = true;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * Converts a distance from the bottom into a top offset: displayheight 1080, bottomOffset 100
     * and measuredHeight 80 give yOffset 900.
     */
    public void setGravityAboveBottom(int gravity, int xOffset, int displayheight, int bottomOffset) {
        int yOffset = displayheight - bottomOffset - measuredHeight;
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void display(String title, String name, int time) {
        // time is in milliseconds; a new timer is built and started only when hidden, otherwise
        // only the texts change.
        titleText.setText(title);
        nameText.setText(name);
        if (hidden) {
            hideTimer = new HideCountdown(time, 1000);
            hideTimer.start();
            hidden = false;
            showToast();
        }
    }

    /**
     * Only onFinish acts: when the time passed to display runs out it calls hide, and the
     * one-second ticks do nothing.
     */
    public class HideCountdown extends CountDownTimer {

        public HideCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            hide();
        }
    }

    /**
     * Null until the first display; replaced each time display runs while hidden.
     */
    public HideCountdown hideTimer;

    /**
     * One fixed instance, so removeCallbacks in hide matches what showToast posted.
     */
    private final Runnable reshowRunnable = new Runnable() {
        @Override
        public void run() {
            showToast();
        }
    };

    // 未隐藏时每3秒重新显示一次
    public final void showToast() {
        // A run already taken from the queue after hide still returns here, so the cycle ends.
        if (hidden) {
            return;
        }
        // Re-posts itself every 3 s; hide removes the pending run and sets the flag.
        toast.show();
        handler.postDelayed(reshowRunnable, 3000);
    }
}
