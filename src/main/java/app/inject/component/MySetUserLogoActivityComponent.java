package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MySetUserLogoActivity;

import i.c.b_2;

public interface MySetUserLogoActivityComponent
        extends b_2<MySetUserLogoActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface MySetUserLogoActivityComponentBuilder
            extends b_2.b_3<MySetUserLogoActivity> {
    }

}
