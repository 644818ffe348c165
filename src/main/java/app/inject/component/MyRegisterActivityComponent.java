package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MyRegisterActivity;

import i.c.b_2;

public interface MyRegisterActivityComponent
        extends b_2<MyRegisterActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface MyRegisterActivityComponentBuilder
            extends b_2.b_3<MyRegisterActivity> {
    }

}
