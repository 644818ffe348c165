package app.inject.component;

import com.torsazo.omc.app.common.user.MineFragment;

import i.c.b_2;

public interface MineFragmentComponent
        extends b_2<MineFragment> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface MineFragmentComponentBuilder
            extends b_2.b_3<MineFragment> {
    }

}
