/*
 * Dagger Android injector for LocationChooserFragment, whose builder makes the injected fragment
 * the LifecycleProvider its dependencies receive.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.LocationChooserFragment;

import dagger.android.AndroidInjector;

public interface LocationChooserFragmentComponent extends AndroidInjector<LocationChooserFragment> {

    abstract class LocationChooserFragmentComponentBuilder extends AndroidInjector.Builder<LocationChooserFragment> {
        public abstract LocationChooserFragmentComponentBuilder appContext(com.trello.rxlifecycle2.LifecycleProvider appContext);

        @Override
        public void seedInstance(LocationChooserFragment instance) {
            // Seeding passes the instance through appContext, so the fragment must itself be a
            // LifecycleProvider for this to compile.
            appContext(instance);
        }
    }
}
