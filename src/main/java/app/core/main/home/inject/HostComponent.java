/*
 * Dagger Android injector for HomeVodFragment; the builder's seedInstance binds that fragment as
 * the LifecycleProvider given to its injected dependencies.
 */
package app.core.main.home.inject;

import app.home.vod.HomeVodFragment;

import dagger.android.AndroidInjector;

public interface HostComponent extends AndroidInjector<HomeVodFragment> {
    abstract class HostComponentBuilder extends AndroidInjector.Builder<HomeVodFragment> {
        public abstract HostComponentBuilder appContext(com.trello.rxlifecycle2.LifecycleProvider appContext);

        @Override
        public void seedInstance(HomeVodFragment instance) {
            appContext(instance);
        }
    }
}
