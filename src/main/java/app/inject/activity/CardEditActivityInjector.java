/*
 * Dagger Android injector for CardEditActivity, plus the nested Factory that creates one per
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.CardEditActivity;

import dagger.android.AndroidInjector;

public interface CardEditActivityInjector extends AndroidInjector<CardEditActivity>  {
    interface CardEditActivityInjectorFactory extends Factory<CardEditActivity> {
    }
}
