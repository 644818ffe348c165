/*
 * Dagger Android injector contract for MyRegisterActivity, paired with a nested factory interface
 * that creates the injector instance.
 */
package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MyRegisterActivity;

import dagger.android.AndroidInjector;

public interface MyRegisterActivityComponent
        extends AndroidInjector<MyRegisterActivity> {

    interface MyRegisterActivityComponentBuilder
            extends AndroidInjector.Factory<MyRegisterActivity> {
    }

}
