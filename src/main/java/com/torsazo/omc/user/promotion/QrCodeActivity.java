/*
 * Shows the promoter's QR code image, loaded from the URL passed in the launch intent, and keeps
 * the screen on while it is displayed. A button reopens the promoter form in normal mode, so it
 * doesn't jump straight back to this screen.
 */
package com.torsazo.omc.user.promotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ui.lifecycle.BaseActivity;
import app.ui.util.ImageLoader2;
import app.ui.util.ToolbarHelper;
import com.torsazo.sanping.gudou.R;
import app.report.res.StringIds;
import app.report.res.ViewIds;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class QrCodeActivity extends BaseActivity {
    private static final String ARG_QR_CODE_URL = "arg_qr_code_url";

    public String qrCodeUrl;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in the task, so
     * returning here from the form doesn't stack further copies.
     */
    public static void start(Context context, String qrCodeUrl) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra(ARG_QR_CODE_URL, qrCodeUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        ToolbarHelper titleBar = new ToolbarHelper(this);
        titleBar.setBackNavigation();
        titleBar.setTitleRes(StringIds.qr_code);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        findViewById(ViewIds.show_information).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false opens the form itself instead of redirecting back to this screen.
                PromoterActivity.launch(QrCodeActivity.this, false);
            }
        });

        if (getIntent() != null) {
            // Stays null when the intent has no extra, and the null is passed to the image loader
            // as is.
            qrCodeUrl = getIntent().getStringExtra(ARG_QR_CODE_URL);
        }
        new ImageLoader2(this).displayWithListener(qrCodeUrl, (ImageView) findViewById(ViewIds.qr_code_image), new RequestListener<String, Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                timber.log.Timber.d("onResourceReady", new Object[0]);
                // Both callbacks return false so the loader keeps its default handling, such as
                // setting the image or the error placeholder; they only log.
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                timber.log.Timber.e(e);
                return false;
            }
        });
    }
}
