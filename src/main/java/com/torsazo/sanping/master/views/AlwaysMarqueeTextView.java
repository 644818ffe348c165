/*
 * TextView whose isFocused returns its own flag, true by default, so marquee text keeps scrolling
 * without the view holding real focus; setFocused switches it.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * This class makes Marquee always focused
 */
public class AlwaysMarqueeTextView extends TextView {
    public boolean focused = true;

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
