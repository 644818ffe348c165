package app.inject.component;

import com.torsazo.sanping.master.dlna.service.DLNAService;

import i.c.b_2;

public interface DlnaServiceComponent
        extends b_2<DLNAService> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface DlnaServiceComponentBuilder
            extends b_2.b_3<DLNAService> {
    }

}
