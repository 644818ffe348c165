/*
 * Dagger Android injector contract for UpdateDialogFragment, with a nested factory interface that
 * creates the injector.
 */
package app.inject.component;

import app.ui.dialog.UpdateDialogFragment;

import dagger.android.AndroidInjector;

public interface ResourceComponent
        extends AndroidInjector<UpdateDialogFragment> {

    interface ResourceComponentBuilder
            extends AndroidInjector.Factory<UpdateDialogFragment> {
    }

}
