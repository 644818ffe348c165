package app.inject.component;

import com.torsazo.omc.app.common.player.EpisodesFragment;

import i.c.b_2;

public interface EpisodesFragmentComponent
        extends b_2<EpisodesFragment> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface EpisodesFragmentComponentBuilder
            extends b_2.b_3<EpisodesFragment> {
    }

}
