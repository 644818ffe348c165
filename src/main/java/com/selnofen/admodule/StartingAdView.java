/*
 * Shows a full-screen start-up ad: an image filling the view, a countdown badge at top right and a
 * skip label at bottom right, both hidden at first. A StartingAdWebView supplies ad data through
 * dataListener; getAdImage then fetches the bitmap and showImage fades it in, reports exposure and
 * fires impression URLs. When the fade ends, the skip label or the countdown appears,
 * listener.onAdShown runs and onAdClosed is scheduled. A data error, a null ad, a null bitmap, a
 * failed image request or a fade that has not ended within 2 seconds each route into
 * onAdFailedToLoad, which the failed flag lets fire at most once. Reports and analytics are sent
 * only while timedOut is false.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnofen.ErrorCodes;
import com.selnofen.RequestTimeoutError;
import com.selnofen.volley.VolleyError;

import internal.core.AdData;
import internal.core.AdReporter;
import internal.core.Analytics;
import internal.core.DisplayUtils;
import internal.core.HttpUtils;
import logging.core.Logger;
import internal.core.ParamUtils;
import internal.core.RequestErrorListener;
import internal.core.RequestListener;
import internal.core.callback.Callbacks;
import internal.core.http.RequestSender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StartingAdView extends HybridAdView {
    public static final String TAG = StartingAdView.class.getName();

    /**
     * Kept for the asset, resource, report and analytics calls made from the callbacks.
     */
    public Context context;
    public ImageView imageView;
    public TextView skipButton;
    /**
     * Null until onDataReceived assigns it; the click handlers read it.
     */
    public AdData ad;

    public StartingAdWebView webView;

    /**
     * Set when the fade-in finishes; the 2-second check in showImage treats it still being false
     * as a failure.
     */
    public boolean animationEnded;
    public boolean dataReceived;
    /**
     * Shared by every failure path so that listener.onAdFailedToLoad is delivered at most once.
     */
    public boolean failed;
    /**
     * Lets only the first of the image response and error callbacks act.
     */
    public boolean imageLoaded;
    /**
     * While true, reports and analytics are suppressed, and showImage neither displays the image
     * nor schedules any callbacks.
     */
    public boolean timedOut;
    /**
     * Gates forwarding of image clicks; set when the image is shown, and also on a data error.
     */
    public boolean impressed;
    /**
     * Overwritten by each callback with text naming the latest stage reached.
     */
    public String lastMessage;
    /**
     * Holds the delayed auto-close and the 2-second check; the skip label clears both.
     */
    public Handler handler;

    public RelativeLayout countdownLayout;
    public TextView countdownText;

    public StartingAdView(Context context) {
        super(context);
        init(context);
    }

    public StartingAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Children are added in drawing order, so the badge and skip label sit above the image; the
     * web view is created here but not added as a child.
     */
    public final void init(Context context) {
        this.context = context;

        imageView = new ImageView(this.context);
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored until the ad is marked impressed and has a non-empty clickUrl.
                if (listener != null && ad != null && impressed) {
                    if (!TextUtils.isEmpty(ad.clickUrl)) {
                        listener.onAdClicked(ad.clickUrl);

                    }
                }
            }
        });
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The rule's subject is MATCH_PARENT, which equals -1, the same value as
        // RelativeLayout.TRUE, so this enables the rule.
        imageViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.addView(imageView, imageViewLayoutParams);

        // Side length of the square countdown badge, used for both the container and its text.
        int countdownWidth = DisplayUtils.dp2px(this.context, 34f);
        countdownLayout = new RelativeLayout(this.context);
        countdownLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams countdownLayoutLayoutParams = new RelativeLayout.LayoutParams(countdownWidth, countdownWidth);
        countdownLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.LayoutParams.MATCH_PARENT);
        countdownLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Places the badge 15dp from the top and right edges.
        countdownLayoutLayoutParams.setMargins(0, DisplayUtils.dp2px(this.context, 15f), DisplayUtils.dp2px(this.context, 15f), 0);
        this.addView(countdownLayout, countdownLayoutLayoutParams);

        countdownText = new TextView(this.context);
        // Black with alpha 120 of 255, a translucent backing so the text reads over any image.
        countdownText.setBackgroundColor(Color.argb(120, 0, 0, 0));
        // Typeface.createFromAsset throws a RuntimeException if this asset is missing, which would
        // abort view construction.
        Typeface face = Typeface.createFromAsset(this.context.getAssets(), "font/arial.ttf");
        countdownText.setTypeface(face);
        countdownText.setTextColor(Color.parseColor("#e5e5e5"));
        countdownText.setTextSize(18f);
        countdownText.setGravity(Gravity.CENTER);
        countdownText.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams countdownTextLayoutParams = new RelativeLayout.LayoutParams(countdownWidth, countdownWidth);
        countdownTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        countdownLayout.addView(countdownText, countdownTextLayoutParams);

        skipButton = new TextView(this.context);
        skipButton.setVisibility(View.GONE);
        skipButton.setBackgroundColor(Color.argb(120, 0, 0, 0));
        skipButton.setTextColor(Color.parseColor("#e5e5e5"));
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setTextSize(16f);
        int px10 = DisplayUtils.dp2px(this.context, 10f);
        int px6 = DisplayUtils.dp2px(this.context, 6f);
        skipButton.setPadding(px10, px6, px10, px6);
        skipButton.setText("点击跳过");
        skipButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String, String> props = new HashMap<String, String>();
                props.put("position", "starting_ad");

                // Reads ad without a null check, relying on the label only becoming visible from
                // showImage, after ad has been set.
                ParamUtils.appendParams(props, ad.extraParams);

                Analytics.onEvent(context, "ad_close", props, ad.eventLabel);

                // Clears the pending auto-close and the 2-second check, so onAdClosed is not
                // delivered a second time when the timer fires.
                handler.removeCallbacksAndMessages(null);

                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        RelativeLayout.LayoutParams skipButtonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        skipButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.LayoutParams.MATCH_PARENT);
        skipButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.MATCH_PARENT);
        int px15 = DisplayUtils.dp2px(this.context, 15f);
        skipButtonLayoutParams.setMargins(0, 0, px15, px15);
        this.addView(skipButton, skipButtonLayoutParams);

        // dataListener is a field initializer, so it is already assigned when init runs from the
        // constructor.
        webView = new StartingAdWebView(context);
        webView.setOnAdDataRespondListener(dataListener);
        // A no-argument Handler binds to the looper of the constructing thread, where all delayed
        // runnables will run.
        handler = new Handler();
    }

    /**
     * js的返回回调处理
     **/
    public StartingAdWebView.DataListener dataListener = new StartingAdWebView.DataListener() {

        @Override
        public void onDataReceived(Object data) {
            // data is cast to AdData; a value of another type would throw ClassCastException here.
            lastMessage = "received start ad data";
            Logger.info(TAG, "[onReceivedData]");
            dataReceived = true;
            ad = (AdData) data;

            Logger.info(TAG, "[onReceivedData] - [getAdImage] - mAd:" + ad);

            // A success report with the ad type and order id is sent only if the request has not
            // timed out.
            if (!timedOut) {
                Logger.info(TAG, "onReceivedData 未超时 获取Js成功 : ");
                /***
                 * 开屏广告请求本地js 成功
                 */

                if (ad != null) {
                    AdReporter.report(context, "ad_startapp_getinterface", "1", ad.adType, ad.orderId);
                } else {
                    AdReporter.report(context, "ad_startapp_getinterface", "1", null, null);
                }

            }
            // A null ad goes straight to the failure path, so getAdImage always sees a non-null
            // ad.
            if (ad != null) {
                getAdImage();
            } else {
                reportFailure("ad is null.");
            }
        }

        @Override
        public void onDataError(String error) {
            lastMessage = "received start ad data error";
            Logger.info(TAG, "[onReceivedError]- [getAdImage] -" + error);
            dataReceived = true;

            if (!timedOut) {
                impressed = true;
                Logger.info(TAG, "onReceivedError 未超时 js -- NoAds : ");

                /***
                 * 开屏广告请求本地js 房源不足:
                 * 
                 * noThresh信息可能为空(正常情况)
                 */
                if (!TextUtils.isEmpty(error)) {
                    try {
                        JSONObject noThresh = new JSONObject(error);
                        String reason = noThresh.optString("orderid");
                        String position = noThresh.optString("adtype");
                        String code = noThresh.optString("e_code");
                        String e_What = noThresh.optString("e_what");

                        AdReporter.report(context, "ad_startapp_getinterface", "0", code, e_What, position, reason);
                    } catch (JSONException e) {
                        AdReporter.report(context, "ad_startapp_getinterface", "0", ErrorCodes.C2001, error, null, null);
                    }

                } else {
                    AdReporter.report(context, "ad_startapp_getinterface", "0", ErrorCodes.C2001, error, null, null);
                }

            }
            // The failure callback runs whether or not the request timed out.
            if (listener != null) {
                if (!failed) {
                    Logger.info(TAG, "onAdFailedToLoad 1");
                    failed = true;
                    listener.onAdFailedToLoad();
                }
            }
        }
    };

    /**
     * 网络请求获取bitmap
     **/
    private void getAdImage() {
        // Runs only after onDataReceived has checked that ad is non-null.
        String url = ad.imageUrl;
        Logger.info(TAG, "[getAdImage] url : " + url);

        Map<String, Object> heads = new HashMap<String, Object>();
        // The Host header is taken from the image URL itself.
        heads.put("Host", HttpUtils.getHost(url));

        // RGB_565 stores 2 bytes per pixel with no alpha channel, half the memory of ARGB_8888.
        HttpUtils.requestImage(url, heads, 0, 0, Bitmap.Config.RGB_565, new RequestListener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                Logger.info(TAG, "[getAdImage - onResponse] bitmap:" + response);
                // Only the first callback is handled; later ones are dropped.
                if (!imageLoaded) {
                    imageLoaded = true;
                    if (response == null) {
                        lastMessage = "get start ad image bitmap is null";
                        Logger.info(TAG, "[getAdImage bitmap ==null]");
                        if (!timedOut) {
                            Logger.info(TAG, "[getAdImage] onSuccess  - bitmap 为空,未超时: ");
                            // A null bitmap is a distinct case, reported with status "2" and
                            // C4003.
                            AdReporter.report(context, "ad_startapp_getmaterial", "2", ErrorCodes.C4003, "receive startAd bitmap success,bitmap is null.", ad.adType, ad.orderId);
                        }
                        reportFailure("bitmap is null.");
                    } else {
                        lastMessage = "get start ad image bitmap";
                        Logger.info(TAG, "[getAdImage] onSuccess  - bitmap 不为空: ");
                        Logger.info(TAG, "[getAdImage bitmap 请求成功]");
                        showImage(response);
                    }
                }
            }
        }, new RequestErrorListener() {
            @Override
            public void onError(VolleyError error) {
                Logger.info(TAG, "[getAdImage - onError] bitmap is error");
                if (!imageLoaded) {
                    imageLoaded = true;
                    lastMessage = "receive startAd bitmap error";
                    if (!timedOut) {
                        // Timeouts (C4002) are reported apart from other request errors (C4001).
                        if (error instanceof RequestTimeoutError) {
                            if (ad != null) {
                                AdReporter.report(context, "ad_startapp_getmaterial", "0", ErrorCodes.C4002, "receive startAd bitmap timeout!", ad.adType, ad.orderId);
                            } else {
                                AdReporter.report(context, "ad_startapp_getmaterial", "0", ErrorCodes.C4002, "receive startAd bitmap timeout!", null, null);
                            }
                        } else {
                            if (ad != null) {
                                AdReporter.report(context, "ad_startapp_getmaterial", "0", ErrorCodes.C4001, "receive startAd bitmap error!", ad.adType, ad.orderId);

                            } else {
                                AdReporter.report(context, "ad_startapp_getmaterial", "0", ErrorCodes.C4001, "receive startAd bitmap error!", null, null);
                            }
                        }
                    }
                    // Called even after a timeout; reportFailure then skips its analytics but
                    // still fires the failure callback once.
                    reportFailure("VolleyError occur.");
                }
            }
        }, true);
    }

    /**
     * The whole body is skipped once timed out, so neither the image nor any listener callback
     * appears.
     */
    public final void showImage(Bitmap bitmap) {
        BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
        if (!timedOut) {
            Logger.info(TAG, "[getAdImage] setImg 成功: ");

            AdReporter.report(context, "ad_startapp_getmaterial", "1", ad.adType, ad.orderId);

            // From here on, image taps are forwarded as clicks.
            impressed = true;

            HashMap<String, String> props = new HashMap<String, String>();
            props.put("position", "starting_ad");

            ParamUtils.appendParams(props, ad.extraParams);
            Analytics.onEvent(context, "adexposure", props, ad.eventLabel);

            Logger.info(TAG, "曝光报数");
            // Sent in the same step as the exposure event, before the image is set and faded in.
            trackImpressions(ad.impressionUrls);
            imageView.setImageDrawable(bd);

            // Fades from 10% to full opacity over 1000ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animationEnded = true;
                    Logger.debug(TAG, "[onAnimationEnd]");

                    int skipWay;
                    try {
                        // A non-numeric skipType, or a null one, throws NumberFormatException and
                        // falls back to 1. For example, "1" or "x" gives the skip label for 6
                        // seconds, while "2" gives a countdown of ad.duration seconds.
                        skipWay = Integer.valueOf(ad.skipType).intValue();
                    } catch (NumberFormatException e) {
                        Logger.debug(TAG, "NumberFormatException");
                        skipWay = 1;
                    }

                    int vTime;
                    if (skipWay == 1) {
                        vTime = 6;
                        skipButton.setVisibility(View.VISIBLE);
                    } else {
                        vTime = ad.duration;
                        countdownLayout.setVisibility(View.VISIBLE);
                        countdownText.setText(String.valueOf(vTime));

                        // Runs one second longer than vTime with 1-second ticks; dividing the
                        // milliseconds by 1000 truncates, so 4999ms shows "4". For duration 5 it
                        // runs 6000ms.
                        new CountDownTimer((vTime + 1) * 1000, 1000) {

                            public void onTick(long millisUntilFinished) {
                                String s = String.valueOf((millisUntilFinished / 1000));
                                Logger.debug(TAG, "onTick secondsRemaining: " + s);
                                countdownText.setText(s);
                            }

                            public void onFinish() {
                            }
                        }.start();
                    }
                    // onAdShown fires only after the fade ends, not when the image is set.
                    if (listener != null) {
                        listener.onAdShown();
                    }

                    // The close is scheduled after vTime seconds: 6 for the skip label,
                    // ad.duration otherwise (duration 5 closes after 5000ms).
                    final int delay = vTime;
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        }
                    }, delay * 1000);
                }
            });
            // setAnimation starts the fade only when the view is next drawn; if it is never drawn,
            // onAnimationEnd never fires and the check below reports failure.
            imageView.setAnimation(alphaAnimation);

            // Checks at 2000ms, allowing 1000ms beyond the fade; after a normal fade
            // animationEnded is true, so this does nothing.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!animationEnded) {
                        if (listener != null) {
                            if (!failed) {
                                Logger.debug(TAG, "onAdFailedToLoad 4");
                                failed = true;
                                listener.onAdFailedToLoad();
                            }
                        }
                    }
                }
            }, 2000);

        }
    }

    /**
     * Sends a "fun_addownload" event with d_success "0" and the reason only when not timed out,
     * then delivers the failure callback once.
     */
    public final void reportFailure(String reason) {
        if (!timedOut) {
            HashMap<String, String> props = new HashMap<String, String>();
            props.put("e_what", reason);
            props.put("d_success", "0");
            Analytics.onEvent(context, "fun_addownload", props);
        }
        if (listener != null) {
            if (!failed) {
                Logger.debug(TAG, "onAdFailedToLoad 2");
                failed = true;
                listener.onAdFailedToLoad();
            }
        }
    }

    /***
     * 曝光链接请求回调
     */
    public Callbacks.ResultListener impressionListener = new Callbacks.ResultListener() {

        @Override
        public void onSuccess(Object result) {
            Logger.info(TAG, "success=>" + result.toString());

        }

    };

    /**
     * A null or empty list sends nothing; otherwise each URL is sent in list order, one request
     * apiece.
     */
    public final void trackImpressions(List<String> trackingUrls) {
        if (trackingUrls != null && trackingUrls.size() != 0) {
            for (int i = 0; i < trackingUrls.size(); i++) {
                Logger.info(TAG, "[IMPR_URL]：" + trackingUrls.get(i));
                sendTrackingUrl(trackingUrls.get(i));

            }
        }
    }

    public final void sendTrackingUrl(String url) {
        // One request per URL, with impressionListener receiving the result.
        RequestSender.send(url, 0, null, impressionListener, null, false, null, null);
    }
}
