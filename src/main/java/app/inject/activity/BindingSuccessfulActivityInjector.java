/*
 * Dagger Android injector for BindingSuccessfulActivity; its nested Factory builds the injector
 * from a given activity instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.BindingSuccessfulActivity;

import dagger.android.AndroidInjector;

public interface BindingSuccessfulActivityInjector extends AndroidInjector<BindingSuccessfulActivity> {
    interface BindingSuccessfulActivityInjectorFactory extends Factory<BindingSuccessfulActivity> {
    }
}
