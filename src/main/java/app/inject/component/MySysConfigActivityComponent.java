package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MySysConfigActivity;

import i.c.b_2;

public interface MySysConfigActivityComponent
        extends b_2<MySysConfigActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface MySysConfigActivityComponentBuilder
            extends b_2.b_3<MySysConfigActivity> {
    }

}
