/*
 * Dagger Android injector for RecommendLiveFragment; seedInstance binds the fragment itself as the
 * LifecycleProvider its injected dependencies receive.
 */
package app.core.main.home.inject;

import app.home.vod.RecommendLiveFragment;

import dagger.android.AndroidInjector;

public interface PlayerComponent extends AndroidInjector<RecommendLiveFragment> {
    abstract class PlayerComponentBuilder extends AndroidInjector.Builder<RecommendLiveFragment> {
        public abstract PlayerComponentBuilder appContext(com.trello.rxlifecycle2.LifecycleProvider appContext);

        @Override
        public void seedInstance(RecommendLiveFragment instance) {
            appContext(instance);
        }
    }
}
