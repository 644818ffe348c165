/*
 * Turns ad-server answers for the video detail screen into changes on a VodDetailNewActivity.
 * onAdLoaded finds the ad position by comparing the location with a prefix plus the session's
 * position suffix. It then reads the stored response's status and shows an image ad, plays a video
 * ad through the main player, or gives up. onAdvReceived and onAdvNotFound adapt the second
 * callback style onto onAdLoaded and onAdFailed, and run them on the UI thread. All state lives in
 * the activity and is reached through its static helpers, its handler and public fields such as
 * adId and adLink.
 */
package com.torsazo.sanping.master.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

import lib.media.core.util.log.AppLog;
import lib.base.core.util.log.ErrorLog;
import lib.media.core.logic.adv.AdvCallback;
import lib.media.sdk.core.ad.data.AdResponse;
import app.advert.bean.AdvData;
import lib.core.framework.logic.portal.session.SessionManager;

import java.util.ArrayList;

import logging.core.Logger;

public class VodDetailAdListener implements AdvCallback, app.advert.AdvCallback {

    /**
     * This is the only state the listener keeps; every branch writes its results into this
     * activity.
     */
    public final VodDetailNewActivity vodActivity;

    public VodDetailAdListener(VodDetailNewActivity vodActivity){
        this.vodActivity = vodActivity;
    }


