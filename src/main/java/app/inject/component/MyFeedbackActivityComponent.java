/*
 * Dagger Android injector contract for MyFeedbackActivity, paired with a nested factory interface
 * that creates the injector instance.
 */
package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MyFeedbackActivity;

import dagger.android.AndroidInjector;

public interface MyFeedbackActivityComponent
        extends AndroidInjector<MyFeedbackActivity> {

    interface MyFeedbackActivityComponentBuilder
            extends AndroidInjector.Factory<MyFeedbackActivity> {
    }

}
