/*
 * Hosts a web page that shows a pre-insert ad and relays the page script's calls to adListener
 * through PreinsertJsInterface, registered as "AdInterface". showAds parses the ad JSON. Image ads
 * schedule their own hide after the ad's duration, video ads stamp responseTime, and any other
 * type marks the view interstitial; a parsed ad is then posted to onAdLoaded unless timedOut is
 * set. noAds, malformed JSON and a null parse result go through notifyListener, whose notified
 * flag limits onComplete to one call. sendAdData forwards statistics at once or after a delay, and
 * records the session for the "snmi_preinsert" event.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import sdk.core.AdInfo;
import sdk.core.AdParser;
import sdk.core.Analytics;
import logging.core.Logger;
import sdk.core.ParamUtils;
import sdk.core.webview.js.bridge.BaseJsInterface;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PreinsertAdView extends WebAdView {
    public static final String TAG4 = PreinsertAdView.class.getSimpleName();
    public Context context;
    /**
     * Holds the adSession from the last sendAdData call whose params name is "snmi_preinsert".
     */
    public String adSession2;
    /**
     * timedOut is set by the timeout task and read by show and showAds before they notify the
     * listener.
     */
    public boolean timedOut;
    /**
     * Set by show. Together with adReady it tells the timeout task whether the page has already
     * responded.
     */
    public boolean dataReceived;
    /**
     * Guards notifyListener so onComplete is delivered at most once through it.
     */
    public boolean notified;
    /**
     * Set by showAds and noAds as soon as the script answers, even with empty data.
     */
    public boolean adReady;
    /**
     * Set when the ad type is neither image nor video.
     */
    public boolean interstitial;
    public long startTime;
    /**
     * Stamped only for video ads. Other types compute elapsedTime from whatever value it already
     * holds.
     */
    public long responseTime;
    public AdInfo currentAd;

    public PreinsertJsInterface jsInterface;


    public PreinsertAdView(Context context) {
        super(context);
        // 超时任务（创建后未被调度）
        new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                Logger.info(TAG4, "总超时: 进入超时");
                if (!dataReceived && !adReady) {
                    if (null != adListener) {
                        adListener.onComplete();
                    }
                }
            }
        };
        initJsInterface(context);
    }

    public void setAdDataTimeout(long timeout) {
    }

    /**
     * The adsession entry is added only when non-empty, and before the params string is merged
     * into the map.
     */
    public void sendAdEvent(String url, String eventName, String params, String adSession) {
        HashMap<String, String> info = new HashMap<String, String>();
        if (!TextUtils.isEmpty(adSession)) {
            info.put("adsession", adSession);
        }
        ParamUtils.putAll(info, params);
        Analytics.sendEvent(context, eventName, info, url);
    }

    public final void notifyListener() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // notified is checked and set when the task runs. If no listener is set at that
                // moment, the flag stays false and a later call can still fire.
                if (!notified && adListener != null) {
                    notified = true;
                    adListener.onComplete();
                }
            }
        });
    }

    public class PreinsertJsInterface extends BaseJsInterface {
        public PreinsertJsInterface(Context context) {
            super(context, PreinsertAdView.this);
        }

        /**
         * Only logs. Unlike the other hooks, it forwards nothing to the listener.
         */
        @JavascriptInterface
        public void back() {
            Logger.debug(TAG4, "[back]");
        }

        @Override
        @JavascriptInterface
        public void blockAd() {
            Logger.debug(TAG4, "[blockAd]");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != adListener) {
                        adListener.onBlockAd();
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void downloadApp(final String url, final String packageName) {
            Logger.debug(TAG4, "[downloadApp] name:" + packageName + " url:" + url);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != adListener) {
                        adListener.onDownloadApp(url, packageName);
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void forcedDownloadApp(final String url, final String packageName) {
            Logger.debug(TAG4, "[forcedDownloadApp] name:" + packageName + "url:" + url);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != adListener) {
                        adListener.onForcedDownloadApp(url, packageName);
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public boolean isAppInstalled(String packageName) {
            // An empty name or NameNotFoundException gives false.
            boolean ret = false;
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    // getPackageInfo()第二个参数意思是额外的信息，这里传0即可
                    packageInfo = pm.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (packageInfo != null) {
                    ret = true;
                }
            }
            Logger.debug(TAG4, "[isAppInstalled] ret:" + ret);
            return ret;
        }

        @Override
        @JavascriptInterface
        public String getCurrentPlay() {
            String ret = null;
            if (null != adListener) {
                // Called directly, not posted, because the value is returned to the script. It is
                // null without a listener.
                ret = adListener.getCurrentPlay();
            }
            Logger.debug(TAG4, "[getCurrentPlay] ret:" + ret);
            return ret;
        }

        @Override
        @JavascriptInterface
        public void hide() {
            Logger.debug(TAG4, "[hide]");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Visibility is checked when the task runs, not when the script asked.
                    if (isShown()) {
                        if (null != adListener) {
                            adListener.onHide();
                        }
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void noAds(String data) {
            Logger.debug(TAG4, "[noAds]");
            // Marks the script as answered, so the timeout task will not complete a second time,
            // then completes once.
            adReady = true;
            notifyListener();
        }

        @Override
        @JavascriptInterface
        public void openNewTablet(final String name, final String url, final int type) {
            Logger.debug(TAG4, "[openNewTablet] name:" + name + " url:" + url + " type:" + type);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != adListener) {
                        adListener.onOpenNewTablet(name, url, type);
                    }
                }
            });
        }


        @Override
        @JavascriptInterface
        public void sendAdData(final String statsUrl, final String eventName, final String params
                , final String delayTime, final String adSession
        ) {
            Logger.debug(TAG4, "[sendAdData] statsUrl:" + statsUrl + ", eventName:" + eventName + ", params:" + params + ", delayTime:" + delayTime + ", adSession:" + adSession);
            // Captures the session only for that event name. Events with other names leave
            // adSession2 unchanged.
            if (ParamUtils.getName(params).equals("snmi_preinsert")) {
                PreinsertAdView.this.adSession2 = adSession;
            }
            // delayTime is read as milliseconds by Integer.valueOf. A non-numeric value throws
            // NumberFormatException before anything is posted or sent.
            if (!TextUtils.isEmpty(delayTime)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendAdEvent(statsUrl, eventName, params, adSession);
                    }
                }, Integer.valueOf(delayTime));
            } else {
                sendAdEvent(statsUrl, eventName, params, adSession);
            }
        }

        @Override
        @JavascriptInterface
        public void show() {
            Logger.debug(TAG4, "[show] mIsTimeout:" + timedOut);
            // Set before the timeout check, so the timeout task sees the page as responded even if
            // show arrives late.
            dataReceived = true;
            if (!timedOut) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != adListener) {
                            Logger.info(TAG4,"show : 执行show方法");
                            adListener.onShow();
                        }
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void showAds(final String data) {

            // Set first, so even empty or invalid data counts as an answer.
            adReady = true;
            Logger.info(TAG4, "[showAds] data:" + data);
            // Empty data and "undefined" return without notifying. Malformed JSON, handled below,
            // does notify.
            if (TextUtils.isEmpty(data) || data.equals("undefined")) {
                return;
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null == jsonObject) {
                notifyListener();
                return;
            }

            String adType = jsonObject.optString(AdParser.KEY_TYPE);
            // A missing type returns without notifying the listener.
            if (TextUtils.isEmpty(adType)) {
                return;
            }
            // Parsed before the type branch so the image case can read duration.
            currentAd = AdParser.parse(jsonObject);
            if (adType.equals(AdParser.TYPE_IMAGE)) {
                // duration is in seconds. For example, 5 gives a 5000 ms delay, after which the
                // bridge's hide posts onHide only if the view is still shown.
                if (currentAd != null) handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, ((currentAd.duration * 1000)));
            } else if (adType.equals(AdParser.TYPE_VIDEO)) {
                responseTime = System.currentTimeMillis();
            } else {
                interstitial = true;
            }

            // A null parse result completes instead of loading.
            if (currentAd == null) {
                Logger.info(TAG4, "showAds: ad == null");
                notifyListener();
            } else {
                currentAd.elapsedTime = responseTime - startTime;
                Logger.info(TAG4, "[showAds] - [ null!= ad] - elapsedTime:" + currentAd.elapsedTime);
                final AdInfo ad = currentAd;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // timedOut is read when the task runs, so a timeout after posting
                        // suppresses onAdLoaded.
                        if (null != adListener && null != ad && !timedOut) {
                            adListener.onAdLoaded(ad);
                        }
                    }
                });
            }
        }
    }

    private void initJsInterface(Context c) {
        this.context = c;
        jsInterface = new PreinsertJsInterface(c);
        // The page script calls the bridge by this name. jsInterface stays reachable through the
        // field.
        addJavascriptInterface(jsInterface, "AdInterface");
    }

}
