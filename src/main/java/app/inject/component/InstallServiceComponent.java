package app.inject.component;

import com.torsazo.sanping.master.service.InstallService;

import i.c.b_2;

public interface InstallServiceComponent
        extends b_2<InstallService> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface InstallServiceComponentBuilder
            extends b_2.b_3<InstallService> {
    }

}
