/*
 * Dagger Android injector for VodCategoryActivity, created by a plain AndroidInjector.Factory with
 * no seeded bindings.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.VodCategoryActivity;

import dagger.android.AndroidInjector;

public interface VodCategoryActivityComponent extends AndroidInjector<VodCategoryActivity> {
    interface VodCategoryActivityComponentBuilder extends AndroidInjector.Factory<VodCategoryActivity> {}
}
