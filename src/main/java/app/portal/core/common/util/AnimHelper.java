package app.portal.core.common.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Short fade animations for hints that appear and disappear.
 */
public class AnimHelper {
    public static final long FADE_DURATION = 300;

    public static Animation fadeIn() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_DURATION);
        return animation;
    }

    public static Animation fadeOut() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(FADE_DURATION);
        return animation;
    }
}
