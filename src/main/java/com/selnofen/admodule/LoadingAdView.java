/*
 * Hosts a web page that plays a loading (preplay) ad and relays the page script's calls to the
 * view's adListener through LoadingJsInterface, which is registered as "AdInterface". The script
 * calls showAds with a JSON ad or noAds when there is none. showAds picks a parser by ad type,
 * stamps elapsedTime and posts onAdLoaded unless timedOut is set. The no-ad paths and a failed
 * parse end in notifyListener, whose ready flag lets onComplete fire only once. The flags
 * timedOut, sendAllowed and requestSent are shared between the bridge calls and control which
 * statistics and error reports are sent.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.selnofen.ErrorCode;
import com.selnofen.NetworkUtils;

import sdk.core.AdInfo;
import sdk.core.AdParser;
import sdk.core.Analytics;
import sdk.core.ApiAdParser;
import sdk.core.EventReporter;
import logging.core.Logger;
import sdk.core.ParamUtils;
import sdk.core.YoyiAd;
import sdk.core.webview.js.bridge.BaseJsInterface;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingAdView extends WebAdView {
    public static final String TAG3 = LoadingAdView.class.getSimpleName();

    /**
     * Set in initJsInterface and used by the bridge methods for package lookups, analytics and
     * error reports.
     */
    public Context context;

    /**
     * 是否准备好
     */
    public boolean ready;

    /**
     * 当前广告
     */
    public AdInfo currentAd;

    /**
     * 是否已收到广告回调
     */
    public boolean noAds;

    /**
     * 是否加载完成
     */
    public boolean dataLoaded;

    /**
     * 是否超时
     */
    public boolean timedOut;

    /**
     * 广告js接口映射类
     */
    public class LoadingJsInterface extends BaseJsInterface {
        /**
         * Binds the bridge to the enclosing LoadingAdView, so the base class acts on this view.
         */
        public LoadingJsInterface(Context context) {
            super(context, LoadingAdView.this);
        }

        /**
         * 1. 有广告启动播放广告
         *
         * @param data 返回的广告数据
         */
        @Override
        @JavascriptInterface
        public void showAds(final String data) {

            // Set before any validation, so even an empty or malformed payload counts as a
            // received callback.
            noAds = true;
            Logger.debug(TAG3, "[showAds] data:" + data);

            // An empty payload or the literal "undefined" returns without notifying the listener,
            // so onComplete is not fired from this path.
            if (TextUtils.isEmpty(data) || data.equals("undefined")) {
                return;
            }

            JSONObject object;
            // Malformed JSON also returns silently, leaving currentAd and the listener untouched.
            try {
                object = new JSONObject(data);
            } catch (JSONException e) {
                return;
            }
            // The type picks the parser. API and API-video ads go to ApiAdParser, preload and
            // native types go to AdParser, and preload also marks dataLoaded. An unrecognised type
            // leaves currentAd as it was.
            String adType = object.optString(AdParser.KEY_TYPE);
            if (TextUtils.isEmpty(adType)) {
                return;
            }
            if (adType.equals(AdParser.TYPE_API) || adType.equals(AdParser.TYPE_API_VIDEO)) {
                responseTime = System.currentTimeMillis();
                currentAd = ApiAdParser.parse(object);
            } else if (adType.equals(AdParser.TYPE_PRELOAD)) {
                dataLoaded = true;
                responseTime = System.currentTimeMillis();
                currentAd = AdParser.parse(object);
            } else if (adType.equals(AdParser.TYPE_NATIVE) || adType.equals(AdParser.TYPE_NATIVE_VIDEO)) {
                responseTime = System.currentTimeMillis();
                currentAd = AdParser.parse(object);
            } else if (adType.equals("yoyi")) {
                // The yoyi branch only creates the YoyiAd. It is excluded from the listener
                // notification below.
                yoyiAd = new YoyiAd(context, new YoyiAd.Callback() {
                });

            }
            if (!adType.equals("yoyi")) {
                if (null != currentAd) {
                    // The delay is measured from the constructor. For example, startTime 1000 and
                    // responseTime 1350 give elapsedTime 350 ms.
                    currentAd.elapsedTime = responseTime - startTime;
                    Logger.info(TAG3, "[showAds] ad.type:" + currentAd.type);
                    // Captured in a final local so the posted task reports this ad even if
                    // currentAd is replaced before it runs.
                    final AdInfo ad = currentAd;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // timedOut is read when the task runs, not when it is posted, so a
                            // timeout in between suppresses onAdLoaded.
                            if (null != adListener && !timedOut) {
                                adListener.onAdLoaded(ad);
                            }
                        }
                    });
                } else {
                    // A null parse result is reported to the listener as completion instead.
                    notifyListener();
                }
            }
        }

        @Override
        @JavascriptInterface
        public void noAds(String data) {
            // handleAdData runs first, so the report is sent before the listener hears of
            // completion.
            noAds = true;
            Logger.debug(TAG3, "[noAds]");
            handleAdData(data);
            notifyListener();
        }

        /**
         * 3.显示广告
         */
        @Override
        @JavascriptInterface
        public void show() {
            Logger.debug(TAG3, "[show] mIsTimeout:" + timedOut);
            // Set before the timeout check, so once show has been called sendAdData forwards
            // events even after a timeout.
            sendAllowed = true;
            if (!timedOut) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != adListener) {
                            adListener.onShow();
                        }
                    }
                });
            }
        }

        /**
         * 4.屏蔽广告
         */

        @Override
        @JavascriptInterface
        public void blockAd() {
            Logger.debug(TAG3, "[blockAd]");
            // Posted whether or not the view has timed out.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != adListener) {
                        adListener.onBlockAd();
                    }
                }
            });
        }

        /**
         * 5.跳转到指定app下载页面
         */
        @Override
        @JavascriptInterface
        public void downloadApp(final String url, final String packageName) {
            Logger.debug(TAG3, "[downloadApp] name:" + packageName + " url:" + url);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != adListener) {
                        adListener.onDownloadApp(url, packageName);
                    }
                }
            });
        }

        /**
         * 6.跳转到指定app下载页面。
         */

        @Override
        @JavascriptInterface
        public void forcedDownloadApp(final String url, final String packageName) {
            Logger.debug(TAG3, "[forcedDownloadApp] name:" + packageName + "url:" + url);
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
            // An empty name gives false without a lookup. NameNotFoundException leaves packageInfo
            // null, which also gives false.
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
            Logger.debug(TAG3, "[isAppInstalled] ret:" + ret);
            return ret;
        }

        @Override
        @JavascriptInterface
        public String getCurrentPlay() {
            // Calls the listener directly rather than through handler, because the value has to be
            // returned to the script. It returns null when no listener is set.
            String ret = null;
            if (null != adListener) {
                ret = adListener.getCurrentPlay();
            }
            Logger.debug(TAG3, "[getCurrentPlay] ret:" + ret);
            return ret;
        }

        @JavascriptInterface
        public void sendAdData(String url, String event, String params
                , String s1, String s2
        ) {
            Logger.info(TAG3, "[sendAdData] statsUrl:" + url + " eventName:" + event + " params:" + params);
            // Events are dropped only when timed out and show has not yet set sendAllowed.
            if (timedOut) {
                if (!sendAllowed) {
                    Logger.debug(TAG3, "[sendApi] ignore");
                    return;
                }
            }
            HashMap<String, String> info = new HashMap<>();
            // The params string is expanded into the map by ParamUtils, then sent to the given
            // stats URL under the event name.
            ParamUtils.putAll(info, params);
            Analytics.sendEvent(context, event, info, url);
        }

        @Override
        @JavascriptInterface
        public void openNewTablet(final String name, final String url, final int tabletType) {
            Logger.debug(TAG3, "[openNewTablet] name:" + name + " url:" + url + " type:" + tabletType);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != adListener) {
                        adListener.onOpenNewTablet(name, url, tabletType);
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void back() {
            Logger.debug(TAG3, "[back]");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != adListener) {
                        adListener.onBack();
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void hide() {
            Logger.debug(TAG3, "[hide]");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // isShown is checked when the task runs, so a view hidden in the meantime gets
                    // no onHide.
                    if (isShown()) {
                        if (null != adListener) {
                            adListener.onHide();
                        }
                    }
                }
            });
        }
    }

    /**
     * Preloading发送标志
     */
    public boolean requestSent;
    /**
     * 是否允许发送统计标志
     */
    public boolean sendAllowed;
    /**
     * startTime is set in the constructor and responseTime in showAds. Their difference becomes
     * the ad's elapsedTime.
     */
    public long startTime;
    public long responseTime;
    public YoyiAd yoyiAd;


    public LoadingAdView(Context context) {
        super(context);
        // Taken before the bridge is registered, so no script callback can arrive before the
        // baseline exists.
        startTime = System.currentTimeMillis();
        initJsInterface(context);
    }

    private void initJsInterface(Context c) {
        this.context = c;
        LoadingJsInterface jsInterface = new LoadingJsInterface(c);
        // The page script reaches these methods by this name, so it must match the name used in
        // the page.
        addJavascriptInterface(jsInterface, "AdInterface");
    }

    /**
     * Runs at most once, guarded by requestSent. Before a timeout, non-empty data is reported as
     * an interface event and empty data as a request error. After a timeout, reportError is called
     * instead, and it sets requestSent itself.
     */
    public final void handleAdData(String adData) {
        if (!requestSent) {
            if (!timedOut) {
                requestSent = true;
                if (!TextUtils.isEmpty(adData)) {
                    EventReporter.reportData(context, "ad_preplay_getinterface", adData);
                } else {
                    reportRequestError();
                }
            } else {
                reportError("Timeout occurred while request error,preplay no das.");
            }
        }
    }

    /**
     * The message depends on state. When the page has not loaded, "loading html fail!" replaces
     * errorMsg, and a missing network overrides both. The ad id and source are attached only when
     * the page is loaded and currentAd exists.
     */
    public final void reportError(String errorMsg) {
        requestSent = true;
        if (pageLoaded) {
            if (currentAd != null) {
                EventReporter.reportAdError(context, "ad_preplay_timeout", "0", ErrorCode.C1001
                        , NetworkUtils.isNetworkAvailable(context) ? errorMsg : "network is not available!"
                        , currentAd.adId
                        , currentAd.adSource
                );
            } else {
                EventReporter.reportError(context, "ad_preplay_timeout", "0", ErrorCode.C1001
                        , NetworkUtils.isNetworkAvailable(context) ? errorMsg : "network is not available!"
                        , null
                        , null
                );
            }
        } else {
            EventReporter.reportError(context, "ad_preplay_timeout", "0", ErrorCode.C1001
                    , NetworkUtils.isNetworkAvailable(context) ? "loading html fail!" : "network is not available!"
                    , null
                    , null
            );
        }
    }

    /**
     * Does not set requestSent. handleAdData sets it before calling here.
     */
    public final void reportRequestError() {
        EventReporter.reportError(context, "ad_preplay_getinterface", "0", ErrorCode.C2001,
                "request error,preplay no ads!", null, null);
    }

    /**
     * ready is checked and set inside the posted task, so posts from both showAds and noAds
     * produce one onComplete. If adListener is null when the task runs, ready stays false and a
     * later call can still fire.
     */
    public final void notifyListener() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready && null != adListener) {
                    ready = true;
                    adListener.onComplete();
                }
            }
        });
    }

    public void setAdDataTimeout(long t) {
    }

}
