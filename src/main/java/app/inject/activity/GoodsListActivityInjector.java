/*
 * Dagger Android injector for GoodsListActivity; its nested Factory creates one from an activity
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.payment.GoodsListActivity;

import dagger.android.AndroidInjector;

public interface GoodsListActivityInjector extends AndroidInjector<GoodsListActivity>  {
    interface GoodsListActivityInjectorFactory extends Factory<GoodsListActivity> {
    }
}
