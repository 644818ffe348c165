/*
 * Dagger Android injector contract for MainActivity, with a factory interface that creates it.
 */
package app.inject.component;

import com.torsazo.omc.app.common.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivityComponent
        extends AndroidInjector<MainActivity> {

    interface MainActivityComponentBuilder
            extends AndroidInjector.Factory<MainActivity> {
    }

}
