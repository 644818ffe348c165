/*
 * Dagger Android injector for VodMoreActivity, created by a plain AndroidInjector.Factory.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.VodMoreActivity;

import dagger.android.AndroidInjector;

public interface VodMoreActivityComponent extends AndroidInjector<VodMoreActivity> {
    interface VodMoreActivityComponentBuilder extends AndroidInjector.Factory<VodMoreActivity> {}
}
