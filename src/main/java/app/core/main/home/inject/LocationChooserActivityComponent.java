/*
 * Dagger Android injector for LocationChooserActivity, created through a plain
 * AndroidInjector.Factory with no bindings taken from the activity.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.microhall.LocationChooserActivity;

import dagger.android.AndroidInjector;

public interface LocationChooserActivityComponent extends AndroidInjector<LocationChooserActivity> {
    interface LocationChooserActivityComponentBuilder extends AndroidInjector.Factory<LocationChooserActivity> {}
}
