package core.common.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Slide-in/out animations for the player bars. */
public class AnimUtil {

    private static Animation slide(float fromX, float toX, float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(300);
        return a;
    }

    public static Animation rightIn() { return slide(1f, 0f, 0f, 0f); }

    public static Animation rightOut() { return slide(0f, 1f, 0f, 0f); }

    public static Animation leftIn() { return slide(-1f, 0f, 0f, 0f); }

    public static Animation topIn() { return slide(0f, 0f, -1f, 0f); }

    public static Animation bottomIn() { return slide(0f, 0f, 1f, 0f); }
}
