/*
 * Dagger Android injector for BindCardActivity, plus the nested Factory that creates one per
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.BindCardActivity;

import dagger.android.AndroidInjector;

public interface BindCardActivityInjector extends AndroidInjector<BindCardActivity> {
    interface BindCardActivityInjectorFactory extends Factory<BindCardActivity> {
    }
}
