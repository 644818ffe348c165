/*
 * Dagger Android injector for DiscoverFragment; its builder binds the fragment being injected as
 * the LifecycleProvider, so dependencies that need one receive that fragment.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.DiscoverFragment;

import dagger.android.AndroidInjector;

public interface DiscoverFragmentComponent extends AndroidInjector<DiscoverFragment> {
    abstract class DiscoverFragmentComponentBuilder extends AndroidInjector.Builder<DiscoverFragment> {
        public abstract DiscoverFragmentComponentBuilder appContext(com.trello.rxlifecycle2.LifecycleProvider appContext);

        @Override
        public void seedInstance(DiscoverFragment instance) {
            appContext(instance);
        }
    }
}