    /**
     * Each position key is a prefix plus the same suffix; with suffix "01" the keys are "501"
     * pre-roll, "901" pause, "601" post-roll and "4201". The four prefixes start with different
     * characters, so at most one branch matches and the order of the checks does not matter. A
     * location that matches no key is ignored.
     */
    @Override
    public void onAdLoaded(String adLocation, AdResponse adResponse) {
        // 展示前贴
        if (("5"+ SessionManager.getInstance().getPositionSuffix()).equals(adLocation)) {
            Logger.tag("").log("", new Object[0]);
            // A null pre-roll response ends the ad state at once, as does any status other than 1
            // or 2 below.
            if(adResponse == null){
                VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                return;
            }else{
                // The response is stored first, and the status checks below read it back through
                // getPreAdResponse rather than from adResponse.
                VodDetailNewActivity.setSecondaryHelper(vodActivity, adResponse);
                // 广告存在
                if (VodDetailNewActivity.getPreAdResponse(vodActivity).status.equals("1")) {
                    // Status 1 is an image pre-roll. If ads are not allowed, the call returns
                    // without clearing any state. The already-played check keeps a second response
                    // from restarting the same ad.
                    if(!VodDetailNewActivity.isAdAllowed(vodActivity)) return;
                    // 已经播放前广告，防止重复播放
                    if(VodDetailNewActivity.isAdAlreadyPlayed(vodActivity)){
                        AppLog.warn("VodDetailNewActivity", "Dev.z 广告已经播放，请不要重复播放");
                        return;
                    }
                    // Destroying, preparing and stage 3 are set before the list is checked. The
                    // empty-list branch below only calls setAdActive(false, 0).
                    VodDetailNewActivity.setDestroying(vodActivity, true);
                    VodDetailNewActivity.setPreparing(vodActivity, false);
                    VodDetailNewActivity.setAdStage(vodActivity, 3);
                    VodDetailNewActivity.setAdActive(vodActivity, true, 3);
                    // 展示前贴广告
                    if(VodDetailNewActivity.getPreAdResponse(vodActivity).adList!=null && VodDetailNewActivity.getPreAdResponse(vodActivity).adList.size()>0){
                        Logger.tag("").log("播放前图片广告", new Object[0]);
                        // For an image ad, main playback is only paused; the video branch also
                        // stops it.
                        if(VodDetailNewActivity.getPlayer(vodActivity)!=null && VodDetailNewActivity.getPlayer(vodActivity).isPlaying()){
                            VodDetailNewActivity.getPlayer(vodActivity).pause();
                        }
                        // 定时图片广告展示
                        VodDetailNewActivity.setAdTime(vodActivity, Integer.valueOf(VodDetailNewActivity.getPreAdResponse(vodActivity).timeOffset));
                        AdvDataList adData = VodDetailNewActivity.getPreAdResponse(vodActivity).adList.get(0);
                        VodDetailNewActivity.setAdLength(vodActivity, Integer.valueOf(adData.duration));
                        // Message 4934 is posted with argument 8 and then 4, both with no delay,
                        // and an empty 4933 follows.
                        VodDetailNewActivity.postAdMessage(vodActivity, 4934, 8, 0L);
                        VodDetailNewActivity.postAdMessage(vodActivity, 4934, 4, 0L);
                        vodActivity.handler.sendEmptyMessage(4933);
                        vodActivity.adId = adData.adId;
                        vodActivity.adLink = adData.gotoUrl;
                        VodDetailNewActivity.setAdvDataList(vodActivity, adData);
                        // Tagging the image view with adData keeps the shown ad reachable from the
                        // view itself.
                        if(!TextUtils.isEmpty(adData.creativeUrl)){
                            vodActivity.loadImage(adData.creativeUrl, VodDetailNewActivity.getAdImageView(vodActivity));
                            VodDetailNewActivity.getAdImageView(vodActivity).setTag(adData);
                        }
                    }else{
                        VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                    }
                }else if(VodDetailNewActivity.getPreAdResponse(vodActivity).status.equals("2")){
                    AppLog.debug("test", "");
                    if(VodDetailNewActivity.getPreAdResponse(vodActivity).adList!=null && VodDetailNewActivity.getPreAdResponse(vodActivity).adList.size()>0){
                        AdvDataList adData = VodDetailNewActivity.getPreAdResponse(vodActivity).adList.get(0);
                        if(TextUtils.isEmpty(adData.creativeUrl)){
                            VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                            return;
                        }
                        if(!VodDetailNewActivity.isAdAllowed(vodActivity)) return;
                        VodDetailNewActivity.setPreparing(vodActivity, false);
                        VodDetailNewActivity.setAdStage(vodActivity, 1);
                        VodDetailNewActivity.setAdActive(vodActivity, true, 1);
                        // adTime falls back to timeOffset when the duration is below 1. For
                        // example, duration "0" with timeOffset "15" gives 15, while duration "30"
                        // gives 30 and timeOffset is never parsed.
                        int duration = Integer.valueOf(VodDetailNewActivity.getPreAdResponse(vodActivity).adList.get(0).duration);
                        VodDetailNewActivity.setAdTime(vodActivity, duration);
                        if(VodDetailNewActivity.getAdTime(vodActivity)<1){
                            VodDetailNewActivity.setAdTime(vodActivity, Integer.valueOf(VodDetailNewActivity.getPreAdResponse(vodActivity).timeOffset));
                        }
                        VodDetailNewActivity.postAdMessage(vodActivity, 4934, 8, 0L);
                        // The second 4934 message carries argument 1 here, where the image path
                        // uses 4.
                        VodDetailNewActivity.postAdMessage(vodActivity, 4934, 1, 0L);

                        // 用播放器播放广告
                        if(VodDetailNewActivity.getPlayer(vodActivity).isPlaying()){
                            Logger.tag("").log("", new Object[0]);
                            VodDetailNewActivity.getPlayer(vodActivity).pause();
                            VodDetailNewActivity.getPlayer(vodActivity).stopPlayback();
                            try {
                                Uri uri = Uri.parse(adData.creativeUrl);
                                VodDetailNewActivity.getPlayer(vodActivity).setVideoUri(uri);
                                Logger.tag("").log("", new Object[0]);
                            }catch (Exception e){
                                ErrorLog.log("No program url!");
                            }
                        }else{
                            Uri uri = Uri.parse(adData.creativeUrl);
                            VodDetailNewActivity.getPlayer(vodActivity).setVideoUri(uri);
                        }
                    }else{
                        VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                    }
                }else if(VodDetailNewActivity.getPreAdResponse(vodActivity).status.equals("3")){
                    // 广告不存在
                    VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                }else{
                    // 广告不能播 - 播放失败
                    VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                }
            }
        }

        // 暂停
        else if (("9"+SessionManager.getInstance().getPositionSuffix()).equals(adLocation)) {
            Logger.tag("").log("", new Object[0]);
            if(adResponse == null){
                VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                return;
            }else{
                // The pause response is stored through setDownloadHelper and read back through
                // getPauseAdResponse. This branch never changes the ad stage or the player; it
                // only fills the ad fields and the image.
                VodDetailNewActivity.setDownloadHelper(vodActivity, adResponse);
                // 可以播放暂停广告
                if (VodDetailNewActivity.getPauseAdResponse(vodActivity).status.equals("1")) {
                    // 展示暂停广告
                    if (VodDetailNewActivity.getPauseAdResponse(vodActivity).adList != null && VodDetailNewActivity.getPauseAdResponse(vodActivity).adList.size() > 0) {
                        // Only the first ad is used. With a missing creative URL, adId, adLink and
                        // the ad data are already stored when the ad state is cleared.
                        AdvDataList adData = VodDetailNewActivity.getPauseAdResponse(vodActivity).adList.get(0);
                        vodActivity.adId = adData.adId;
                        vodActivity.adLink = adData.gotoUrl;
                        VodDetailNewActivity.setAdvDataList(vodActivity, adData);
                        if (!TextUtils.isEmpty(adData.creativeUrl)) {
                            vodActivity.loadImage(adData.creativeUrl, VodDetailNewActivity.getAdImageView(vodActivity));
                            VodDetailNewActivity.getAdImageView(vodActivity).setTag(adData);
                        }else{
                            VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                        }
                    }else{
                        VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                    }
                }else if(VodDetailNewActivity.getPauseAdResponse(vodActivity).status.equals("2")){
                    // 状态为2时不处理
                }else if(VodDetailNewActivity.getPauseAdResponse(vodActivity).status.equals("3")){
                    // 广告不存在
                    VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                }else{
                    // 广告不能播 - 播放失败
                    VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                }
            }
        }

        // 后贴片
        else if (("6"+SessionManager.getInstance().getPositionSuffix()).equals(adLocation)) {
            // For the post-roll, every no-ad outcome resets the stage to 0 and sends an empty
            // 5177351 message instead of calling setAdActive. onAdFailed uses the same pair for
            // this position.
            if(adResponse == null){
                VodDetailNewActivity.setAdStage(vodActivity, 0);
                vodActivity.handler.sendEmptyMessage(5177351);
                return;
            }else{
                VodDetailNewActivity.setEndAdResponse(vodActivity, adResponse);
                // 可以播放后贴片广告
                if (VodDetailNewActivity.getEndAdResponse(vodActivity).status.equals("1")) {
                    // Stage 5 is set before the list is checked, so it is still set when an empty
                    // list takes the setAdActive path below.
                    VodDetailNewActivity.setAdStage(vodActivity, 5);
                    if (VodDetailNewActivity.getEndAdResponse(vodActivity).adList != null && VodDetailNewActivity.getEndAdResponse(vodActivity).adList.size() > 0) {
                        // This follows the pre-roll image flow without the allowed and
                        // already-played checks. adId, adLink and the ad data are stored before
                        // the timers are set.
                        if(VodDetailNewActivity.getPlayer(vodActivity)!=null && VodDetailNewActivity.getPlayer(vodActivity).isPlaying()){
                            VodDetailNewActivity.getPlayer(vodActivity).pause();
                        }
                        Logger.tag("").log("播放后图片广告", new Object[0]);
                        // 展示后贴图片广告
                        AdvDataList adData = VodDetailNewActivity.getEndAdResponse(vodActivity).adList.get(0);
                        vodActivity.adId = adData.adId;
                        vodActivity.adLink = adData.gotoUrl;
                        VodDetailNewActivity.setAdvDataList(vodActivity, adData);
                        // 定时图片广告
                        VodDetailNewActivity.setAdTime(vodActivity, Integer.valueOf(VodDetailNewActivity.getEndAdResponse(vodActivity).timeOffset));
                        VodDetailNewActivity.setAdLength(vodActivity, Integer.valueOf(adData.duration));
                        VodDetailNewActivity.postAdMessage(vodActivity, 4934, 8, 0L);
                        VodDetailNewActivity.postAdMessage(vodActivity, 4934, 4, 0L);
                        vodActivity.handler.sendEmptyMessage(4933);
                        // Here an empty creative URL clears the ad state, although the 4934 and
                        // 4933 messages have already been sent.
                        if(!TextUtils.isEmpty(adData.creativeUrl)){
                            vodActivity.loadImage(adData.creativeUrl, VodDetailNewActivity.getAdImageView(vodActivity));
                            VodDetailNewActivity.getAdImageView(vodActivity).setTag(adData);
                        }else{
                            VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                        }
                    }else{
                        VodDetailNewActivity.setAdActive(vodActivity, false, 0);
                    }
                } else if (VodDetailNewActivity.getEndAdResponse(vodActivity).status.equals("2")){
                    if(VodDetailNewActivity.getEndAdResponse(vodActivity).adList!=null && VodDetailNewActivity.getEndAdResponse(vodActivity).adList.size()>0){
                        AdvDataList adData = VodDetailNewActivity.getEndAdResponse(vodActivity).adList.get(0);
                        if(TextUtils.isEmpty(adData.creativeUrl)){
                            VodDetailNewActivity.setAdStage(vodActivity, 0);
                            vodActivity.handler.sendEmptyMessage(5177351);
                            return;
                        }
                        VodDetailNewActivity.setAdStage(vodActivity, 4);
                        int duration = Integer.valueOf(VodDetailNewActivity.getEndAdResponse(vodActivity).adList.get(0).duration);
                        VodDetailNewActivity.setAdTime(vodActivity, duration);
                        if(VodDetailNewActivity.getAdTime(vodActivity)<1){
                            VodDetailNewActivity.setAdTime(vodActivity, Integer.valueOf(VodDetailNewActivity.getEndAdResponse(vodActivity).timeOffset));
                        }
                        VodDetailNewActivity.postAdMessage(vodActivity, 4934, 8, 0L);
                        VodDetailNewActivity.postAdMessage(vodActivity, 4934, 1, 0L);
                        // 用播放器播放广告
                        if(VodDetailNewActivity.getPlayer(vodActivity).isPlaying()){
                            VodDetailNewActivity.getPlayer(vodActivity).pause();
                            VodDetailNewActivity.getPlayer(vodActivity).stopPlayback();
                            try {
                                Uri uri = Uri.parse(adData.creativeUrl);
                                VodDetailNewActivity.getPlayer(vodActivity).setVideoUri(uri);
                            }catch (Exception e){
                                ErrorLog.log("No program url!");
                            }
                        }else{
                            Uri uri = Uri.parse(adData.creativeUrl);
                            VodDetailNewActivity.getPlayer(vodActivity).setVideoUri(uri);
                        }
                    }else{
                        VodDetailNewActivity.setAdStage(vodActivity, 0);
                        vodActivity.handler.sendEmptyMessage(5177351);
                    }
                }else if(VodDetailNewActivity.getEndAdResponse(vodActivity).status.equals("3")){
                    // 广告不存在
                    VodDetailNewActivity.setAdStage(vodActivity, 0);
                    vodActivity.handler.sendEmptyMessage(5177351);
                }else{
                    // 广告不能播
                    VodDetailNewActivity.setAdStage(vodActivity, 0);
                    vodActivity.handler.sendEmptyMessage(5177351);
                }
            }
        }else if(("42"+ SessionManager.getInstance().getPositionSuffix()).equals(adLocation)){
            // This position has no status check, and any non-empty list counts. A null response or
            // empty list returns without touching the activity.
            if (adResponse == null) {
                // 未获取到广告位数据
                return;
            }
            final ArrayList<AdvDataList> adList = adResponse.adList;
            if (adList == null || adList.size() == 0) {
                // 未获取到广告位数据
                return;
            }
            // The first ad is recorded on the activity. AdvShowRunnable then gets the whole list
            // and shows and plays its first entry on the UI thread.
            vodActivity.adId = adList.get(0).adId;
            vodActivity.adLink = adList.get(0).gotoUrl;
            VodDetailNewActivity.setAdData(vodActivity, adList.get(0));
            vodActivity.runOnUiThread(new AdvShowRunnable(this, adList));
        }
    }

