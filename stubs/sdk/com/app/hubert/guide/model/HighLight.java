// Stands in for NewbieGuide's com.app.hubert.guide.model.HighLight.
// A plain stand-in written from the app's calls, not the library's code: a view left uncovered by
// the guide's dark background, in the given shape.
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE,
        RECTANGLE
    }

    public final View view;
    public final Shape shape;

    public HighLight(View view, Shape shape) {
        this.view = view;
        this.shape = shape;
    }
}
