/*
 * Dagger Android injector for QRCodeActivity, plus the nested Factory that creates one per
 * instance.
 */
package app.inject.activity;

import com.torsazo.omc.user.QRCodeActivity;

import dagger.android.AndroidInjector;

public interface QRCodeActivityInjector extends AndroidInjector<QRCodeActivity>  {
    interface QRCodeActivityInjectorFactory extends Factory<QRCodeActivity> {
    }
}
