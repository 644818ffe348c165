/*
 * Dagger Android injector contract for MineFragment, with a nested factory interface that creates
 * the injector.
 */
package app.inject.component;

import com.torsazo.omc.app.common.user.MineFragment;

import dagger.android.AndroidInjector;

public interface MineFragmentComponent
        extends AndroidInjector<MineFragment> {

    interface MineFragmentComponentBuilder
            extends AndroidInjector.Factory<MineFragment> {
    }

}
