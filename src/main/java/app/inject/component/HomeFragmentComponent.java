package app.inject.component;

import com.torsazo.omc.app.common.home.HomeFragment;

import i.c.b_2;

public interface HomeFragmentComponent
        extends b_2<HomeFragment> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface HomeFragmentComponentBuilder
            extends b_2.b_3<HomeFragment> {
    }

}
