/*
 * ButterKnife binding for TxVideoPlayerController: it fills the controller's view fields from the
 * inflated layout and wires nine clickable views to controller methods such as shareScreenshots,
 * toggleLockScreen, continuePlay, tryRefresh and replay. A view that is both a field and a click
 * target is found once with findRequiredView and then cast to its type with castView. Each
 * clickable view is also kept in a field of this binding, so unbind can remove its listener.
 * unbind nulls the controller's fields and listeners and can run only once.
 */
package com.torsazo.omc.recommend.player.nicevideoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class TxVideoPlayerController_ViewBinding implements Unbinder {
  public TxVideoPlayerController target;

  public View screenshotsView;

  public View lockView;

  public View wifiRemindView;

  public View wechatCircleView;

  public View gifCancelView;

  public View shareQqView;

  public View shareWechatView;

  public View tryRefreshView;

  public View replayView;

  public TxVideoPlayerController_ViewBinding(final TxVideoPlayerController target, View source) {
    this.target = target;

    View view;
    // Display-only fields use findRequiredViewAsType, which fails at bind time when the id is
    // missing or the view has another type.
    target.mReplayOrError = Utils.findRequiredViewAsType(source, ViewIds.replay_or_error, "field 'mReplayOrError'", TextView.class);
    target.mLLCenterRight = Utils.findRequiredViewAsType(source, ViewIds.ll_center_right, "field 'mLLCenterRight'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing id says what
    // depends on it.
    view = Utils.findRequiredView(source, ViewIds.iv_screenshots, "field 'mScreenshots' and method 'shareScreenshots'");
    // castView reuses the view found above rather than looking the id up again; a type mismatch
    // fails here.
    target.mScreenshots = Utils.castView(view, ViewIds.iv_screenshots, "field 'mScreenshots'", ImageView.class);
    screenshotsView = view;
    // Debounced: further clicks are ignored until the main thread has run the first, so one tap
    // calls shareScreenshots once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareScreenshots();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.img_lock_vod, "field 'mLock' and method 'toggleLockScreen'");
    target.mLock = Utils.castView(view, ViewIds.img_lock_vod, "field 'mLock'", ImageView.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleLockScreen();
      }
    });
    target.mNotNetwork = Utils.findRequiredViewAsType(source, ViewIds.rl_not_network, "field 'mNotNetwork'", RelativeLayout.class);
    target.mNetworkBack = Utils.findRequiredViewAsType(source, ViewIds.network_back, "field 'mNetworkBack'", ImageView.class);
    target.mListBottom = Utils.findRequiredViewAsType(source, ViewIds.list_view_bottom, "field 'mListBottom'", RelativeLayout.class);
    target.mListTitle = Utils.findRequiredViewAsType(source, ViewIds.list_title, "field 'mListTitle'", TextView.class);
    target.mViewNumber = Utils.findRequiredViewAsType(source, ViewIds.view_number, "field 'mViewNumber'", TextView.class);
    target.mLength = Utils.findRequiredViewAsType(source, ViewIds.length, "field 'mLength'", TextView.class);
    target.mRlHelpLock = Utils.findRequiredViewAsType(source, ViewIds.rl_help_vodlock, "field 'mRlHelpLock'", RelativeLayout.class);
    // This row both fills mLLWifiRemind and calls continuePlay when tapped.
    view = Utils.findRequiredView(source, ViewIds.ll_wifi_remind, "field 'mLLWifiRemind' and method 'continuePlay'");
    target.mLLWifiRemind = Utils.castView(view, ViewIds.ll_wifi_remind, "field 'mLLWifiRemind'", LinearLayout.class);
    wifiRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continuePlay();
      }
    });
    target.mGifRecordSeek = Utils.findRequiredViewAsType(source, ViewIds.vpdn_gif_record_seek, "field 'mGifRecordSeek'", ProgressBar.class);
    target.mGifStartRecordMain = Utils.findRequiredViewAsType(source, ViewIds.gif_start_main, "field 'mGifStartRecordMain'", LinearLayout.class);
    target.mGifRecordToast = Utils.findRequiredViewAsType(source, ViewIds.vpdn_gifrecord_toast, "field 'mGifRecordToast'", LinearLayout.class);
    target.mGifRecordEndMain = Utils.findRequiredViewAsType(source, ViewIds.lgs_main, "field 'mGifRecordEndMain'", RelativeLayout.class);
    target.mVptRecordGif = Utils.findRequiredViewAsType(source, ViewIds.vpt_record_gif, "field 'mVptRecordGif'", ImageView.class);
    view = Utils.findRequiredView(source, ViewIds.lgs_share_wechat_friend_circle, "field 'mShareWechatCircle' and method 'shareWechatCircle'");
    target.mShareWechatCircle = Utils.castView(view, ViewIds.lgs_share_wechat_friend_circle, "field 'mShareWechatCircle'", LinearLayout.class);
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWechatCircle();
      }
    });
    target.mGifBrowseImg = Utils.findRequiredViewAsType(source, ViewIds.lgs_showimg, "field 'mGifBrowseImg'", ImageView.class);
    target.mAuthMessage = Utils.findRequiredViewAsType(source, ViewIds.auth_message, "field 'mAuthMessage'", TextView.class);
    // From here on the views are click targets only; no controller field holds them, so this
    // binding's fields are the only references unbind can use.
    view = Utils.findRequiredView(source, ViewIds.lgs_cancel, "method 'GifRecordCancel'");
    gifCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GifRecordCancel();
      }
    });
    // The called names, such as ShaerQQ and ShaeWechat, must match the controller's methods
    // exactly, or this class no longer compiles.
    view = Utils.findRequiredView(source, ViewIds.lgs_share_qq, "method 'ShaerQQ'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShaerQQ();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.lgs_share_wechat, "method 'ShaeWechat'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShaeWechat();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.try_refresh, "method 'tryRefresh'");
    tryRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryRefresh();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.btn_replay, "method 'replay'");
    replayView = view;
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
    // this.target is set to null just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is nulled; controller code that reads them after
    // unbind sees null.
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

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released controller.
    screenshotsView.setOnClickListener(null);
    screenshotsView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    wifiRemindView.setOnClickListener(null);
    wifiRemindView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    gifCancelView.setOnClickListener(null);
    gifCancelView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    tryRefreshView.setOnClickListener(null);
    tryRefreshView = null;
    replayView.setOnClickListener(null);
    replayView = null;
  }
}
