/*
 * Dagger Android injector for MyAreaActivity, created by a plain AndroidInjector.Factory.
 */
package app.core.main.home.inject;

import com.torsazo.omc.recommend.MyAreaActivity;

import dagger.android.AndroidInjector;

public interface MyAreaActivityComponent extends AndroidInjector<MyAreaActivity> {

    interface MyAreaActivityComponentBuilder extends AndroidInjector.Factory<MyAreaActivity> {}
}
