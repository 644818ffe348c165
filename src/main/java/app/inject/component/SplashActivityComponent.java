package app.inject.component;

import com.torsazo.omc.app.common.SplashActivity;

import i.c.b_2;

public interface SplashActivityComponent
        extends b_2<SplashActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface SplashActivityComponentBuilder
            extends b_2.b_3<SplashActivity> {
    }

}
