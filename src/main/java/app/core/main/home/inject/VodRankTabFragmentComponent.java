/*
 * Dagger Android injector for VodRankTabFragment, created by a plain AndroidInjector.Factory with
 * no seeded bindings.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.VodRankTabFragment;

import dagger.android.AndroidInjector;

public interface VodRankTabFragmentComponent extends AndroidInjector<VodRankTabFragment> {

    interface VodRankTabFragmentComponentBuilder extends AndroidInjector.Factory<VodRankTabFragment> {}
}
