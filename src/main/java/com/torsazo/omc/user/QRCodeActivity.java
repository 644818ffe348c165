/*
 * Shows a card's code image and lets the user share it. onCreate reads the card number passed by
 * start, then checkShareAvailable asks the share API for a string for that card and the current
 * user id. A non-empty reply shows the share button and goes to renderQrCode, which gets a bitmap
 * of that text from the image helper; an empty reply or an error hides the button. Tapping share
 * (wired in the view binding) snapshots the share layout into a bitmap, writes it as a PNG in the
 * cache directory and hands the file to the image helper.
 */
package com.torsazo.omc.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.portal.api.CaShareApi;
import com.torsazo.sanping.gudou.R;
import app.report.res.StringIds;
import h.y.d.h.image.ImageSource;
import app.ui.lifecycle.BaseActivity;
import h.y.d.b.di.ModuleMarker;
import app.ui.util.ImageFileUtils;
import app.ui.util.ToolbarHelper;
import app.user.binding.CardListener;
import app.report.util.Logger2;

import java.io.File;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class QRCodeActivity extends BaseActivity implements ModuleMarker {
    /**
     * Set from the intent extra in onCreate; it is null if the screen was opened without that
     * extra.
     */
    public String cardNumber;
    public ImageView mQRCode;
    public LinearLayout mLLShare;
    public Button mShare;
    @Inject public ImageSource shareHelper;
    @Inject public CaShareApi caShareApi;
    @Inject public CardListener userInfoManager;
    private static final String CARD_NUMBER = "cardNumber";

    /**
     * Stores the card number under the same key that onCreate reads it back from.
     */
    public static void start(Activity fromActivity, String cardNumber) {
        Intent intent = new Intent(fromActivity, QRCodeActivity.class);
        intent.putExtra(CARD_NUMBER, cardNumber);
        fromActivity.startActivity(intent);
    }

    /**
     * The file name is fixed, so each share overwrites the previous image. The helper is called
     * only if the file exists afterwards, so a failed save shares nothing.
     */
    public final void saveAndShareQrCode(Bitmap bitmap) {
        String path = ImageFileUtils.getCacheDirPath(this) + "/qrcode.png";
        ImageFileUtils.saveBitmap(path, bitmap);
        File image = new File(path);
        if (image.exists()) {
            shareHelper.saveImage(this, "", image, true);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        cardNumber = getIntent().getStringExtra(CARD_NUMBER);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        toolbarHelper.setTitleRes(StringIds.share);

        // Called after the layout and toolbar are set up, since its reply changes mShare.
        checkShareAvailable();
    }

    public final void checkShareAvailable() {
        // Every outcome sets a definite visibility for mShare: a non-empty string shows it, while
        // an empty or null string or an error hides it.
        caShareApi.bindCaShare(cardNumber, userInfoManager.getUserId())
                .subscribe(new Consumer<String>() {
                    @Override public void accept(String s) throws Exception {
                        Logger2.log("test", "s: " + s);
                        // TextUtils.isEmpty treats null and "" the same.
                        if (!TextUtils.isEmpty(s)) {
                            mShare.setVisibility(View.VISIBLE);
                            renderQrCode(s);
                        } else {
                            mShare.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        mShare.setVisibility(View.GONE);
                    }
                });
    }

    public final void renderQrCode(String text) {

        // The text rendered here is the exact string returned by the share API.
        Bitmap qr = shareHelper.loadBitmap(this, text, 500);
        mQRCode.setImageBitmap(qr);
    }

    public void share() {
        // The layout is captured as it is drawn now, including the code image. createBitmap copies
        // the cache so the copy survives when the cache is switched off on the next line.
        mLLShare.setDrawingCacheEnabled(true);
        mLLShare.buildDrawingCache();
        final Bitmap bitmap = Bitmap.createBitmap(mLLShare.getDrawingCache());
        mLLShare.setDrawingCacheEnabled(false);
        saveAndShareQrCode(bitmap);
    }
}
