/*
 * Exposes a JavaScript bridge named "AdInterface" through which page script hands over ad data.
 * showAds parses non-empty text with AdData.parse and passes the result to onDataReceived; empty,
 * "undefined" or unparsable text becomes onDataError with the raw data in the message. noAds
 * forwards its text unchanged as an error. Without a listener, calls are only logged.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import internal.core.AdData;
import logging.core.Logger;
import internal.core.webview.js.bridge.BaseJsBridge;

import org.json.JSONException;

public class StartingAdWebView extends BaseWebView {

    public static final String TAG = StartingAdWebView.class.getSimpleName();

    /**
     * The ad data arrives parsed through onDataReceived; failures arrive as text through
     * onDataError.
     */
    public interface DataListener {
        void onDataReceived(Object data);

        void onDataError(String error);
    }

    /**
     * Null until set; each bridge method checks it before calling.
     */
    public DataListener listener;

    public StartingAdWebView(Context context) {
        super(context);
        // Registered in the constructor so the bridge is present for pages loaded afterwards.
        addJavascriptBridge(context);
    }

    private void addJavascriptBridge(Context context) {
        JsBridge bridge = new JsBridge(context);
        addJavascriptInterface(bridge, "AdInterface");
    }

    public static String getLogTag() {
        return TAG;
    }

    public void setOnAdDataRespondListener(DataListener listener) {
        this.listener = listener;
    }

    public class JsBridge extends BaseJsBridge {

        public JsBridge(Context context) {
            super(context, StartingAdWebView.this);
        }

        /**
         * Bridge methods run on a background thread of the WebView, so listener callbacks run on
         * that thread too.
         */
        @JavascriptInterface
        public void showAds(String data) {
            Logger.debug(getLogTag(), "[showAds] data:" + data);
            AdData ad = null;
            // The literal text "undefined" is treated the same as empty input.
            if (TextUtils.isEmpty(data) || data.equals("undefined")) {
                if (listener != null) {
                    listener.onDataError("data invalid, data is " + data);
                }
            } else {
                try {
                    // AdData.parse throws JSONException on bad input, which the catch below turns
                    // into onDataError.
                    ad = AdData.parse(data);
                    if (listener != null) {
                        listener.onDataReceived(ad);
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onDataError("JSONException occurs, data is " + data);
                    }
                    e.printStackTrace();
                }
            }
            Logger.debug(getLogTag(), "[showAds] ad:" + ad);
        }

        @JavascriptInterface
        public void noAds(String data) {
            Logger.debug(getLogTag(), "[noAds] data:" + data);
            if (listener != null) {
                // Passed through unchanged; StartingAdView's onDataError tries to read it as JSON.
                listener.onDataError(data);
            }
        }
    }
}
