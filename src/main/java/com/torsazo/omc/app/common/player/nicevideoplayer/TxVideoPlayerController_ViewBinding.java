/*
 * Connects a TxVideoPlayerController to its layout by looking up each view by id. Twenty views are
 * stored into the controller's fields, and nine clickable views get debounced listeners that each
 * call one controller method. Four views serve as both a field and a click target. unbind clears
 * every field and listener and may run only once.
 */
package com.torsazo.omc.app.common.player.nicevideoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.di2.ViewIds;

public class TxVideoPlayerController_ViewBinding implements Unbinder {
  /**
   * Lets the listeners and unbind reach the controller; unbind sets it to null.
   */
  public TxVideoPlayerController target;

  /**
   * These nine views are kept only so unbind can detach their listeners.
   */
  public View viewScreenshots;

  public View viewLock;

  public View viewWifiRemind;

  public View viewWechatCircle;

  public View viewGifCancel;

  public View viewShareQq;

  public View viewShareWechat;

  public View viewTryRefresh;

  public View viewReplay;

  /**
   * target is final and is captured by every listener below.
   */
  public TxVideoPlayerController_ViewBinding(final TxVideoPlayerController target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the field in the
    // quoted text, so a layout change that drops one of these ids fails at bind time.
    target.mReplayOrError = Utils.findRequiredViewAsType(source, ViewIds.replay_or_error, "field 'mReplayOrError'", TextView.class);
    target.mLLCenterRight = Utils.findRequiredViewAsType(source, ViewIds.ll_center_right, "field 'mLLCenterRight'", LinearLayout.class);
    // The view is found once and used twice: castView checks its type for the field, and the same
    // view gets the click listener. The quoted text names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, ViewIds.iv_screenshots, "field 'mScreenshots' and method 'shareScreenshots'");
    target.mScreenshots = Utils.castView(view, ViewIds.iv_screenshots, "field 'mScreenshots'", ImageView.class);
    viewScreenshots = view;
    // Debounced, so repeat taps before the next main-thread pass are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareScreenshots();
      }
    });
    // Same pattern: mLock is the field and toggleLockScreen handles the click.
    view = Utils.findRequiredView(source, ViewIds.img_lock_vod, "field 'mLock' and method 'toggleLockScreen'");
    target.mLock = Utils.castView(view, ViewIds.img_lock_vod, "field 'mLock'", ImageView.class);
    viewLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleLockScreen();
      }
    });
    // Plain lookups with no click handling.
    target.mNotNetwork = Utils.findRequiredViewAsType(source, ViewIds.rl_not_network, "field 'mNotNetwork'", RelativeLayout.class);
    target.mNetworkBack = Utils.findRequiredViewAsType(source, ViewIds.network_back, "field 'mNetworkBack'", ImageView.class);
    target.mListBottom = Utils.findRequiredViewAsType(source, ViewIds.list_view_bottom, "field 'mListBottom'", RelativeLayout.class);
    target.mListTitle = Utils.findRequiredViewAsType(source, ViewIds.list_title, "field 'mListTitle'", TextView.class);
    target.mViewNumber = Utils.findRequiredViewAsType(source, ViewIds.view_number, "field 'mViewNumber'", TextView.class);
    target.mLength = Utils.findRequiredViewAsType(source, ViewIds.length, "field 'mLength'", TextView.class);
    target.mRlHelpLock = Utils.findRequiredViewAsType(source, ViewIds.rl_help_vodlock, "field 'mRlHelpLock'", RelativeLayout.class);
    // Both a field and a click target; a tap calls continuePlay.
    view = Utils.findRequiredView(source, ViewIds.ll_wifi_remind, "field 'mLLWifiRemind' and method 'continuePlay'");
    target.mLLWifiRemind = Utils.castView(view, ViewIds.ll_wifi_remind, "field 'mLLWifiRemind'", LinearLayout.class);
    viewWifiRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continuePlay();
      }
    });
    // These views are only stored and none of them is clickable here.
    target.mGifRecordSeek = Utils.findRequiredViewAsType(source, ViewIds.vpdn_gif_record_seek, "field 'mGifRecordSeek'", ProgressBar.class);
    target.mGifStartRecordMain = Utils.findRequiredViewAsType(source, ViewIds.gif_start_main, "field 'mGifStartRecordMain'", LinearLayout.class);
    target.mGifRecordToast = Utils.findRequiredViewAsType(source, ViewIds.vpdn_gifrecord_toast, "field 'mGifRecordToast'", LinearLayout.class);
    target.mGifRecordEndMain = Utils.findRequiredViewAsType(source, ViewIds.lgs_main, "field 'mGifRecordEndMain'", RelativeLayout.class);
    target.mVptRecordGif = Utils.findRequiredViewAsType(source, ViewIds.vpt_record_gif, "field 'mVptRecordGif'", ImageView.class);
    // Both a field and a click target; a tap runs the method named in the quoted text.
    view = Utils.findRequiredView(source, ViewIds.lgs_share_wechat_friend_circle, "field 'mShareWechatCircle' and method 'shareWechatCircle'");
    target.mShareWechatCircle = Utils.castView(view, ViewIds.lgs_share_wechat_friend_circle, "field 'mShareWechatCircle'", LinearLayout.class);
    viewWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWechatCircle();
      }
    });
    target.mGifBrowseImg = Utils.findRequiredViewAsType(source, ViewIds.lgs_showimg, "field 'mGifBrowseImg'", ImageView.class);
    target.mAuthMessage = Utils.findRequiredViewAsType(source, ViewIds.auth_message, "field 'mAuthMessage'", TextView.class);
    // The views from here on are click targets only, with no field on the controller. Each tap
    // calls the method named in its quoted text.
    view = Utils.findRequiredView(source, ViewIds.lgs_cancel, "method 'GifRecordCancel'");
    viewGifCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GifRecordCancel();
      }
    });
    // Method names such as ShaerQQ and ShaeWechat must match the controller's methods exactly as
    // written.
    view = Utils.findRequiredView(source, ViewIds.lgs_share_qq, "method 'ShaerQQ'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShaerQQ();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.lgs_share_wechat, "method 'ShaeWechat'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShaeWechat();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.try_refresh, "method 'tryRefresh'");
    viewTryRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryRefresh();
      }
    });
    // Last binding: a tap on btn_replay calls replay.
    view = Utils.findRequiredView(source, ViewIds.btn_replay, "method 'replay'");
    viewReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replay();
      }
    });
  }

  @Override
  public void unbind() {
    TxVideoPlayerController target = this.target;
    // Bindings clear only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first so the guard above trips on any repeat call.
    this.target = null;

    // Every field set in the constructor is nulled, including the four that are also click
    // targets.
    target.mReplayOrError = null;
    target.mLLCenterRight = null;
    target.mScreenshots = null;
    target.mLock = null;
    target.mNotNetwork = null;
    target.mNetworkBack = null;
    target.mListBottom = null;
    target.mListTitle = null;
    target.mViewNumber = null;
    target.mLength = null;
    target.mRlHelpLock = null;
    target.mLLWifiRemind = null;
    target.mGifRecordSeek = null;
    target.mGifStartRecordMain = null;
    target.mGifRecordToast = null;
    target.mGifRecordEndMain = null;
    target.mVptRecordGif = null;
    target.mShareWechatCircle = null;
    target.mGifBrowseImg = null;
    target.mAuthMessage = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the controller.
    viewScreenshots.setOnClickListener(null);
    viewScreenshots = null;
    viewLock.setOnClickListener(null);
    viewLock = null;
    viewWifiRemind.setOnClickListener(null);
    viewWifiRemind = null;
    viewWechatCircle.setOnClickListener(null);
    viewWechatCircle = null;
    viewGifCancel.setOnClickListener(null);
    viewGifCancel = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewTryRefresh.setOnClickListener(null);
    viewTryRefresh = null;
    viewReplay.setOnClickListener(null);
    viewReplay = null;
  }
}
