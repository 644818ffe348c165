package app.core.main.home.inject;

import com.torsazo.omc.recommend.MicroVodFragment;

import i.c.b_2;

public interface MicroVodFragmentComponent extends b_2<MicroVodFragment> {

    interface MicroVodFragmentComponentBuilder extends b_2.b_3<MicroVodFragment> {}
}
