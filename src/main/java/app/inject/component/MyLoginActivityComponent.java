/*
 * Dagger Android injector contract for MyLoginActivity, paired with a nested factory interface
 * that creates the injector.
 */
package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;

import dagger.android.AndroidInjector;

public interface MyLoginActivityComponent
        extends AndroidInjector<MyLoginActivity> {

    interface MyLoginActivityComponentBuilder
            extends AndroidInjector.Factory<MyLoginActivity> {
    }

}
