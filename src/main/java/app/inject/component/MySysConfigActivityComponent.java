/*
 * Dagger Android injector contract for MySysConfigActivity, paired with a nested factory interface
 * that creates the injector instance.
 */
package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MySysConfigActivity;

import dagger.android.AndroidInjector;

public interface MySysConfigActivityComponent
        extends AndroidInjector<MySysConfigActivity> {

    interface MySysConfigActivityComponentBuilder
            extends AndroidInjector.Factory<MySysConfigActivity> {
    }

}
