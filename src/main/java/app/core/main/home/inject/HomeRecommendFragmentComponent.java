/*
 * Dagger Android injector for HomeRecommendFragment, whose builder binds the fragment being
 * injected as the LifecycleProvider for its dependencies.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.HomeRecommendFragment;

import dagger.android.AndroidInjector;

public interface HomeRecommendFragmentComponent extends AndroidInjector<HomeRecommendFragment> {
    abstract class HomeRecommendFragmentComponentBuilder extends AndroidInjector.Builder<HomeRecommendFragment> {

        public abstract HomeRecommendFragmentComponentBuilder appContext(com.trello.rxlifecycle2.LifecycleProvider appContext);

        @Override
        public void seedInstance(HomeRecommendFragment instance) {
            // The fragment itself fills the required appContext binding; without this call that
            // builder binding is left unset when the component is built.
            appContext(instance);
        }
    }
}
