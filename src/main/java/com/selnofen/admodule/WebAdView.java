/*
 * Abstract web view base giving subclasses an AdListener field and a Handler on the constructing
 * thread, with a transparent background so content beneath shows through.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import internal.core.AdListener;

public abstract class WebAdView extends BaseWebView {
    public AdListener adListener;
    public Handler handler;

    public WebAdView(Context context) {
        super(context);
        handler = new Handler();
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
