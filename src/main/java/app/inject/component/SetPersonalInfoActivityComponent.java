package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.SetPersonalInfoActivity;

import i.c.b_2;

public interface SetPersonalInfoActivityComponent
        extends b_2<SetPersonalInfoActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface SetPersonalInfoActivityComponentBuilder
            extends b_2.b_3<SetPersonalInfoActivity> {
    }

}
