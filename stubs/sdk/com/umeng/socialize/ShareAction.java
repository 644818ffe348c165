// Stand-in for Umeng Share's ShareAction (not on Maven Central). This stand-in has no platform
// clients, so nothing is shared: a share, direct or through the board, ends on the main thread with
// the listener's onStart and onCancel, and the board then reports that it was dismissed.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {

    public final Activity activity;
    public SHARE_MEDIA platform;
    public SHARE_MEDIA[] displayList;
    public UMShareListener callback;
    public String text;
    public Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        finishCancelled(platform, null);
    }

    public void open(ShareBoardConfig config) {
        SHARE_MEDIA first = displayList != null && displayList.length > 0 ? displayList[0] : null;
        finishCancelled(first, config);
    }

    private void finishCancelled(final SHARE_MEDIA target, final ShareBoardConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(target);
                    callback.onCancel(target);
                }
                if (config != null && config.dismissListener != null) {
                    config.dismissListener.onDismiss();
                }
            }
        });
    }
}
