package app.core.main.home.inject;

import com.torsazo.omc.recommend.microhall.LocationChooserActivity;

import i.c.b_2;

public interface LocationChooserActivityComponent extends b_2<LocationChooserActivity> {
    interface LocationChooserActivityComponentBuilder extends b_2.b_3<LocationChooserActivity> {}
}
