/*
 * Dagger Android injector for OrderConfirmActivity; its nested Factory creates one from an
 * activity instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.payment.OrderConfirmActivity;

import dagger.android.AndroidInjector;

public interface OrderConfirmActivityInjector extends AndroidInjector<OrderConfirmActivity> {
    interface OrderConfirmActivityInjectorFactory extends Factory<OrderConfirmActivity> {
    }
}
