/*
 * Dagger Android injector for MyOrderFragment, plus the nested Factory that creates one per
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.payment.MyOrderFragment;

import dagger.android.AndroidInjector;

public interface MyOrderFragmentInjector extends AndroidInjector<MyOrderFragment> {
    interface MyOrderFragmentInjectorFactory extends Factory<MyOrderFragment> {
    }
}
