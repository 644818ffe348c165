package app.module.client.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message over the player (title and text) placed in a container view: at a gravity and
 * offset, optionally with a bottom margin; it hides itself after the given time.
 */
public class PlayToast {
    public final Context context;
    public final ViewGroup container;
    public final LinearLayout view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int gravity = Gravity.BOTTOM | Gravity.LEFT;
    public int x;
    public int y;
    public int bottomMargin;

    public PlayToast(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        this.view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
    }

    public void setPosition(int gravity, int x, int y) {
        setPositionWithMargin(gravity, x, y, 0);
    }

    public void setPositionWithMargin(int gravity, int x, int y, int bottomMargin) {
        this.gravity = gravity;
        this.x = x;
        this.y = y;
        this.bottomMargin = bottomMargin;
    }

    public void show(String title, String message, long durationMillis) {
        view.removeAllViews();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        view.addView(titleView);
        view.addView(messageView);
        if (container != null && view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            params.leftMargin = x;
            params.topMargin = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? y : 0;
            params.bottomMargin = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? y : bottomMargin;
            container.addView(view, params);
        }
        view.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, durationMillis);
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (container != null && view.getParent() == container) {
            container.removeView(view);
        }
    }
}
