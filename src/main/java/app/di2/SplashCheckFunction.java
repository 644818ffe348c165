/*
 * RxJava Function singleton that casts its input to Notification, passes it to
 * SplashActivity.identity and returns the same object; an input of any other type throws
 * ClassCastException.
 */
package app.di2;

import com.torsazo.omc.app.common.SplashActivity;

import io.reactivex.functions.Function;
import io.reactivex.Notification;

public final class SplashCheckFunction implements Function {
    public static final SplashCheckFunction INSTANCE = new SplashCheckFunction();

    private SplashCheckFunction() {

    }

    @Override
    public final Object apply(final Object value) throws Exception {
        Notification notification = (Notification) value;
        SplashActivity.identity(notification);
        return notification;
    }
}
