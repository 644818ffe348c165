/*
 * Dagger Android injector contract for MySetUserLogoActivity, paired with a nested factory
 * interface that creates the injector instance.
 */
package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MySetUserLogoActivity;

import dagger.android.AndroidInjector;

public interface MySetUserLogoActivityComponent
        extends AndroidInjector<MySetUserLogoActivity> {

    interface MySetUserLogoActivityComponentBuilder
            extends AndroidInjector.Factory<MySetUserLogoActivity> {
    }

}
