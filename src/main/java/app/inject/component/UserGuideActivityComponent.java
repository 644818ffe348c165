/*
 * Dagger Android injector contract for UserGuideActivity, paired with a nested factory interface
 * that creates the injector.
 */
package app.inject.component;

import com.torsazo.omc.app.common.UserGuideActivity;

import dagger.android.AndroidInjector;

public interface UserGuideActivityComponent
        extends AndroidInjector<UserGuideActivity> {

    interface UserGuideActivityComponentBuilder
            extends AndroidInjector.Factory<UserGuideActivity> {
    }

}
