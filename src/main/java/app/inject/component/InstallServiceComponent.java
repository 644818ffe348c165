/*
 * Dagger Android injector contract for InstallService, with a nested factory interface that
 * creates the injector.
 */
package app.inject.component;

import com.torsazo.sanping.master.service.InstallService;

import dagger.android.AndroidInjector;

public interface InstallServiceComponent
        extends AndroidInjector<InstallService> {

    interface InstallServiceComponentBuilder
            extends AndroidInjector.Factory<InstallService> {
    }

}
