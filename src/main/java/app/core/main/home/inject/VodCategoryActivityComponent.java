package app.core.main.home.inject;

import com.torsazo.omc.recommend.VodCategoryActivity;

import i.c.b_2;

public interface VodCategoryActivityComponent extends b_2<VodCategoryActivity> {
    interface VodCategoryActivityComponentBuilder extends b_2.b_3<VodCategoryActivity> {}
}
