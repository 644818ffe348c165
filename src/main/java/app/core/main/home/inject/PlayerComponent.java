package app.core.main.home.inject;

import app.home.vod.RecommendLiveFragment;

import i.c.b_2;

public interface PlayerComponent extends b_2<RecommendLiveFragment> {
    abstract class PlayerComponentBuilder extends b_2.a_2<RecommendLiveFragment> {
        public abstract PlayerComponentBuilder appContext(h.d0.a.b_2 appContext);

        @Override
        public void b(RecommendLiveFragment instance) {
            appContext(instance);
        }
    }
}
