// Stands in for NewbieGuide's com.app.hubert.guide.core.Controller.
// A plain stand-in written from the app's calls, not the library's code: lays a dark overlay with
// holes over the highlighted views on the activity's window, one page at a time, and counts the
// showings per label in SharedPreferences so that a guide is shown once unless alwaysShow is set.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private FrameLayout overlay;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    /** Shows the first page, unless this label was shown before and alwaysShow is off. */
    public void show() {
        Activity activity = builder.fragment.getActivity();
        if (activity == null || builder.pages.isEmpty() || overlay != null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= 1) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        overlay = new FrameLayout(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage(int index) {
        current = index;
        final GuidePage page = builder.pages.get(index);
        overlay.removeAllViews();
        PageView pageView = new PageView(overlay.getContext(), page);
        overlay.addView(pageView);
        if (page.layoutResId != 0) {
            View content = LayoutInflater.from(overlay.getContext()).inflate(page.layoutResId, pageView, false);
            pageView.addView(content);
            for (int id : page.clickToDismissIds) {
                View target = content.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> nextPage());
                }
            }
            if (page.onLayoutInflatedListener != null) {
                page.onLayoutInflatedListener.onLayoutInflated(content);
            }
        }
        if (page.everywhereCancelable) {
            pageView.setOnClickListener(v -> nextPage());
        } else {
            pageView.setClickable(true);
        }
        if (page.enterAnimation != null) {
            pageView.startAnimation(page.enterAnimation);
        }
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    /** Goes to the next page, or removes the guide after the last one. */
    private void nextPage() {
        final GuidePage page = builder.pages.get(current);
        Runnable next = () -> {
            if (current + 1 < builder.pages.size()) {
                showPage(current + 1);
            } else {
                remove();
            }
        };
        if (page.exitAnimation == null) {
            next.run();
            return;
        }
        page.exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                overlay.post(next);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        overlay.getChildAt(0).startAnimation(page.exitAnimation);
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** One page: the dark background with the highlighted views cut out, under the page's layout. */
    private static final class PageView extends FrameLayout {

        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] own = new int[2];
        private final int[] target = new int[2];

        PageView(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xb2000000);
            getLocationInWindow(own);
            for (HighLight highLight : page.highLights) {
                if (highLight.view == null) {
                    continue;
                }
                highLight.view.getLocationInWindow(target);
                float left = target[0] - own[0];
                float top = target[1] - own[1];
                float width = highLight.view.getWidth();
                float height = highLight.view.getHeight();
                if (highLight.shape == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(left + width / 2, top + height / 2, Math.max(width, height) / 2, clear);
                } else {
                    canvas.drawRect(left, top, left + width, top + height, clear);
                }
            }
            canvas.restoreToCount(layer);
        }
    }
}
