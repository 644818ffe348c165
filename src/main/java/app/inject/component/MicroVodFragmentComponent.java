package app.inject.component;

import com.torsazo.omc.app.common.player.MicroVodFragment;

import i.c.b_2;

public interface MicroVodFragmentComponent
        extends b_2<MicroVodFragment> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface MicroVodFragmentComponentBuilder
            extends b_2.b_3<MicroVodFragment> {
    }

}
