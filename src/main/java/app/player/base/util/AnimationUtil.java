package app.player.base.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Fade animations of the info panels. */
public class AnimationUtil {
    public static final long DURATION = 300L;

    public static Animation showAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation hideAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /** Makes the view visible and fades it in. */
    public static void showAnimated(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.startAnimation(showAnimation());
    }
}
