/*
 * Dagger Android injector for PromoterActivity; its nested Factory creates one from an activity
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.promotion.PromoterActivity;

import dagger.android.AndroidInjector;

public interface PromoterActivityInjector extends AndroidInjector<PromoterActivity> {
    interface PromoterActivityInjectorFactory extends Factory<PromoterActivity> {
    }
}
