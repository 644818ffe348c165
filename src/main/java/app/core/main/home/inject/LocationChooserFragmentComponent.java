package app.core.main.home.inject;

import com.torsazo.omc.recommend.LocationChooserFragment;

import i.c.b_2;

public interface LocationChooserFragmentComponent extends b_2<LocationChooserFragment> {

    abstract class LocationChooserFragmentComponentBuilder extends b_2.a_2<LocationChooserFragment> {
        public abstract LocationChooserFragmentComponentBuilder appContext(h.d0.a.b_2 appContext);

        @Override
        public void b(LocationChooserFragment instance) {
            appContext(instance);
        }
    }
}
