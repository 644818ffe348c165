/*
 * Dagger Android injector for CardsActivity, plus the nested Factory that creates one per
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.CardsActivity;

import dagger.android.AndroidInjector;

public interface CardsActivityInjector extends AndroidInjector<CardsActivity> {
    interface CardsActivityInjectorFactory extends Factory<CardsActivity> {
    }
}
