/*
 * Dagger Android injector contract for DLNAService, with a nested factory interface that creates
 * the injector.
 */
package app.inject.component;

import com.torsazo.sanping.master.dlna.service.DLNAService;

import dagger.android.AndroidInjector;

public interface DlnaServiceComponent
        extends AndroidInjector<DLNAService> {

    interface DlnaServiceComponentBuilder
            extends AndroidInjector.Factory<DLNAService> {
    }

}
