package app.core.main.home.inject;

import com.torsazo.omc.recommend.VodRankTabFragment;

import i.c.b_2;

public interface VodRankTabFragmentComponent extends b_2<VodRankTabFragment> {

    interface VodRankTabFragmentComponentBuilder extends b_2.b_3<VodRankTabFragment> {}
}
