package app.core.main.home.inject;

import app.home.vod.HomeVodFragment;

import i.c.b_2;

public interface HostComponent extends b_2<HomeVodFragment> {
    abstract class HostComponentBuilder extends b_2.a_2<HomeVodFragment> {
        public abstract HostComponentBuilder appContext(h.d0.a.b_2 appContext);

        @Override
        public void b(HomeVodFragment instance) {
            appContext(instance);
        }
    }
}
