package app.ui.lifecycle;

import dagger.android.DispatchingAndroidInjector;

/**
 * androidInjector() returns the field set by InjectableActivity_MembersInjector, which is null
 * until that injection runs.
 */
public abstract class InjectableActivity extends LifecycleActivity implements i.c.e_2 {

    /**
     * Injected dependencies supplied by dagger.
     */
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public i.c.b_2<Object> androidInjector() {
        return androidInjector;
    }
}
