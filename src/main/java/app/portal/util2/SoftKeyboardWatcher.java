/*
 * Keeps a view's height equal to the bottom of the window's visible frame, so the view shrinks
 * when something such as the soft keyboard covers the lower part of the window. A global layout
 * listener calls updateHeight on every layout pass. The cached height keeps requestLayout from
 * firing again when nothing changed, which would otherwise cause another layout pass every time.
 */
package app.portal.util2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {

    public View view;
    public int height;
    public ViewGroup.LayoutParams layoutParams;

    public SoftKeyboardWatcher(View view) {
        // A null view registers no listener and leaves every field null.
        if (view == null) {
            return;
        }

        this.view = view;

        ViewTreeObserver.OnGlobalLayoutListener gl = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                refreshLayout(SoftKeyboardWatcher.this);
            }
        };

        this.view.getViewTreeObserver()
                .addOnGlobalLayoutListener(gl);
        // The view must already have layout params, because updateHeight writes its height into
        // them.
        layoutParams = this.view.getLayoutParams();
    }

    /**
     * The watcher is not stored anywhere. It stays alive through the listener held by the view's
     * tree observer, which is never removed.
     */
    public static void attach(View view) {
        new SoftKeyboardWatcher(view);
    }

    public final int getVisibleBottom() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    // 视图高度跟随窗口可见区域的底部变化
    public final void updateHeight() {
        int bottom = getVisibleBottom();
        // height starts at 0, so the first layout pass always applies the visible bottom. Example:
        // a bottom of 1920 without the keyboard and 1100 with it sets the height to 1100, then
        // back to 1920.
        if (bottom != height) {
            // This is the absolute bottom coordinate of the visible frame, which equals the
            // visible height only when the view's top is at the window's top.
            layoutParams.height = bottom;
            view.requestLayout();
            height = bottom;
        }
    }

    public static void refreshLayout(SoftKeyboardWatcher scrollView) {
        scrollView.updateHeight();
    }

}
