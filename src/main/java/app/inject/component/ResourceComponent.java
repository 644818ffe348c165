package app.inject.component;

import app.ui.dialog.UpdateDialogFragment;

import i.c.b_2;

public interface ResourceComponent
        extends b_2<UpdateDialogFragment> {

    /**
     * Builder declares nothing of its own; everything comes from its parent interface.
     */
    interface ResourceComponentBuilder
            extends b_2.b_3<UpdateDialogFragment> {
    }

}
