package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;

import i.c.b_2;

public interface MyLoginActivityComponent
        extends b_2<MyLoginActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface MyLoginActivityComponentBuilder
            extends b_2.b_3<MyLoginActivity> {
    }

}
