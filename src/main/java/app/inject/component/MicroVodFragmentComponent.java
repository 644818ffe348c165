/*
 * Dagger Android injector contract for MicroVodFragment, paired with a nested factory interface
 * that creates the injector.
 */
package app.inject.component;

import com.torsazo.omc.app.common.player.MicroVodFragment;

import dagger.android.AndroidInjector;

public interface MicroVodFragmentComponent
        extends AndroidInjector<MicroVodFragment> {

    interface MicroVodFragmentComponentBuilder
            extends AndroidInjector.Factory<MicroVodFragment> {
    }

}
