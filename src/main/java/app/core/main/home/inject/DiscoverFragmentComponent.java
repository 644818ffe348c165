package app.core.main.home.inject;

import com.torsazo.omc.recommend.DiscoverFragment;

import i.c.b_2;

public interface DiscoverFragmentComponent extends b_2<DiscoverFragment> {
    abstract class DiscoverFragmentComponentBuilder extends b_2.a_2<DiscoverFragment> {
        public abstract DiscoverFragmentComponentBuilder appContext(h.d0.a.b_2 appContext);

        @Override
        public void b(DiscoverFragment instance) {
            appContext(instance);
        }
    }
}
