package app.core.main.home.inject;

import com.torsazo.omc.recommend.MyAreaActivity;

import i.c.b_2;

public interface MyAreaActivityComponent extends b_2<MyAreaActivity> {

    interface MyAreaActivityComponentBuilder extends b_2.b_3<MyAreaActivity> {}
}
