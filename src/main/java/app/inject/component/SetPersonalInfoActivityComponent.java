/*
 * Dagger Android injector contract for SetPersonalInfoActivity, paired with a nested factory
 * interface that creates the injector for each instance.
 */
package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.SetPersonalInfoActivity;

import dagger.android.AndroidInjector;

public interface SetPersonalInfoActivityComponent
        extends AndroidInjector<SetPersonalInfoActivity> {

    interface SetPersonalInfoActivityComponentBuilder
            extends AndroidInjector.Factory<SetPersonalInfoActivity> {
    }

}
