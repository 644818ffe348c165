package app.inject.component;

import com.torsazo.sanping.master.activity.usercenter.MyFeedbackActivity;

import i.c.b_2;

public interface MyFeedbackActivityComponent
        extends b_2<MyFeedbackActivity> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface MyFeedbackActivityComponentBuilder
            extends b_2.b_3<MyFeedbackActivity> {
    }

}
