/*
 * Dagger Android injector for CardsFragment, plus the nested Factory that creates one per
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.CardsFragment;

import dagger.android.AndroidInjector;

public interface CardsFragmentInjector extends AndroidInjector<CardsFragment> {
    interface CardsFragmentInjectorFactory extends Factory<CardsFragment> {
    }
}
