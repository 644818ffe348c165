/*
 * Dagger Android injector contract for SearchActivity, with a nested factory interface that
 * creates the injector.
 */
package app.inject.component;

import com.torsazo.sanping.master.activity.SearchActivity;

import dagger.android.AndroidInjector;

public interface SearchActivityComponent
        extends AndroidInjector<SearchActivity> {

    interface SearchActivityComponentBuilder
            extends AndroidInjector.Factory<SearchActivity> {
    }

}
