/*
 * Fragment counterpart of InjectableActivity: it stores the dispatching injector and returns it to
 * children that request injection.
 */
package app.ui.lifecycle;

import dagger.android.DispatchingAndroidInjector;

public abstract class InjectableFragment extends BaseFragment implements dagger.android.HasAndroidInjector {

    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public dagger.android.AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
