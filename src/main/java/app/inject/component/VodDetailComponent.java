package app.inject.component;

import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import i.c.b_2;

public interface VodDetailComponent
        extends b_2<VodDetailNewActivity> {

    abstract class VodDetailComponentBuilder
            extends b_2.a_2<VodDetailNewActivity> {

        public abstract VodDetailComponentBuilder module(h.d0.a.b_2 x);

        @Override
        public void b(VodDetailNewActivity component) {
            module(component);
        }
    }
}
