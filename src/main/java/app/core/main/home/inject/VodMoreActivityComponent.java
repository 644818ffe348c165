package app.core.main.home.inject;

import com.torsazo.omc.recommend.VodMoreActivity;

import i.c.b_2;

public interface VodMoreActivityComponent extends b_2<VodMoreActivity> {
    interface VodMoreActivityComponentBuilder extends b_2.b_3<VodMoreActivity> {}
}
