/*
 * Dagger Android injector for VodDetailNewActivity, whose builder binds the activity itself as the
 * LifecycleProvider.
 */
package app.inject.component;

import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.android.AndroidInjector;

public interface VodDetailComponent
        extends AndroidInjector<VodDetailNewActivity> {

    abstract class VodDetailComponentBuilder
            extends AndroidInjector.Builder<VodDetailNewActivity> {

        public abstract VodDetailComponentBuilder module(LifecycleProvider lifecycleProvider);

        /**
         * Seeding passes the activity to module(), so the same instance becomes the bound
         * LifecycleProvider.
         */
        @Override
        public void seedInstance(VodDetailNewActivity activity) {
            module(activity);
        }
    }
}
