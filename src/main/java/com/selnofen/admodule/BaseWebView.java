/*
 * Base WebView for ad pages: it enables JavaScript and database storage, turns off caching, sets a
 * transparent background, and sends page-initiated navigations to an external VIEW activity. It
 * records when each page starts and finishes loading. Once setAd has marked an ad as pending, the
 * next page finish reports the load time in seconds one time and then clears the pending flag.
 * Call setAd before loading the page whose load time should be reported.
 */
package com.selnofen.admodule;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sdk.core.AdInfo;
import sdk.core.Reporter;
import logging.core.Logger;

public class BaseWebView extends WebView {

    public static final String TAG = BaseWebView.class.getSimpleName();
    public long pageStartTime;
    public long pageFinishTime;
    public boolean pageLoaded;
    /**
     * Set by setAd and cleared after the first report, so each setAd call with true yields at most
     * one load-time event.
     */
    public boolean adPending = false;
    public AdInfo ad;
    /**
     * Context used to start VIEW activities and to report events; it is set in configure.
     */
    public Context hostContext;
    public String adSession;

    public BaseWebView(Context c) {
        super(c);
        // configure is final, so subclasses cannot change the setup that runs during construction.
        configure(c);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configure(Context context) {

        hostContext = context;
        // The clients are field initialisers, which run before this constructor body, so they are
        // already non-null here.
        setWebChromeClient(chromeClient);
        setWebViewClient(webViewClient);
        setDownloadListener(downloadListener);

        WebSettings settings = getSettings();

        settings.setJavaScriptEnabled(true);

        // Lets script open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // With LOAD_NO_CACHE every resource is fetched from the network, so reported load times
        // include network time.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);

        setBackgroundColor(Color.TRANSPARENT);
    }

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger.debug(TAG, "[onJsAlert] message:" + message);
            // Returning false leaves the dialog to the WebView's default handling after logging.
            return false;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Logger.debug(TAG, "[onJsPrompt] message:" + message);
            return false;
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // pageLoaded stays false from here until onPageFinished runs.
            pageLoaded = false;
            pageStartTime = System.currentTimeMillis();

            Logger.debug(TAG, "webview onPageStarted");
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            Logger.debug(TAG, "webview shouldInterceptRequest");
            return super.shouldInterceptRequest(webView, request);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
            Logger.debug(TAG, "webview onLoadResource");
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            pageLoaded = true;
            Logger.debug(TAG, "webview onPageFinished");

            pageFinishTime = System.currentTimeMillis();

            // report the material load time (in seconds) once per ad set via setAd
            if (adPending) {
                // With an ad, the report carries status "1" plus the ad's provider and id. Without
                // one it carries status "2", a fixed provider string and a null id. A start at
                // 1000 ms and a finish at 3500 ms give the duration string "2.5".
                if (null != ad) {
                    Logger.info(TAG, "onPageFinished: null != Ad   " + (pageFinishTime - pageStartTime) / 1000.0);
                    Reporter.reportEvent(hostContext, "ad_interstitial_getmaterial", "1", ad.provider, ad.adId, String.valueOf((pageFinishTime - pageStartTime) / 1000.0), adSession);
                } else {
                    Logger.info(TAG, "onPageFinished: null == Ad   " + (pageFinishTime - pageStartTime) / 1000.0);
                    Reporter.reportEvent(hostContext, "ad_interstitial_getmaterial", "2", "snmi_preinsert", null, String.valueOf((pageFinishTime - pageStartTime) / 1000.0), adSession);
                }
                // Clearing the flag here means later finishes, such as reloads, send no report
                // until setAd arms it again.
                adPending = false;
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s2) {
            super.onReceivedError(webView, i, s, s2);
            Logger.debug(TAG, "webview onReceivedError");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.info(TAG, "webview shouldOverrideUrlLoading");
            // A non-empty URL goes to an external VIEW activity, and if no activity can handle it
            // the exception is swallowed. Returning true in every case stops the WebView from
            // loading the URL itself, empty URLs included.
            if (!TextUtils.isEmpty(url)) {
                Logger.info(TAG, "webview url:" + url);
                try {
                    Intent it = new Intent();
                    it.setAction("android.intent.action.VIEW");
                    it.setData(Uri.parse(url));
                    hostContext.startActivity(it);
                } catch (ActivityNotFoundException e) {
                }
            }
            return true;
        }
    };

    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are only logged, and nothing is fetched.
            Logger.info(TAG, "webview onDownloadStart");
        }
    };

    /**
     * Passing true arms one load-time report for the next page finish. A null ad selects the
     * status "2" report.
     */
    public void setAd(AdInfo ad, boolean adPending, String adsession) {
        Logger.info(TAG, "setAd: start");
        this.adPending = adPending;
        this.ad = ad;
        adSession = adsession;
    }

}
