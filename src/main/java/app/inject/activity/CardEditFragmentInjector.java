/*
 * Dagger Android injector for CardEditFragment, plus the nested Factory that creates one per
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.CardEditFragment;

import dagger.android.AndroidInjector;

public interface CardEditFragmentInjector extends AndroidInjector<CardEditFragment> {
    interface CardEditFragmentInjectorFactory extends Factory<CardEditFragment> {
    }
}
