package app.di2;

import com.torsazo.omc.app.common.SplashActivity;

import l.b.f0.h_2;
import l.b.o_2;

/**
 * Same shape as SplashCheckFunction, but it calls SplashActivity.identityAlt. The notification
 * object is returned as is.
 */
public final class SplashFinishFunction implements h_2 {
    public static final SplashFinishFunction INSTANCE = new SplashFinishFunction();

    private SplashFinishFunction() {

    }

    @Override
    public final Object apply(final Object value) throws Exception {
        o_2 notification = (o_2) value;
        SplashActivity.identityAlt(notification);
        return notification;
    }
}
