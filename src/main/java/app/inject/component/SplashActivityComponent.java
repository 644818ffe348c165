/*
 * Dagger Android injector contract for SplashActivity, with a nested factory interface that
 * creates the injector.
 */
package app.inject.component;

import com.torsazo.omc.app.common.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivityComponent
        extends AndroidInjector<SplashActivity> {

    interface SplashActivityComponentBuilder
            extends AndroidInjector.Factory<SplashActivity> {
    }

}
