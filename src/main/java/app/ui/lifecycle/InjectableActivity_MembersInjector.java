/*
 * Assigns the dispatching injector to InjectableActivity's public field, which stays null until
 * this runs.
 */
package app.ui.lifecycle;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableActivity_MembersInjector {

    public static void injectAndroidInjector(InjectableActivity instance,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