    /** AdvManager's answer for a position (named by position and client number), as the ad response read above. */
    @Override
    public void onAdvReceived(String adLocation, AdvData adv) {
        // The bean is mapped onto AdResponse: creativeType becomes status, duration becomes
        // timeOffset and advList becomes adList. A null bean yields a null response, which
        // onAdLoaded treats as no ad for that position.
        AdResponse response = null;
        if (adv != null) {
            response = new AdResponse();
            response.status = adv.creativeType;
            response.timeOffset = adv.duration;
            response.adList = adv.advList;
        }
        // The response goes into a final local because the variable is reassigned and the lambda
        // can only capture an effectively final one. onAdLoaded then runs on the UI thread.
        final AdResponse received = response;
        vodActivity.runOnUiThread(() -> onAdLoaded(adLocation, received));
    }

    @Override
    public void onAdvNotFound(String adLocation) {
        // A not-found answer is handled exactly like a failure, on the UI thread.
        vodActivity.runOnUiThread(() -> onAdFailed(adLocation));
    }

    @Override
    public void onAdFailed(String adLocation) {
        // 片尾广告展示失败
        if (("6"+SessionManager.getInstance().getPositionSuffix()).equals(adLocation)){
            // A failed post-roll uses the same stage-0 reset and 5177351 message as the no-ad
            // cases in onAdLoaded.
            VodDetailNewActivity.setAdStage(vodActivity, 0);
            vodActivity.handler.sendEmptyMessage(5177351);
        }
        // 前贴广告展示失败
        else if (("5"+SessionManager.getInstance().getPositionSuffix()).equals(adLocation)){
            // When ads are allowed, queued 7274501 messages are removed before one new one is
            // sent, so this path leaves a single one pending. The ad state is cleared in every
            // case.
            if(VodDetailNewActivity.isAdAllowed(vodActivity)){
                VodDetailNewActivity.setPreparing(vodActivity, false);
                vodActivity.handler.removeMessages(7274501);
                vodActivity.handler.removeMessages(7274501);
                vodActivity.handler.sendEmptyMessage(7274501);
            }
            VodDetailNewActivity.setAdActive(vodActivity, false, 0);
        }
        // 其他广告展示失败
        else{
            // Failures at the pause position, the "42" position and unknown locations only clear
            // the ad state.
            VodDetailNewActivity.setAdActive(vodActivity, false, 0);
        }
    }
}
