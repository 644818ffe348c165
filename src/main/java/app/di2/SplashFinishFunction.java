package app.di2;

import com.torsazo.omc.app.common.SplashActivity;

import io.reactivex.functions.Function;
import io.reactivex.Notification;

/**
 * Same shape as SplashCheckFunction, but it calls SplashActivity.passThrough. The notification
 * object is returned as is.
 */
public final class SplashFinishFunction implements Function {
    public static final SplashFinishFunction INSTANCE = new SplashFinishFunction();

    private SplashFinishFunction() {

    }

    @Override
    public final Object apply(final Object value) throws Exception {
        Notification notification = (Notification) value;
        SplashActivity.passThrough(notification);
        return notification;
    }
}
