package app.inject.component;

import com.torsazo.omc.app.common.UserGuideActivity;

import i.c.b_2;

public interface UserGuideActivityComponent
        extends b_2<UserGuideActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface UserGuideActivityComponentBuilder
            extends b_2.b_3<UserGuideActivity> {
    }

}
