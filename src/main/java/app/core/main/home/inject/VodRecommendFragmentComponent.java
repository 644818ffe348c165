/*
 * Dagger Android injector for VodRecommendFragment, created by a plain AndroidInjector.Factory
 * with no seeded bindings.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.VodRecommendFragment;

import dagger.android.AndroidInjector;

public interface VodRecommendFragmentComponent extends AndroidInjector<VodRecommendFragment> {

    interface VodRecommendFragmentComponentBuilder extends AndroidInjector.Factory<VodRecommendFragment> {}
}
