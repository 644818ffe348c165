package app.inject.component;

import com.torsazo.sanping.master.activity.LiveDetailActivity;

import i.c.b_2;

public interface LiveDetailComponent
        extends b_2<LiveDetailActivity> {

    abstract class LiveDetailComponentBuilder
            extends b_2.a_2<LiveDetailActivity> {

        public abstract LiveDetailComponentBuilder module(h.d0.a.b_2 x);

        @Override
        public void b(LiveDetailActivity component) {
            module(component);
        }
    }

}
