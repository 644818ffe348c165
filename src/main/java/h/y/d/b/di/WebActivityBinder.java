package h.y.d.b.di;

import com.torsazo.omc.common.ui.SimpleWebActivity;

import i.c.b_2;

/**
 * Typed to SimpleWebActivity; the nested builder carries the same type argument.
 */
public interface WebActivityBinder extends b_2<SimpleWebActivity> {

    interface WebActivityBinderBuilder extends b_2.b_3<SimpleWebActivity> {
    }
}
