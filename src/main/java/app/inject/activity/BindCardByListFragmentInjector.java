/*
 * Dagger Android injector for BindCardByListFragment; its nested Factory builds the injector from
 * a given fragment instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.BindCardByListFragment;

import dagger.android.AndroidInjector;

public interface BindCardByListFragmentInjector extends AndroidInjector<BindCardByListFragment>  {
    interface BindCardByListFragmentInjectorFactory extends Factory<BindCardByListFragment> {
    }
}
