/*
 * Dagger Android injector contract for HomeFragment, with a nested factory interface that creates
 * the injector.
 */
package app.inject.component;

import com.torsazo.omc.app.common.home.HomeFragment;

import dagger.android.AndroidInjector;

public interface HomeFragmentComponent
        extends AndroidInjector<HomeFragment> {

    interface HomeFragmentComponentBuilder
            extends AndroidInjector.Factory<HomeFragment> {
    }

}
