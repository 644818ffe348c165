/*
 * Hosts a web ad page and exposes a JavaScript object named AdInterface that the page uses to call
 * back into native code. Most bridge calls log and then post to the inherited handler, so ad
 * listener callbacks run on that handler's thread, not on the bridge thread that received the
 * script call. The page can also send analytics events, immediately or after a delay. It can check
 * whether a package is installed, read the listener's current play value, and synchronously fetch
 * a remote response, which is also kept in hdtResponse.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.selnofen.volley.VolleyError;

import sdk.core.playIcon;
import sdk.core.Analytics;
import sdk.core.AdUtils;
import logging.core.Logger;
import sdk.core.http.RequestSender;
import sdk.core.net.RequestCallbacks;
import sdk.core.web.js.bridge.BaseJsInterface;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class BannerAdView extends WebAdView {
    public static final String TAG2 = BannerAdView.class.getSimpleName();
    /**
     * Last non-empty response received by getHdtData; it is written from the request callback
     * thread and never cleared here.
     */
    public String hdtResponse;


    public BannerAdView(Context context) {
        super(context);
        // Registering the bridge in the constructor makes it available to any page later loaded in
        // this view.
        addJsInterface(context);
    }

    private void addJsInterface(Context context) {
        JsBridge jsBridge = new JsBridge(context);
        // Pages reach the bridge as window.AdInterface, and only methods marked
        // @JavascriptInterface are callable from script.
        addJavascriptInterface(jsBridge, "AdInterface");
    }

    public void setExternalUrl(String url) {
        //do nothing
    }

    public class JsBridge extends BaseJsInterface {
        public JsBridge(Context context) {
            // Hands the context and the enclosing view to the base bridge.
            super(context, BannerAdView.this);
        }

        @JavascriptInterface
        public void sendAdData(final String adUrl, final String evt, final String param, final String delay, final String session) {
            Logger.debug(TAG2, "[sendAdData] statsUrl:" + adUrl + ", eventName:" + evt + ", params:" + param + ", delayTime:" + delay + ", adSession:" + session);
            // A non-empty delay is parsed as the delay in milliseconds for postDelayed, so "500"
            // sends the event half a second later on the handler thread. A non-numeric value
            // throws NumberFormatException back to the script, and no event is sent.
            if (!TextUtils.isEmpty(delay)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trackEvent(adUrl, evt, param, session);
                    }
                }, Integer.valueOf(delay));
                return;
            }
            // With a null or empty delay the event is sent at once, on the bridge thread.
            trackEvent(adUrl, evt, param, session);
        }

        @JavascriptInterface
        public void show() {
            Logger.debug(TAG2, "[show]");
            // Posting moves the listener call onto the handler's thread. The null check runs when
            // the task runs, so a listener set or cleared in between is honoured.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onShow();
                    }
                }
            });
        }

        @JavascriptInterface
        public void forcedDownloadApp(final String url, final String name) {
            Logger.debug(TAG2, "[forcedDownloadApp] name:" + name + "url:" + url);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onForcedDownloadApp(url, name);
                    }
                }
            });
        }

        /**
         * Blocks the calling bridge thread for up to 3000 ms while the request runs. Returns the
         * raw response text, or null on failure, an empty response, a timeout or an interrupt.
         */
        @JavascriptInterface
        public String getHdtData() {
            Logger.debug(TAG2, "[getHdtData] begin");

            final CountDownLatch latch = new CountDownLatch(1);
            // Carries the response from the callback thread back to the thread waiting on the
            // latch.
            final AtomicReference<String> result = new AtomicReference<String>();
            StringBuilder url = new StringBuilder("http://adserver.example/nortb/hdt-client/request/?");
            url.append(AdUtils.buildQuery(context, "YOUR_APP_ID"));

            Logger.debug(TAG2, "[getHdtData] " + url);

            // the response callbacks release the wait below as soon as the request completes
            RequestSender.send(url.toString(), 0, null, new RequestCallbacks.SuccessListener<String>() {
                // Only a non-empty response is stored, so an empty body leaves the result null;
                // the latch is released either way.
                @Override
                public void onSuccess(String response) {
                    Logger.debug(TAG2, "[getHdtData] onResponse:" + response + " threadName:" + Thread.currentThread().getName());
                    if (!TextUtils.isEmpty(response)) {
                        result.set(response);
                        hdtResponse = response;
                    }
                    latch.countDown();
                }
            }, new RequestCallbacks.FailureListener() {
                @Override
                public void onFailure(VolleyError error) {
                    Logger.debug(TAG2, "[getHdtData] onErrorResponse:" + error);
                    // Releasing the latch on failure lets the caller return null without waiting
                    // out the timeout.
                    latch.countDown();
                }
            }, false, new playIcon() {
                // The parser passes the response text through unchanged.
                public String parse(String response) {
                    Logger.debug(TAG2, "[getHdtData] parse:" + response);
                    return response;
                }
            });

            try {
                // The boolean from await is ignored. On timeout the method returns whatever result
                // holds, normally null, and a response arriving later still updates hdtResponse.
                latch.await(3000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // An interrupt is printed and swallowed, and the method then returns the current
                // result.
                e.printStackTrace();
            }

            Logger.debug(TAG2, "[getHdtData] end");
            return result.get();
        }

        @JavascriptInterface
        public void noAds(String data) {
            Logger.debug(TAG2, "[noAds]");
        }

        @JavascriptInterface
        public void showAds(String data) {
            Logger.debug(TAG2, "[showAds]");

        }

        @JavascriptInterface
        public void hide() {
            Logger.debug(TAG2, "[hide]");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // onHide fires only if this view and all its ancestors are visible at the
                    // moment the posted task runs.
                    if (BannerAdView.this.isShown() && adListener != null) {
                        adListener.onHide();
                    }
                }
            });
        }

        @JavascriptInterface
        public void back() {
            Logger.debug(TAG2, "[back]");
        }

        @JavascriptInterface
        public void openNewTablet(final String name, final String url, final int type) {
            Logger.debug(TAG2, "[openNewTablet] name:" + name + " url:" + url + " type:" + type);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onOpenNewTablet(name, url, type);
                    }
                }
            });
        }

        @JavascriptInterface
        public boolean isAppInstalled(String pkgName) {
            // A null or empty name returns false without a lookup. A missing package throws
            // NameNotFoundException, which leaves packageInfo null and makes the result false.
            boolean ret = false;
            if (!TextUtils.isEmpty(pkgName)) {
                final PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = pm.getPackageInfo(pkgName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                ret = packageInfo != null ? true : false;
            }
            Logger.debug(TAG2, "[isAppInstalled] ret:" + ret);
            return ret;
        }

        @JavascriptInterface
        public String getCurrentPlay() {
            // Runs synchronously on the bridge thread, unlike the posted callbacks, and returns
            // null when no listener is set.
            String ret = null;
            if (adListener != null) {
                ret = adListener.getCurrentPlay();
            }
            Logger.debug(TAG2, "[getCurrentPlay] ret:" + ret);
            return ret;
        }

        @JavascriptInterface
        public void downloadApp(final String url, final String name) {
            Logger.debug(TAG2, "[downloadApp] name:" + name + " url:" + url);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onDownloadApp(url, name);
                    }
                }
            });
        }

        /**
         * The session goes under adsession only when it is non-empty, and AdUtils then adds
         * entries parsed from param. This can run on the bridge thread or the handler thread,
         * depending on whether sendAdData had a delay.
         */
        public void trackEvent(final String adUrl, final String evt, final String param, final String session) {
            HashMap<String, String> data = new HashMap<String, String>();
            if (!TextUtils.isEmpty(session))
                data.put("adsession", session);
            AdUtils.putParams(data, param);
            Analytics.sendEvent(context, evt, data, adUrl);
        }
    }
}
