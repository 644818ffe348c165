/*
 * Requests ad data from the static adUrl and decodes the Base64 response into JSON and then
 * AdData. It then loads the ad image through the shared bitmap loader and shows it, notifying the
 * listener. The URL, bitmap and data are static, so all instances share them and the latest result
 * from any instance wins. The image is displayed only if container is already set; otherwise the
 * bitmap is just kept.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnofen.volley.VolleyError;

import sdk.core.AdData;
import sdk.core.BitmapLoader;
import logging.core.Logger;
import sdk.core.NetworkManager;
import sdk.core.http.RequestSender;
import sdk.core.net.RequestCallbacks;

import org.json.JSONObject;

public class LeaderboardAdView extends HybridAdView {

    public ImageView imageView;
    public RelativeLayout container;

    public static String adUrl;
    public static Bitmap adBitmap;
    public static AdData adData;

    public LeaderboardAdView(Context context) {
        super(context);
        setupViews();

    }

    /**
     * Set adUrl before calling this. A Base64 or JSON failure leaves json null, which still goes
     * to AdData.fromJson; if that yields null, no image is loaded.
     */
    public void getAdData() {
        RequestSender.sendWithTag(adUrl, 1, null, new RequestCallbacks.SuccessListener<String>() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    JSONObject json;
                    try {
                        json = new JSONObject(new String(Base64.decode(response, Base64.DEFAULT)));
                    } catch (Exception e) {
                        json = null;
                        e.printStackTrace();
                    }
                    adData = AdData.fromJson(json);
                    if (adData != null)
                        fetchImage(adData.imageUrl);
                } else
                    Logger.info("LeaderboardAdView", "response = null");
            }
        }, new RequestCallbacks.FailureListener() {
            @Override
            public void onFailure(VolleyError error) {
                Logger.info("LeaderboardAdView", "LeaderboardAdView errorListener" + error);
            }
        }, false, null, "LeaderboardAdView");
    }

    public final void setupViews() {
    }

    public final void fetchImage(String url) {
        NetworkManager.getBitmapLoader().load(url, new BitmapLoader.Callback() {
            @Override
            public void onResult(BitmapLoader.Result response, boolean isImmediate) {
                // Only a result with a bitmap is used; failures and results without a bitmap leave
                // the previous bitmap in place.
                if (response != null && response.getBitmap() != null) {
                    adBitmap = response.getBitmap();
                    if (container != null)
                        showAd();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
            }
        });
    }

    /**
     * imageView and container must both be set, since both are used here without null checks.
     */
    public final void showAd() {
        imageView.setImageBitmap(adBitmap);
        container.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onShow();
        }
    }

}
