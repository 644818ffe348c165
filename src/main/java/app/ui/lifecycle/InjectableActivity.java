/*
 * Activity base that holds Dagger's dispatching injector and hands it out through
 * HasAndroidInjector, so child components can be injected.
 */
package app.ui.lifecycle;

import dagger.android.DispatchingAndroidInjector;

public abstract class InjectableActivity extends LifecycleActivity implements dagger.android.HasAndroidInjector {

    /**
     * Injected dependencies supplied by dagger.
     */
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public dagger.android.AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
