/*
 * Dagger Android injector for SinglePaneActivity, created by a plain AndroidInjector.Factory with
 * no seeded bindings.
 */
package app.core.main.home.inject;

import com.torsazo.omc.common.ui.SinglePaneActivity;

import dagger.android.AndroidInjector;

public interface SinglePaneActivityComponent extends AndroidInjector<SinglePaneActivity> {
    interface SinglePaneActivityComponentBuilder extends AndroidInjector.Factory<SinglePaneActivity> {}
}
