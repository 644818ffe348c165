package app.media.logic.service.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slide animations of the player controller's bars: the top bar slides in from above, the
 * bottom bar from below, the right column from the right and the lock button from the left. Each
 * call returns a new animation, since a view keeps the one it is given.
 */
public final class PlayerAnimations {

    public static final long DURATION = 300;

    public static Animation topIn() {
        return slide(0, 0, -1, 0);
    }

    public static Animation topOut() {
        return slide(0, 0, 0, -1);
    }

    public static Animation bottomIn() {
        return slide(0, 0, 1, 0);
    }

    public static Animation bottomOut() {
        return slide(0, 0, 0, 1);
    }

    public static Animation centerRightIn() {
        return slide(1, 0, 0, 0);
    }

    public static Animation centerRightOut() {
        return slide(0, 1, 0, 0);
    }

    public static Animation lockIn() {
        return fade(0f, 1f);
    }

    public static Animation lockOut() {
        return fade(1f, 0f);
    }

    /** Moves between the given offsets, in multiples of the view's own width and height. */
    public static Animation slide(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation fade(float from, float to) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(DURATION);
        return animation;
    }
}
