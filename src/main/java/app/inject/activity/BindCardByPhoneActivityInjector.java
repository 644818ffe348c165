/*
 * Dagger Android injector for BindCardByPhoneActivity; its nested Factory builds the injector from
 * a given activity instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.BindCardByPhoneActivity;

import dagger.android.AndroidInjector;

public interface BindCardByPhoneActivityInjector extends AndroidInjector<BindCardByPhoneActivity> {
    interface BindCardByPhoneActivityInjectorFactory extends Factory<BindCardByPhoneActivity> {
    }
}
