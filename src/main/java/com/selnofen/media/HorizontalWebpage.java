/*
 * Shows a CustomWebView filling the layout, a centred progress spinner that is hidden when a page
 * finishes, and a close button at the top left whose clicks go to a listener set from outside. Its
 * own page client replaces the one CustomWebView installs, so link navigation here is handled only
 * by the visited-URL check. Each link URL is loaded the first time it is followed, and later taps
 * on the same URL are swallowed. All touch events are reported as consumed.
 */
package com.selnofen.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tv.client.base.util.DensityUtil;
import sdk.util.DrawableUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class HorizontalWebpage extends RelativeLayout {
    public Context context;
    public CustomWebView webView;
    public ProgressBar progressBar;
    public WebViewClient pageClient;
    public ImageView closeButton;
    /**
     * May be null; the close button does nothing until setExternalOnClickListener supplies one.
     */
    public OnClickListener externalClickListener;
    /**
     * Only URLs passed through shouldOverrideUrlLoading are recorded, so the first page loaded
     * with loadUrl is not in the list.
     */
    public ArrayList<String> visitedUrls;
    public OnClickListener closeClickListener;

    public HorizontalWebpage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // visitedUrls and pageClient are assigned before initViews, because initViews hands
        // pageClient to the web view and would otherwise install null.
        this.visitedUrls = new ArrayList<>();
        this.pageClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing in this class makes the spinner visible again after the first page
                // finishes.
                HorizontalWebpage.this.progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Linear scan with equals, so URLs that differ only by a query or fragment count
                // as new.
                boolean hasLoaded = false;
                Iterator iterator = HorizontalWebpage.this.visitedUrls.iterator();

                while(iterator.hasNext()) {
                    String visitedUrl = (String)iterator.next();
                    if (url.equals(visitedUrl)) {
                        hasLoaded = true;
                        break;
                    }
                }

                // Tapping link A loads it and records it; tapping A again returns true with no
                // load, so the page stays where it is.
                if (!hasLoaded) {
                    HorizontalWebpage.this.visitedUrls.add(url);
                    view.loadUrl(url);
                }

                return true;
            }
        };
        this.closeClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are forwarded only when a listener has been set.
                if (HorizontalWebpage.this.externalClickListener != null) {
                    HorizontalWebpage.this.externalClickListener.onClick(v);
                }

            }
        };
        this.initViews();
    }

    /**
     * Mirrors the attribute constructor; keep the two in step.
     */
    public HorizontalWebpage(Context context) {
        super(context);
        this.visitedUrls = new ArrayList<>();
        this.pageClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                HorizontalWebpage.this.progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean hasLoaded = false;
                Iterator iterator = HorizontalWebpage.this.visitedUrls.iterator();

                while(iterator.hasNext()) {
                    String visitedUrl = (String)iterator.next();
                    if (url.equals(visitedUrl)) {
                        hasLoaded = true;
                        break;
                    }
                }

                if (!hasLoaded) {
                    HorizontalWebpage.this.visitedUrls.add(url);
                    view.loadUrl(url);
                }

                return true;
            }
        };
        this.closeClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HorizontalWebpage.this.externalClickListener != null) {
                    HorizontalWebpage.this.externalClickListener.onClick(v);
                }

            }
        };
        this.initViews();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children still receive the event, but returning true claims every gesture, so parents
        // never see it as unhandled.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setExternalOnClickListener(OnClickListener l) {
        this.externalClickListener = l;
    }

    public final void initViews() {
        this.context = this.getContext();
        this.webView = new CustomWebView(this.context);
        // Replaces the client installed by CustomWebView.initWebView, so non-http links no longer
        // open other apps in this layout.
        this.webView.setWebViewClient(this.pageClient);
        LayoutParams webViewParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(this.webView, webViewParam);
        this.progressBar = new ProgressBar(this.context);
        // Sizes are in dp converted to pixels, here 30 dp square for the spinner.
        LayoutParams progressParam = new LayoutParams(DensityUtil.dip2px(this.context, 30.0F), DensityUtil.dip2px(this.context, 30.0F));
        progressParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.addView(this.progressBar, progressParam);
        TextView textView = new TextView(this.context);
        this.closeButton = new ImageView(this.context);
        Drawable drawable = DrawableUtil.getDrawable("iva_close.png");
        this.closeButton.setImageDrawable(drawable);
        this.closeButton.setOnClickListener(this.closeClickListener);
        LayoutParams btnParam = new LayoutParams(DensityUtil.dip2px(this.context, 30.0F), DensityUtil.dip2px(this.context, 30.0F));
        btnParam.setMargins(DensityUtil.dip2px(this.context, 10.0F), DensityUtil.dip2px(this.context, 10.0F), 0, 0);
        // Added last so it is drawn above the web view and spinner, 30 dp square with 10 dp top
        // and left margins.
        this.addView(this.closeButton, btnParam);
    }
}
