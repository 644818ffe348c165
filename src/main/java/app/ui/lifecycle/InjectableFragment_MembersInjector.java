/*
 * Writes the supplied dispatching injector into InjectableFragment's field; until then
 * androidInjector() returns null.
 */
package app.ui.lifecycle;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableFragment_MembersInjector {

    public static void injectAndroidInjector(InjectableFragment instance,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

}
