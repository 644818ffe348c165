/*
 * Dagger Android injector for PaySuccessfulActivity; its nested Factory builds the injector from a
 * given activity instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.payment.PaySuccessfulActivity;

import dagger.android.AndroidInjector;

public interface PaySuccessfulActivityInjector extends AndroidInjector<PaySuccessfulActivity> {
    interface PaySuccessfulActivityInjectorFactory extends Factory<PaySuccessfulActivity> {
    }
}
