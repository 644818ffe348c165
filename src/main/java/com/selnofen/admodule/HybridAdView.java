/*
 * Abstract RelativeLayout base for native ad views that holds one public AdListener. The listener
 * is set through setAdListener and read by subclasses to signal events such as a shown ad.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import sdk.core.AdListener;

public abstract class HybridAdView extends RelativeLayout {
    public AdListener listener;

    public HybridAdView(Context context) {
        super(context);
    }

    public HybridAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HybridAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
