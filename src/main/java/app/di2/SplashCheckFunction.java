package app.di2;

import com.torsazo.omc.app.common.SplashActivity;

import l.b.f0.h_2;
import l.b.o_2;

/**
 * Stateless mapper kept as one shared INSTANCE. It hands each notification to
 * SplashActivity.identity and returns the same object.
 */
public final class SplashCheckFunction implements h_2 {
    public static final SplashCheckFunction INSTANCE = new SplashCheckFunction();

    private SplashCheckFunction() {

    }

    @Override
    public final Object apply(final Object value) throws Exception {
        o_2 notification = (o_2) value;
        SplashActivity.identity(notification);
        return notification;
    }
}
