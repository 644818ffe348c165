/*
 * Dagger Android injector for PayFailedActivity; its nested Factory creates one from an activity
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.payment.PayFailedActivity;

import dagger.android.AndroidInjector;

public interface PayFailedActivityInjector extends AndroidInjector<PayFailedActivity> {
    interface PayFailedActivityInjectorFactory extends Factory<PayFailedActivity> {
    }
}
