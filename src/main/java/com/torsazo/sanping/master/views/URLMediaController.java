/*
 * Extends the platform media controller so that an optional overlay view appears and disappears
 * with the controller bar. Each show and hide override calls the base method first and then copies
 * that visibility onto the overlay.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

public class URLMediaController extends MediaController {

    /**
     * Stays null when the view is built from XML attributes, so the overrides then affect only the
     * base controller.
     */
    public View overlayView;

    public URLMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public URLMediaController(Context context, View overlayView) {
        super(context);
        this.overlayView = overlayView;
    }

    @Override
    public void hide() {
        super.hide();
        if (overlayView != null) {
            overlayView.setVisibility(GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        if (overlayView != null) {
            overlayView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        if (overlayView != null) {
            overlayView.setVisibility(VISIBLE);
        }
    }
}
