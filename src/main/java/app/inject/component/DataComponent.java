/*
 * Dagger Android injector contract for SearchKeywordsFragment, with a factory interface that
 * creates it.
 */
package app.inject.component;

import app.discover.SearchKeywordsFragment;

import dagger.android.AndroidInjector;

public interface DataComponent
        extends AndroidInjector<SearchKeywordsFragment> {

    interface DataComponentBuilder
            extends AndroidInjector.Factory<SearchKeywordsFragment> {
    }

}
