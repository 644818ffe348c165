/*
 * Dagger Android injector for BindCardFragment, plus the nested Factory that creates one per
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.BindCardFragment;

import dagger.android.AndroidInjector;

public interface BindCardFragmentInjector extends AndroidInjector<BindCardFragment> {
    interface BindCardFragmentInjectorFactory extends Factory<BindCardFragment> {
    }
}
