/*
 * Loads a web page for an ad shown when playback is quit, and turns the page script's showAds and
 * noAds calls into AdDataListener callbacks. A valid payload is parsed with QuitAd.parse and
 * passed to onAdData. No-ad calls, empty or "undefined" data and JSON parse failures all go to
 * onAdFailed with a message. The listener is called directly on the JavaScript bridge thread, and
 * it must be set before the script calls in, or results are dropped.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import logging.core.Logger;
import sdk.core.QuitAd;
import sdk.core.webview.js.bridge.BaseJsInterface;

import org.json.JSONException;

public class QuitPlayingAdClient extends BaseWebView {

    public class QuitPlayingJsInterface extends BaseJsInterface {

        public QuitPlayingJsInterface(Context context) {
            super(context, QuitPlayingAdClient.this);
        }

        @Override
        @JavascriptInterface
        public void noAds(String data) {
            // The raw script data is passed through as the failure message.
            Logger.info("QuitPlayingAdClient", "[noAds] data:" + data);
            if (listener != null) {
                listener.onAdFailed(data);
            }
        }

        @Override
        @JavascriptInterface
        public void showAds(String data) {
            Logger.info("QuitPlayingAdClient", "[showAds] data:" + data);
            QuitAd ad = null;
            if (!(TextUtils.isEmpty(data) || data.equals("undefined"))) {
                try {
                    // If parse throws, onAdData is skipped and the failure message includes the
                    // raw data.
                    ad = QuitAd.parse(data);
                    if (listener != null) {
                        listener.onAdData(ad);
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        Logger.info("QuitPlayingAdClient", "[data exception]");
                        listener.onAdFailed("JSONException occurs, data is " + data);
                    }
                    e.printStackTrace();
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed("data invalid, data is " + data);
                }
            }
            // Logs null whenever parsing failed or the data was invalid.
            Logger.info("QuitPlayingAdClient", "[showAds] ad:" + ad);
        }

    }

    public QuitPlayingAdClient(Context context) {
        super(context);
        initJsInterface(context);
    }

    private void initJsInterface(Context c) {
        QuitPlayingJsInterface jsInterface = new QuitPlayingJsInterface(c);
        addJavascriptInterface(jsInterface, "AdInterface");
    }

    public void setOnAdDataRespondListener(AdDataListener l) {
        this.listener = l;
    }

    /**
     * When null, every result from the script is silently dropped.
     */
    public AdDataListener listener;

    public interface AdDataListener {
        void onAdFailed(String msg);

        /**
         * Receives the parsed QuitAd typed as Object, so callers cast it.
         */
        void onAdData(Object ad);
    }

}
