/*
 * Dagger Android injector contract for EpisodesFragment, paired with a nested factory interface
 * that creates the injector.
 */
package app.inject.component;

import com.torsazo.omc.app.common.player.EpisodesFragment;

import dagger.android.AndroidInjector;

public interface EpisodesFragmentComponent
        extends AndroidInjector<EpisodesFragment> {

    interface EpisodesFragmentComponentBuilder
            extends AndroidInjector.Factory<EpisodesFragment> {
    }

}
