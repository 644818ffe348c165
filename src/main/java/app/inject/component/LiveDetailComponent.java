/*
 * Dagger Android injector for LiveDetailActivity, whose builder binds the activity itself as the
 * LifecycleProvider.
 */
package app.inject.component;

import com.torsazo.sanping.master.activity.LiveDetailActivity;

import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.android.AndroidInjector;

public interface LiveDetailComponent
        extends AndroidInjector<LiveDetailActivity> {

    abstract class LiveDetailComponentBuilder
            extends AndroidInjector.Builder<LiveDetailActivity> {

        public abstract LiveDetailComponentBuilder module(LifecycleProvider lifecycleProvider);

        /**
         * Seeding passes the activity to module(), so the same instance becomes the bound
         * LifecycleProvider.
         */
        @Override
        public void seedInstance(LiveDetailActivity activity) {
            module(activity);
        }
    }

}
