/*
 * Dagger Android injector for MyOrderActivity, plus the nested Factory that creates one per
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.payment.MyOrderActivity;

import dagger.android.AndroidInjector;

public interface MyOrderActivityInjector extends AndroidInjector<MyOrderActivity> {
    interface MyOrderActivityInjectorFactory extends Factory<MyOrderActivity> {
    }
}
