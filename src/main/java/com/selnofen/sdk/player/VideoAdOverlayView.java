/*
 * Builds a translucent overlay of four controls for a video ad: a countdown label, a mute icon, a
 * skip label and a details label, all created in code and hidden at start. Each clickable control
 * carries one of the ON_CLICK_ codes as its tag and sends its clicks through one proxy listener to
 * whatever clickListener holds at click time, so one handler can tell the controls apart by tag.
 * While attached to a window, the view listens for volume-change broadcasts and marks the mute
 * icon selected when the music stream volume is zero.
 */
package com.selnofen.sdk.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import internal.util.AssetLoader;
import app.tv.client.base.util.DensityUtil;
import internal.util.SdkConfig;

/**
 * 
 * 视频覆盖层
 * 
 */

public class VideoAdOverlayView extends RelativeLayout {
    public final static String TAG = VideoAdOverlayView.class.getSimpleName();
    /**
     * Read once from SdkConfig when the class loads; isDebug returns this same value.
     */
    public final static boolean DEBUG = SdkConfig.DEBUG;

    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * Tag codes for the controls; the proxy passes the clicked view itself on, so its tag is how a
     * handler knows which control fired.
     */
    public final static int ON_CLICK_CLOSE = 100;
    public final static int ON_CLICK_MUTE = 101;
    public final static int ON_CLICK_SKIP = 102;
    public final static int ON_CLICK_DETAILS = 103;
    public final static int ON_CLICK_FULLSCREEN = 104;

    public Context context;

    public TextView skipButton;
    public TextView detailsButton;
    public ImageView muteButton;
    public TextView countdownText;
    public AudioManager audioManager;

    /**
     * The only constructor builds all children during construction, so the fields are set before
     * onAttachedToWindow needs them.
     */
    public VideoAdOverlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * 初始化控件
     * 
     * */
    public final void initViews() {
        // Must be set here, because the attach and detach callbacks use this context to register
        // and unregister the volume receiver.
        context = VideoAdOverlayView.this.getContext();
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        // countdownText
        countdownText = new TextView(context);
        countdownText.setTextSize(16);
        countdownText.setTextColor(Color.WHITE);
        // Half-transparent black: alpha 0x7f is 127 of 255. The skip and details labels use the
        // same backdrop.
        countdownText.setBackgroundColor(Color.parseColor("#7f000000"));
        // A 35dp square pinned to the top-right corner, 10dp in from the top and right edges.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 35), DensityUtil.dpToPx(context, 35));
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 10), 0);
        countdownText.setGravity(Gravity.CENTER);
        countdownText.setVisibility(View.GONE);
        VideoAdOverlayView.this.addView(countdownText, layoutParams);

        // muteButton
        muteButton = new ImageView(context);
        Drawable d = AssetLoader.loadDrawable("mute.png");
        muteButton.setImageDrawable(d);
        muteButton.setTag(ON_CLICK_MUTE);
        // proxyClickListener is already non-null here, because field initializers run before the
        // constructor body calls initViews.
        muteButton.setOnClickListener(proxyClickListener);
        layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 35), DensityUtil.dpToPx(context, 35));
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        // A 50dp right margin places it left of the countdown box: a 10dp margin plus a 35dp width
        // leaves a 5dp gap.
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 50), 0);
        VideoAdOverlayView.this.addView(muteButton, layoutParams);
        muteButton.setVisibility(View.GONE);

        // skipButton
        skipButton = new TextView(context);
        String pkg = context.getPackageName();
        // One fixed host package name gets a different label; any other package name, or an empty
        // one, gets the default text.
        if (!TextUtils.isEmpty(pkg) && pkg.equals("dopool.player")) {
            skipButton.setText("去广告");
        } else {
            skipButton.setText("点击跳过");
        }
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setTextSize(14);
        skipButton.setTextColor(Color.parseColor("#e5e5e5"));
        skipButton.setBackgroundColor(Color.parseColor("#7f000000"));
        skipButton.setTag(ON_CLICK_SKIP);
        skipButton.setOnClickListener(proxyClickListener);
        skipButton.setVisibility(View.GONE);
        layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 35));
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        // Same top and right margins as the mute button, so it takes the same spot, 50dp from the
        // right edge.
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 50), 0);
        VideoAdOverlayView.this.addView(skipButton, layoutParams);

        // detailsButton
        detailsButton = new TextView(context);
        detailsButton.setText("了解详情>");
        detailsButton.setGravity(Gravity.CENTER);
        detailsButton.setTextSize(14);
        detailsButton.setTextColor(Color.parseColor("#e5e5e5"));
        detailsButton.setBackgroundColor(Color.parseColor("#7f000000"));
        detailsButton.setTag(ON_CLICK_DETAILS);
        detailsButton.setOnClickListener(proxyClickListener);
        detailsButton.setVisibility(View.GONE);
        layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 35));
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        // Bottom-right corner, 10dp in from the right and bottom edges, away from the top row.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 10));
        VideoAdOverlayView.this.addView(detailsButton, layoutParams);

        // tag
        VideoAdOverlayView.this.setTag(ON_CLICK_FULLSCREEN);
    }

    /**
     * These static accessors take the view explicitly; the inner receiver calls them with
     * VideoAdOverlayView.this.
     */
    public static ImageView getMuteButton(VideoAdOverlayView view) {
        return view.muteButton;
    }

    public static View.OnClickListener getClickListener(VideoAdOverlayView view) {
        return view.clickListener;
    }

    /**
     * Forwards every child click unchanged. clickListener is read on each click, so it can be
     * assigned after construction, and clicks are dropped while it is null.
     */
    public View.OnClickListener proxyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };

    public View.OnClickListener clickListener;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new receiver is created on every attach, and the field keeps that instance so detach
        // unregisters the same one.
        volumeReceiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(volumeReceiver, filter);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        context.unregisterReceiver(volumeReceiver);
    }

    public static AudioManager getAudioManager(VideoAdOverlayView view) {
        return view.audioManager;
    }

    public VolumeReceiver volumeReceiver;

    /**
     * A non-static inner class, so it can reach the enclosing overlay's audio manager and mute
     * button.
     */
    public class VolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Always reads the music stream, whichever stream's change triggered the
                // broadcast.
                int currVolume = getAudioManager(VideoAdOverlayView.this).getStreamVolume(
                        AudioManager.STREAM_MUSIC);

                if (DEBUG) {
                    String message = "[VolumeReceiver.onReceive] currVolume:"
                            + currVolume;
                }

                // Selection mirrors silence: turning the volume from 3 down to 0 selects the mute
                // icon, and any value above 0 clears it.
                if (currVolume == 0) {
                    getMuteButton(VideoAdOverlayView.this).setSelected(true);
                } else if (currVolume > 0) {
                    getMuteButton(VideoAdOverlayView.this).setSelected(false);
                }
            }
        }
    };
}
