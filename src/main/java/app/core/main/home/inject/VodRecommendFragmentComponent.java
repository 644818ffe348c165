package app.core.main.home.inject;

import com.torsazo.omc.recommend.VodRecommendFragment;

import i.c.b_2;

public interface VodRecommendFragmentComponent extends b_2<VodRecommendFragment> {

    interface VodRecommendFragmentComponentBuilder extends b_2.b_3<VodRecommendFragment> {}
}
