package app.ui.lifecycle;

import dagger.android.DispatchingAndroidInjector;

/**
 * Fragment counterpart of InjectableActivity. The field is set by
 * InjectableFragment_MembersInjector.
 */
public abstract class InjectableFragment extends BaseFragment implements i.c.e_2 {

    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public i.c.b_2<Object> androidInjector() {
        return androidInjector;
    }
}
