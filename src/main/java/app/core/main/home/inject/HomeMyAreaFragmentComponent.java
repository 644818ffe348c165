package app.core.main.home.inject;

import com.torsazo.omc.recommend.HomeMyAreaFragment;

import i.c.b_2;

public interface HomeMyAreaFragmentComponent extends b_2<HomeMyAreaFragment> {

    interface HomeMyAreaFragmentComponentBuilder extends b_2.b_3<HomeMyAreaFragment> {}
}
