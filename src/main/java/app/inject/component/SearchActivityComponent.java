package app.inject.component;

import com.torsazo.sanping.master.activity.SearchActivity;

import i.c.b_2;

public interface SearchActivityComponent
        extends b_2<SearchActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface SearchActivityComponentBuilder
            extends b_2.b_3<SearchActivity> {
    }

}
