/*
 * Dagger Android injector contract for MyResetPswActivity, paired with a nested factory interface
 * that creates the injector instance.
 */
package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MyResetPswActivity;

import dagger.android.AndroidInjector;

public interface MyResetPswActivityComponent
        extends AndroidInjector<MyResetPswActivity> {

    interface MyResetPswActivityComponentBuilder
            extends AndroidInjector.Factory<MyResetPswActivity> {
    }

}
