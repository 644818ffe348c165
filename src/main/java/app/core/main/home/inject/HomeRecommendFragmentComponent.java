package app.core.main.home.inject;

import com.torsazo.omc.recommend.HomeRecommendFragment;

import i.c.b_2;

public interface HomeRecommendFragmentComponent extends b_2<HomeRecommendFragment> {
    abstract class HomeRecommendFragmentComponentBuilder extends b_2.a_2<HomeRecommendFragment> {

        public abstract HomeRecommendFragmentComponentBuilder appContext(h.d0.a.b_2 appContext);

        @Override
        public void b(HomeRecommendFragment instance) {
            appContext(instance);
        }
    }
}
