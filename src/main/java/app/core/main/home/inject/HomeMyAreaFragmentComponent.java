/*
 * Dagger Android injector for HomeMyAreaFragment, built through a plain AndroidInjector.Factory
 * that seeds no extra bindings from the fragment.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.HomeMyAreaFragment;

import dagger.android.AndroidInjector;

public interface HomeMyAreaFragmentComponent extends AndroidInjector<HomeMyAreaFragment> {

    interface HomeMyAreaFragmentComponentBuilder extends AndroidInjector.Factory<HomeMyAreaFragment> {}
}
