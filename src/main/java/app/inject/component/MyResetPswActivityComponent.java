package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MyResetPswActivity;

import i.c.b_2;

public interface MyResetPswActivityComponent
        extends b_2<MyResetPswActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface MyResetPswActivityComponentBuilder
            extends b_2.b_3<MyResetPswActivity> {
    }

}
