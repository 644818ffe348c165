package app.inject.component;

import com.torsazo.omc.app.common.MainActivity;

import i.c.b_2;

public interface MainActivityComponent
        extends b_2<MainActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface MainActivityComponentBuilder
            extends b_2.b_3<MainActivity> {
    }

}
