/*
 * Dagger Android injector for HomePage, created by a plain AndroidInjector.Factory with no seeded
 * bindings.
 */
package app.core.main.home.inject;

import app.core.main.home.HomePage;

import dagger.android.AndroidInjector;

public interface HomePageComponent extends AndroidInjector<HomePage> {
    interface HomePageComponentBuilder extends AndroidInjector.Factory<HomePage> {
    }
}
