package app.inject.component;

import app.discover.SearchKeywordsFragment;

import i.c.b_2;

public interface DataComponent
        extends b_2<SearchKeywordsFragment> {

    /**
     * Target type is SearchKeywordsFragment; the builder adds no members of its own.
     */
    interface DataComponentBuilder
            extends b_2.b_3<SearchKeywordsFragment> {
    }

}
