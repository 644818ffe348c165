package app.core.main.home.inject;

import com.torsazo.omc.common.ui.SinglePaneActivity;

import i.c.b_2;

public interface SinglePaneActivityComponent extends b_2<SinglePaneActivity> {
    interface SinglePaneActivityComponentBuilder extends b_2.b_3<SinglePaneActivity> {}
}
