package vendor.app.base.common.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Slide-out animations of the player's panels, each towards its own edge. */
public class AnimationHelper {
    public static final long DURATION = 300L;

    private static Animation slide(float toX, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation slideOutLeft() {
        return slide(-1f, 0f);
    }

    public static Animation slideOutRight() {
        return slide(1f, 0f);
    }

    public static Animation slideOutTop() {
        return slide(0f, -1f);
    }

    public static Animation slideOutBottom() {
        return slide(0f, 1f);
    }
}
