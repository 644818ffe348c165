package com.torsazo.sanping.master.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.dlna.CastTVActivity;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;

import logging.tree.TagLogger;
import report.sdk.core.api.client.chain.event.Reporter;
import report.sdk.core.api.client.chain.event.model.share.Action;
import report.sdk.core.api.client.chain.event.model.share.Identity;
import report.sdk.core.api.client.chain.event.model.share.Position;
import report.sdk.core.api.client.chain.event.model.share.Session;
import report.sdk.core.api.client.chain.event.node.Node;
import vendor.app.base.common.anim.AnimationHelper;
import vendor.app.base.common.callback.ActivityCallback;
import vendor.app.main.AppConfig;
import vendor.app.main.Drawables;
import vendor.app.main.Strings;
import vendor.app.main.Styles;
import vendor.app.main.ui.activity.BaseActivity;
import vendor.app.main.ui.activity.adapter.CommentListAdapter;
import vendor.app.main.ui.activity.adapter.EpisodeAdapter;
import vendor.app.main.ui.activity.adapter.EpisodeListAdapter;
import vendor.app.main.ui.activity.adapter.EpisodeRecyclerAdapter;
import vendor.app.main.ui.activity.adapter.ProgramGridAdapter;
import vendor.app.main.ui.activity.adapter.RemindAdapter;
import vendor.app.main.ui.dialog.SettingDialog;
import vendor.app.main.ui.dialog.StbMatchDialog;
import vendor.app.main.ui.dialog.model.ViewConfig;
import vendor.app.main.ui.listener.PageListener;
import vendor.app.main.ui.media.state.PlayState;
import vendor.app.main.ui.toast.ToastUtils;
import vendor.app.main.ui.util.TimeUtils;
import vendor.core.base.cast.CastManager;
import vendor.core.base.device.DeviceInfo;
import vendor.core.base.device.DeviceScanner;
import vendor.core.base.module.advert.data.AdvertData;
import vendor.core.base.module.detail.callback.DetailViewCallback;
import vendor.core.base.module.detail.comment.CommentItem;
import vendor.core.base.module.player.PlayerManager;
import vendor.core.base.module.player.control.vod.VodPlayerController;
import vendor.core.base.module.player.item.vod.VodPlayItem;
import vendor.core.base.system.NetworkUtils;
import vendor.core.base.system.SettingsStore;
import vendor.core.base.system.config.PlayerDefaults;
import logging.core.Logger;
import app.collection.StringUtils;
import vendor.core.base.util.text.TimeFormat;
import vendor.widget.immersion.bar.StatusBar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Vod 点播播放界面
 */
public class VodDetailNewActivity extends BaseActivity implements
        DetailViewCallback, PageListener, SensorEventListener, ActivityCallback {
    /**
     * Static, so shared by every instance of this activity.
     */
    public static boolean isFullScreen;
    /**
     * Static. Read when the stream is prepared (5177347) to stop playback that becomes ready in
     * the background, unless the hardware-decode flag is set.
     */
    public static boolean isPausedInBackground;
    public CommentListAdapter commentListAdapter;
    public ImageView smallPlayButton;
    public ProgramGridAdapter programGridAdapter;
    public SeekBar seekBar;
    public RecyclerView historyRecyclerView;
    public TextView subtitleText;
    public StbMatchDialog stbMatchDialog;
    public String loadingMessage;
    public TextView statusText;
    public HashMap<String, BeanTblRemindQuery> remindMap;
    public boolean netSpeedStopped;
    public LinearLayout contentLayout;
    public RelativeLayout playerLayout;
    public ImageView fullPlayButton;
    public FrameLayout videoContainer;
    public ImageView backImage;
    public ImageView advertImage;
    public ImageView lockImage;
    public View hintView;
    public LinearLayout menuLayout;
    public LinearLayout infoLayout;
    public View hintMaskView;
    public TextView advertCountdownText;
    public LinearLayout detailLayout;
    public PullToRefreshListView commentRefreshList;
    public boolean pendingNetworkRecovery;
    public TextView titleText;
    /**
     * Active advert slot. 1 and 4 suspend progress polling. On countdown ticks, 3 rotates
     * imageAdvert and 5 rotates extraImageAdvert. It is reset to 0 when a switch abandons a slot 1
     * or 4 advert.
     */
    public volatile int currentAdv;
    public TextView scoreText;
    public ImageView lockButton;
    public LinearLayout bottomInfoLayout;
    public LoadingView loadingView;
    public AdvertData imageAdvert;
    public ImageView topRightButton;
    public AdvertData extraImageAdvert;
    public VolumeControlView volumeControlView;
    public ListView commentListView;
    public StringBuffer advertCountdownBuffer;
    public LinearLayout headerBar;
    public LinearLayout toolLayout;
    public GridView fullScreenEpisodeGrid;
    public int playAttempt;
    public String playUrl;
    public LinearLayout footerBar;
    /**
     * Set on a player error and consumed by the next completion message, which is then ignored.
     */
    public boolean errorOccurred;
    public BeanRecommendProgram recommendProgram;
    public Runnable pendingTask;
    public PlayerSpeedView speedView;
    public TextView commentCountText;
    public Context context;
    public int networkChangeCount;
    public boolean isPrepared;
    public ImageView shareImage;
    public ImageView downloadImage;
    public String episodeIndex;
    public boolean episodeIsId;
    public LinearLayout speedLayout;
    public ImageView smallCollectIcon;
    public BeanProgram program;
    public ImageView bottomRightButton;
    public FrameLayout playerFrame;
    public VodPlayItem playItem;
    public TextView fullTimeText;
    public ImageView menuImage;
    public TextView smallTimeText;
    public ImageView moreImage;
    public VodPlayerController playerController;
    public ImageView backButton;
    public IjkVideoView videoView;
    public HashMap<String, BeanTblVodFavQuery> favMap;
    public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;
    public TextView ratingText;
    public ArrayList<BeanProgramItem> programItems;
    public ImageView fullscreenButton;
    public TextView descriptionText;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public ImageView largeCollectIcon;
    public ImageView coverImage;
    public RemindAdapter remindAdapter;
    public ImageView posterImage;
    public GridView episodeGrid;
    public EpisodeAdapter episodeAdapter;
    public EpisodeListAdapter episodeListAdapter;
    public LinearLayout titleLayout;
    public LinearLayout bottomLayout;
    public EpisodeRecyclerAdapter episodeRecyclerAdapter;
    public ImageView volumeImage;
    public SettingDialog settingDialog;
    public LinearLayout smallWindowLayout;
    public List<CommentItem> comments;
    public List<GridView> gridViews = new ArrayList<>();
    public boolean isLocked = false;
    /**
     * Comment refresh period in milliseconds, parsed with Integer.parseInt.
     */
    public String refreshDuration = "60000";
    public String commentCount = "50";
    public boolean isDetailReady = false;
    public boolean isCollected;
    public String categoryId;
    /**
     * 1 after a completion, reset to 0 by the next start. It lets that start skip the network
     * check.
     */
    public int playCompleted;
    public String privateUrlType;
    public boolean historyLoaded;
    /**
     * Set after one 2000 ms wait for history, so the next 4662 plays without it.
     */
    public boolean historyWaited;
    /**
     * One-shot: when set, the stream is paused right after prepare and the flag is cleared.
     */
    public boolean pauseOnPrepared;
    public boolean controllerReady;
    public boolean playFailed;
    public boolean replayingFromStart;
    public boolean playingNext;
    public boolean isSwitching;
    public boolean isGatewayMode;
    public String sourceId;
    public boolean stbInfoReceived;
    public String localPath;
    public String currentPositionText;
    public boolean controlsEnabled;
    public ViewConfig viewConfig;
    /**
     * Seconds left in the advert countdown, decremented once per 4933 tick.
     */
    public int advertRemaining;
    /**
     * true: 广告正在播放
     */
    public volatile boolean advPlaying;
    public volatile boolean networkChecked;
    public volatile boolean advWaiting;
    public volatile boolean skipNetworkCheck;
    public boolean nextRequested;
    public int advertImageIndex;
    /**
     * Ticks until the next image-advert change. The change happens when this reaches -1.
     */
    public int advertImageTicks;
    public String durationText;

    /**
     * Single dispatcher for UI, player, advert, network and database messages. Most cases return.
     * Self-repeating cases remove their own queued copies before rescheduling, so at most one copy
     * is pending.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 4660:
                headerBar.setVisibility(View.GONE);
                footerBar.setVisibility(View.GONE);
                volumeControlView.setVisibility(View.GONE);
                speedView.setVisibility(View.GONE);
                // While locked, the left panel stays visible; everything else hides.
                if (!isLocked) {
                    leftPanel.setVisibility(View.INVISIBLE);
                }
                rightPanel.setVisibility(View.INVISIBLE);
                if (isFullScreen) {
                    StatusBar.Builder builder = StatusBar.builder();
                    builder.setFullScreen(true);
                    builder.bind(this).apply();
                    if (!isLocked) {
                        leftPanel.setAnimation(AnimationHelper.slideOutLeft());
                    }
                    rightPanel.setAnimation(AnimationHelper.slideOutRight());
                }
                headerBar.setAnimation(AnimationHelper.slideOutTop());
                footerBar.setAnimation(AnimationHelper.slideOutBottom());
                return;
            case 4661:
                if (commentListAdapter == null) {
                    commentListAdapter = new CommentListAdapter(context);
                    commentListView.setAdapter(commentListAdapter);
                }
                commentListAdapter.setData(comments);
                commentCountText.setText(comments.size() + "\u6761\u8bc4\u8bba");
                commentListAdapter.notifyDataSetChanged();
                return;
            case 4662:
                {
                    if (AppConfig.useNewStyle) {
                        applyNewStyle();
                    } else {
                        applyOldStyle();
                    }
                    // Playback from a local path is never restarted by this message.
                    if (!StringUtils.isEmpty(localPath)) {
                        return;
                    }
                    VodPlayerController controller = this.playerController;
                    if (controller != null && controller.isPlaying()) {
                        this.playerController.stop();
                    }
                    setLoadingVisible(false);
                    VodPlayItem item = this.playItem;
                    // An item that already has a history position plays as it is, without being
                    // rebuilt.
                    if (item != null && item.getHistoryPosition() != 0) {
                        play();
                        return;
                    }
                    if (historyLoaded) {
                        HashMap<String, ArrayList<BeanTblHistoryQuery>> history = this.historyMap;
                        if (history != null && history.containsKey(this.program.programId)) {
                            // Only the first history record for the program is used.
                            BeanTblHistoryQuery query = this.historyMap.get(this.program.programId).get(0);
                            this.playItem = new VodPlayItem(this.program, programItems, false, query);
                            String index = this.episodeIndex;
                            // Null, empty and "-1" all mean no requested episode. Otherwise
                            // episodeIsId picks a lookup by ID or a numeric index; Integer.valueOf
                            // throws NumberFormatException on non-numeric text.
                            if (index != null && !index.equals("-1") && !StringUtils.isEmpty(this.episodeIndex)) {
                                if (this.episodeIsId) {
                                    VodPlayItem current = this.playItem;
                                    current.setEpisodeIndex(VodPlayItem.findEpisodeIndex(current.getEpisodes(), this.episodeIndex));
                                } else {
                                    this.playItem.setEpisodeIndex(Integer.valueOf(this.episodeIndex).intValue());
                                }
                            }
                            PlayerManager.getInstance().setPlayItem(this.playItem);
                            play();
                            return;
                        }
                        // History is loaded but has no record for this program, so the item is
                        // built with the flag true and no history record.
                        this.playItem = new VodPlayItem(this.program, programItems, true, null);
                        String index = this.episodeIndex;
                        if (index != null && !index.equals("-1") && !StringUtils.isEmpty(this.episodeIndex)) {
                            if (this.episodeIsId) {
                                VodPlayItem current = this.playItem;
                                current.setEpisodeIndex(VodPlayItem.findEpisodeIndex(current.getEpisodes(), this.episodeIndex));
                            } else {
                                this.playItem.setEpisodeIndex(Integer.valueOf(this.episodeIndex).intValue());
                            }
                        }
                        PlayerManager.getInstance().setPlayItem(this.playItem);
                        play();
                        return;
                    }
                    if (historyWaited) {
                        this.playItem = new VodPlayItem(this.program, programItems, true, null);
                        String index = this.episodeIndex;
                        if (index != null && !index.equals("-1") && !StringUtils.isEmpty(this.episodeIndex)) {
                            if (this.episodeIsId) {
                                VodPlayItem current = this.playItem;
                                current.setEpisodeIndex(VodPlayItem.findEpisodeIndex(current.getEpisodes(), this.episodeIndex));
                            } else {
                                this.playItem.setEpisodeIndex(Integer.valueOf(this.episodeIndex).intValue());
                            }
                        }
                        PlayerManager.getInstance().setPlayItem(this.playItem);
                        play();
                        return;
                    }
                    // History not loaded yet: wait once, then play without it
                    handler.sendEmptyMessageDelayed(4662, 2000L);
                    historyWaited = true;
                    return;
                }
            case 4663:
                {
                    // Polls every 50 ms until the view reports a non-zero position, and only then
                    // seeks.
                    if (this.videoView.getCurpos() == 0L) {
                        handler.sendEmptyMessageDelayed(4663, 50L);
                        return;
                    }
                    if (advPlaying) {
                        return;
                    }
                    VodPlayItem item = this.playItem;
                    // Resumes only when more than 5000 ms would remain after the history position.
                    // For example, duration 600000 with history 597000 leaves 3000 ms, so there is
                    // no seek.
                    if (item != null && item.getHistoryPosition() != 0 && this.playItem.getDuration() - this.playItem.getHistoryPosition() > 5000L) {
                        VodPlayItem current = this.playItem;
                        current.seekTo(this.videoView, current.getHistoryPosition());
                        // The resume tip is not shown when the item is replaying from the start.
                        if (!replayingFromStart) {
                            showTip(context, (String) getText(Strings.vod_last_position), TimeFormat.formatDuration(this.playItem.getHistoryPosition()));
                            return;
                        }
                    }
                    return;
                }
            case 4664:
                {
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("rcmdata", recommendProgram);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
            case 4665:
                Logger.debug("MarkTaylor", (Object) "==========MSG_SENSOR_CHANGE_SCREEN_ORIENTATION");
                // Drops queued copies, so several pending requests toggle the orientation only
                // once.
                handler.removeMessages(4665);
                if (isFullScreen) {
                    exitFullScreen();
                    break;
                }
                smallWindowLayout.setVisibility(View.GONE);
                enterFullScreen();
                break;
            case 4672:
                {
                    // Ignored until controls are enabled.
                    if (!controlsEnabled) {
                        return;
                    }
                    headerBar.setVisibility(View.VISIBLE);
                    footerBar.setVisibility(View.VISIBLE);
                    if (isFullScreen) {
                        lockButton.setVisibility(View.VISIBLE);
                        topRightButton.setVisibility(View.VISIBLE);
                        bottomRightButton.setVisibility(View.VISIBLE);
                    }
                    // Re-arms auto-hide, so the controls disappear 8000 ms after the last show.
                    handler.removeMessages(4660);
                    handler.sendEmptyMessageDelayed(4660, 8000L);
                    return;
                }
            case 4673:
                // Only the lock button hides here, and only while locked.
                if (isLocked) {
                    lockButton.setVisibility(View.INVISIBLE);
                    lockButton.setAnimation(AnimationHelper.slideOutLeft());
                }
                return;
            case 4674:
                controllerReady = true;
                playFailed = false;
                handler.removeMessages(4674);
                return;
            case 4675:
                if (this.playerController != null) {
                    if (StringUtils.isEmpty(localPath) && this.playerController.isPlaying()) {
                        this.playerController.pause();
                        smallPlayButton.setImageResource(Drawables.player_play);
                        fullPlayButton.setImageResource(Drawables.player_play);
                    }
                    checkPlayerState();
                    // Only a connected network in gateway mode reconnects. Every other case,
                    // including a connected network outside gateway mode, takes the offline path
                    // when nothing is playing from a local path.
                    if (NetworkUtils.isConnected() && this.isGatewayMode) {
                        reconnectGateway();
                    } else {
                        Logger.debug("tomsen",
                                (Object) "Live wifi\u548c\u79fb\u52a8\u7f51\u7edc\u5747\u65ad\u5f00~");
                        if (StringUtils.isEmpty(localPath)) {
                            handleNetworkLost();
                            showOfflineView();
                        }
                    }
                    // Saves seek-bar progress in milliseconds, as a string, whichever branch ran
                    // above.
                    savePosition("" + seekBar.getProgress());
                }
                return;
            case 4676:
                if (this.playItem != null) {
                    updateTimes();
                }
                return;
            case 4678:
                {
                    if (NetworkUtils.isConnected()) {
                        // On a connected non-Wi-Fi network, playback is paused. In gateway mode
                        // the case then returns after reconnecting, without marking the check done
                        // or starting playback.
                        if (!NetworkUtils.isWifi() && this.playItem != null) {
                            TagLogger.tag("VodDetailNewActivity")
                                    .debug("---MSG_WIFI_CHECK---\u6682\u505c\u72b6\u6001", new Object[0]);
                            setPaused(true);
                            if (this.isGatewayMode) {
                                reconnectGateway();
                                return;
                            }
                        }
                    } else {
                        Logger.debug("tomsen",
                                (Object) "Live wifi\u548c\u79fb\u52a8\u7f51\u7edc\u5747\u65ad\u5f00~");
                        handleNetworkLost();
                    }
                    // networkChecked makes the start that follows (7274501) run
                    // checkNetworkBeforePlay first.
                    networkChecked = true;
                    handler.sendEmptyMessage(7274501);
                    return;
                }
            case 4679:
                {
                    handler.removeMessages(4679);
                    loadComments(commentCount);
                    // Reschedules itself. refreshDuration is in milliseconds, so the default
                    // "60000" reloads comments with count "50" every 60 s. Integer.parseInt throws
                    // NumberFormatException if the value is not a whole number.
                    handler.sendEmptyMessageDelayed(4679, Integer.parseInt(refreshDuration));
                    return;
                }
            case 4680:
                if (advWaiting) {
                    Logger.warn("\u5e7f\u544a\u8d85\u65f6 \u64ad\u653e\u89c6\u9891");
                    handler.sendEmptyMessage(4680);
                    // The timeout acts only while advWaiting is set; the re-sent 4680 finds it
                    // cleared unless it was set again. Pending starts are removed before one is
                    // sent, so only one start is queued.
                    advWaiting = false;
                    handler.removeMessages(7274501);
                    handler.sendEmptyMessage(7274501);
                }
                return;
            case 4683:
                {
                    handler.removeMessages(4683);
                    if (this.videoView.isPlaying()) {
                        return;
                    }
                    // Polls once a second until the video plays, then stops.
                    handler.sendEmptyMessageDelayed(4683, 1000L);
                    return;
                }
            case 4684:
                handler.removeMessages(4684);
                loadingView.setText(isPrepared ? loadingMessage : getString(Strings.player_preparing));
                return;
            case 4685:
                {
                    handler.removeMessages(4685);
                    updateNetSpeed();
                    // Repeats every 2000 ms until netSpeedStopped is set.
                    if (netSpeedStopped) {
                        return;
                    }
                    handler.sendEmptyMessageDelayed(4685, 2000L);
                    return;
                }
            case 4702:
                if (this.isGatewayMode) {
                    reconnectGateway();
                }
                return;
            case 4864:
                {
                    BaseAdapter adapter = programGridAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 4933:
                {
                    // Advert countdown, one tick per second
                    handler.removeMessages(4933);
                    if (advertRemaining > 0) {
                        // The buffer is rebuilt each tick, so the text shows only the current
                        // count and does not accumulate.
                        advertCountdownBuffer = null;
                        if (advertCountdownBuffer == null) {
                            advertCountdownBuffer = new StringBuffer();
                        }
                        advertCountdownBuffer.append("\u5e7f\u544a\u5269\u4f59" + advertRemaining);
                        advertCountdownText.setText(advertCountdownBuffer.toString());
                        // Decremented after display. Starting at 5, the text shows 5, 4, 3, 2, 1,
                        // and the zero text appears one tick later when the countdown ends.
                        advertRemaining--;
                        if (currentAdv == 3) {
                            advertImageTicks--;
                            // Ticks come once per second. The image advances on the tick where
                            // advertImageTicks reaches -1. The count is not reset here, so with 2
                            // left the next image appears three ticks later and this branch makes
                            // no further change.
                            if (advertImageTicks + 1 == 0) {
                                this.advertImageIndex++;
                                ArrayList<AdvDataList> items = imageAdvert.items;
                                if (items != null) {
                                    int size = items.size();
                                    int index = this.advertImageIndex;
                                    // The index is bounds-checked and an empty creativeUrl is
                                    // skipped, so running past the last image, or hitting a blank
                                    // entry, keeps the current image.
                                    if (size > index && !TextUtils.isEmpty(imageAdvert.items.get(index).creativeUrl)) {
                                        loadImage(imageAdvert.items.get(this.advertImageIndex).creativeUrl, advertImage);
                                        advertImage.setTag(imageAdvert.items.get(this.advertImageIndex));
                                    }
                                }
                            }
                        }
                        if (currentAdv == 5) {
                            advertImageTicks--;
                            if (advertImageTicks + 1 == 0) {
                                this.advertImageIndex++;
                                ArrayList<AdvDataList> items = extraImageAdvert.items;
                                if (items != null) {
                                    int size = items.size();
                                    int index = this.advertImageIndex;
                                    if (size > index && !TextUtils.isEmpty(extraImageAdvert.items.get(index).creativeUrl)) {
                                        loadImage(extraImageAdvert.items.get(this.advertImageIndex).creativeUrl, advertImage);
                                        advertImage.setTag(extraImageAdvert.items.get(this.advertImageIndex));
                                    }
                                }
                            }
                        }
                        handler.sendEmptyMessageDelayed(4933, 1000L);
                        return;
                    }
                    TextView countdownView = advertCountdownText;
                    if (countdownView != null) {
                        countdownView.setText("\u5e7f\u544a\u5269\u4f590");
                    }
                    // At zero, slot 4 (while an advert plays) and slot 5 finish through the
                    // completion message 5177351 and return. Other slots fall through to hide the
                    // advert view.
                    if (advPlaying && currentAdv == 4) {
                        handler.sendEmptyMessage(5177351);
                        return;
                    }
                    if (currentAdv == 5) {
                        handler.sendEmptyMessage(5177351);
                        return;
                    }
                    // Slots 1 and 3 stop the player and start the main content directly. Slot 1
                    // also re-enables the seek bar that 4934 mode 1 disabled.
                    if (currentAdv == 1) {
                        advWaiting = false;
                        if (this.playerController.isPlaying()) {
                            this.playerController.pause();
                            this.playerController.stop();
                        }
                        seekBar.setEnabled(true);
                        handler.removeMessages(7274501);
                        handler.sendEmptyMessage(7274501);
                        TagLogger.tag("MarkTaylor").info("====mCurrentAdv == 1 ====");
                    } else if (currentAdv == 3) {
                        advWaiting = false;
                        if (this.playerController.isPlaying()) {
                            this.playerController.pause();
                            this.playerController.stop();
                        }
                        handler.removeMessages(7274501);
                        handler.sendEmptyMessage(7274501);
                        TagLogger.tag("MarkTaylor")
                                .info("====mCurrentAdv == 3==//\u64ad\u653e\u524d\u56fe\u7247\u5e7f\u544a==");
                    }
                    showAdvertView(false, 0);
                    setAdvertControls(false, false, false, true);
                    return;
                }
            case 4934:
                {
                    // arg1 selects the advert control layout. 1 also disables seeking; 4 and 5
                    // toggle the detail view; 6 acts only for slot 2 or 3 while an advert plays; 8
                    // refreshes the countdown text. Other values do nothing.
                    int mode = message.arg1;
                    if (mode == 1) {
                        SeekBar bar = seekBar;
                        if (bar != null) {
                            bar.setEnabled(false);
                        }
                        setAdvertControls(true, false, true, true);
                        return;
                    }
                    if (mode == 2) {
                        setAdvertControls(false, false, false, false);
                        return;
                    }
                    if (mode == 3) {
                        setAdvertControls(false, true, false, false);
                        return;
                    }
                    if (mode == 4) {
                        showAdvertDetail(false);
                        return;
                    }
                    if (mode == 5) {
                        showAdvertDetail(true);
                        return;
                    }
                    if (mode == 6) {
                        if (advPlaying) {
                            if (currentAdv == 2) {
                                showAdvertDetail(true);
                                return;
                            }
                            if (currentAdv == 3) {
                                showAdvertDetail(false);
                                return;
                            }
                        }
                        return;
                    }
                    if (mode == 7) {
                        setAdvertControls(true, false, true, false);
                        return;
                    }
                    if (mode == 8) {
                        TextView countdownView = advertCountdownText;
                        if (countdownView != null) {
                            countdownView.setText("\u5e7f\u544a\u5269\u4f59" + advertRemaining);
                            return;
                        }
                    }
                    return;
                }
            case 8193:
                clearHeader();
                showHeaderLoading();
                loadHeaderData();
                return;
            case 8194:
                onHeaderLoaded();
                return;
            case 8195:
                {
                    String position = (String) message.obj;
                    Logger.debug("VodDetailNewActivity", (Object) ("mFooterSeekBar setProgress:" + position));
                    currentPositionText = position;
                    Logger.info("test", "position1: " + TimeUtils.toMillis(position) + " position: " + position);
                    seekBar.setProgress(TimeUtils.toMillis(position));
                    fullTimeText.setText(position + "/" + durationText);
                    smallTimeText.setText(position + "/" + durationText);
                    // A position update cancels the pending controller poll. That poll reschedules
                    // itself only when handled, so it stays stopped until 5177346 is sent again.
                    if (handler.hasMessages(5177346)) {
                        handler.removeMessages(5177346);
                    }
                    return;
                }
            case 983045:
                if (message.arg1 == 12517377) {
                    ToastUtils.showInfo(getResources().getString(Strings.ott_not_support));
                }
                return;
            case 1046675:
                networkChangeCount++;
                // Loss is handled exactly on the fifth change event. Later events do not repeat it
                // until 1046676 resets the count.
                if (networkChangeCount == 5) {
                    handleNetworkLost();
                }
                return;
            case 1046676:
                networkChangeCount = 0;
                // Recovery resumes playback only if a loss left pendingNetworkRecovery set. The
                // flag is cleared after resuming.
                if (pendingNetworkRecovery) {
                    resumeAfterNetworkRecovery();
                    pendingNetworkRecovery = false;
                }
                return;
            case 5177346:
                {
                    Logger.info("Rover.c", "MSG_CONTROLLER_UPDATE");
                    handler.removeMessages(5177346);
                    // While a slot 1 or 4 advert plays, polling stops and is not rescheduled. The
                    // next prepare (5177347) starts it again.
                    if (advPlaying && (currentAdv == 1 || currentAdv == 4)) {
                        return;
                    }
                    this.playerController.refreshProgress();
                    this.playerController.isPlaying();
                    handler.sendEmptyMessageDelayed(5177346, 1000L);
                    return;
                }
            case 5177347:
                {
                    isPrepared = true;
                    TagLogger.tag("ron").debug("  " + advPlaying + "   " + currentAdv + " MSG_CONTROLLER_INITDATE", new Object[0]);
                    // With the hardware-decode flag off, a stream that becomes ready while the
                    // activity is paused in the background is stopped, not started.
                    if (!SettingsStore.getFlag("player.hardware.decode.fujian") && isPausedInBackground) {
                        TagLogger.tag("VodDetailNewActivity").debug("Already paused", new Object[0]);
                        if (this.videoView != null) {
                            this.playerController.pause();
                            this.playerController.stop();
                            setPlayState(false);
                        }
                        return;
                    }
                    if (StringUtils.isEmpty(localPath)) {
                        setLoadingVisible(true);
                    }
                    // Slots 1 and 4 start the countdown. Slot 3 neither counts down nor starts the
                    // player here. Any other state starts the main content and checks for a
                    // history seek 100 ms later.
                    if (advPlaying && (currentAdv == 1 || currentAdv == 4 || currentAdv == 3)) {
                        if (advPlaying && currentAdv == 1) {
                            handler.sendEmptyMessage(4933);
                        } else if (advPlaying && currentAdv == 4) {
                            handler.sendEmptyMessage(4933);
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(4663, 100L);
                        this.playerController.start();
                    }
                    // Progress polling starts one second after prepare. Controls auto-hide after
                    // 5000 ms, shorter than the 8000 ms used when the user shows them.
                    handler.sendEmptyMessageDelayed(5177346, 1000L);
                    handler.removeMessages(4660);
                    handler.sendEmptyMessageDelayed(4660, 5000L);
                    // One-shot: the stream is paused right after prepare if it is playing, then
                    // the flag is cleared.
                    if (pauseOnPrepared) {
                        VodPlayerController controller = this.playerController;
                        if (controller != null && controller.isPlaying()) {
                            this.playerController.pause();
                        }
                        pauseOnPrepared = false;
                        smallPlayButton.setImageResource(Drawables.player_play);
                        fullPlayButton.setImageResource(Drawables.player_play);
                    } else {
                        smallPlayButton.setImageResource(Drawables.player_pause);
                        fullPlayButton.setImageResource(Drawables.player_pause);
                    }
                    if (AppConfig.useNewStyle) {
                        applyNewStyle();
                    } else {
                        applyOldStyle();
                    }
                    refreshHeader();
                    refreshEpisodes();
                    refreshButtons();
                    refreshFooter();
                    refreshPanels();
                    handler.sendEmptyMessage(4674);
                    playingNext = false;
                    isSwitching = false;
                    // Play events are reported only for main content, never for an advert. Code
                    // "02" carries the resume position; "01" reports a start from 0.
                    if (advPlaying) {
                        return;
                    }
                    VodPlayItem item = this.playItem;
                    if (item != null && item.getHistoryPosition() > 0) {
                        reportPlayEvent("02", "" + this.playItem.getHistoryPosition(), "01");
                        Logger.log(2, "ron",
                                "vod \u6b63\u5e38\u64ad\u653e \u5f00\u59cb\u64ad\u653e\u5668\u5386\u53f2\u8bb0\u5f55\u6570\u636e\u91c7\u96c6");
                        return;
                    }
                    Logger.log(2, "ron",
                            "vod \u6b63\u5e38\u64ad\u653e \u5f00\u59cb\u64ad\u653e\u5668\u6570\u636e\u91c7\u96c6");
                    reportPlayEvent("01", "0", "01");
                    return;
                }
            case 5177350:
                {
                    Logger.info("test", "MSG_CONTROLLER_ONERROR");
                    errorOccurred = true;
                    // Gateway playback has no backup-address retry, so a failure goes straight to
                    // the error display.
                    if (AppConfig.playMode.equals("5") && this.playItem.getPlayType() == 5) {
                        Logger.info("test", "\u7f51\u5173\u64ad\u653e");
                        playFailed = true;
                        // An error during an advert does not count as a playback failure. If
                        // finishAdvert returns false, handling stops. Otherwise the advert flag is
                        // cleared and the error path continues.
                        if (advPlaying) {
                            playFailed = false;
                            if (!finishAdvert()) {
                                return;
                            }
                            advPlaying = false;
                        }
                        if (!this.playerController.isPlaying()) {
                            ToastUtils.show(getString(Strings.no_play));
                            VodPlayerController controller = this.playerController;
                            if (controller != null) {
                                controller.stop();
                                setPlayState(false);
                            }
                        }
                        if (AppConfig.useNewStyle) {
                            applyNewStyle();
                        } else {
                            applyOldStyle();
                        }
                        refreshHeader();
                        refreshEpisodes();
                        refreshButtons();
                        refreshFooter();
                        refreshPanels();
                        return;
                    }
                    String backupUrl = getBackupUrl(playUrl);
                    // The backup address is tried only when playAttempt is 0 and a backup exists.
                    // playUrl is overwritten with it; playAttempt is not changed here.
                    if (playAttempt == 0 && !TextUtils.isEmpty(backupUrl)) {
                        Logger.info("test", "\u4f7f\u7528\u5907\u7528\u5730\u5740");
                        playFailed = false;
                        playUrl = backupUrl;
                        startPlayback(true);
                        return;
                    }
                    playFailed = true;
                    if (advPlaying) {
                        playFailed = false;
                        if (!finishAdvert()) {
                            return;
                        }
                        advPlaying = false;
                    }
                    if (!this.playerController.isPlaying()) {
                        ToastUtils.show(getString(Strings.no_play));
                        VodPlayerController controller = this.playerController;
                        if (controller != null) {
                            controller.stop();
                            setPlayState(false);
                        }
                    }
                    if (AppConfig.useNewStyle) {
                        applyNewStyle();
                    } else {
                        applyOldStyle();
                    }
                    refreshHeader();
                    refreshEpisodes();
                    refreshButtons();
                    if (advPlaying) {
                        finishAdvert();
                    }
                    refreshFooter();
                    refreshPanels();
                    return;
                }
            case 5177351:
                {
                    // 5177350 sets errorOccurred. The first completion after it is swallowed here
                    // and clears the flag, so a failed stream neither advances to the next episode
                    // nor reports a finish.
                    if (errorOccurred) {
                        Logger.info("test", "return");
                        errorOccurred = false;
                        return;
                    }
                    Logger.info("test", "return: " + PlayState.describe(this));
                    Logger.info("test", "MSG_CONTROLLER_ONCOMPLETE");
                    VodPlayerController controller = this.playerController;
                    if (controller != null && controller.isPlaying()) {
                        this.playerController.stop();
                    }
                    if (!finishAdvert()) {
                        return;
                    }
                    advPlaying = false;
                    if (!SettingsStore.getFlagOrDefault("player.hardware.decode.fujian", PlayerDefaults.hardwareDecode)) {
                        if (replayingFromStart) {
                            replayingFromStart = false;
                        }
                        if (playingNext) {
                            playingNext = false;
                        }
                        if (isSwitching) {
                            isSwitching = false;
                        }
                    }
                    recordProgress();
                    VodPlayItem item = this.playItem;
                    if (item != null && item.hasNext()) {
                        VodPlayerController current = this.playerController;
                        if (current != null && current.isPlaying()) {
                            this.playerController.stop();
                        }
                        if ("5".equals(AppConfig.playMode)) {
                            // In play mode "5", a finish before 15000 ms of progress does not end
                            // the episode. The same item replays from the start with URL type 1,
                            // and replayingFromStart stops the resume tip. For example, ending at
                            // 12000 ms replays; ending at 40000 ms moves to the next episode.
                            if (seekBar.getProgress() < 15000) {
                                replayingFromStart = true;
                                this.playItem.setUrlType(1);
                                DPrivateUrl firstUrl = this.playItem.getCurrentItem().privateUrl;
                                DPrivateUrl secondUrl = this.playItem.getCurrentItem().privateUrl;
                                String urlType = String.valueOf(1);
                                secondUrl.urlType = urlType;
                                firstUrl.urlType = urlType;
                                privateUrlType = urlType;
                                drm();
                                Logger.info("test", "drm()!");
                            } else {
                                this.playItem.moveToNext();
                                playingNext = true;
                                BeanProgramItem programItem = this.playItem.getCurrentItem();
                                if (!isBlocked(this.playItem.getEpisodes(), programItem)) {
                                    selectEpisode(this.playItem.getEpisodeIndex());
                                    showTip(context, "\u5373\u5c06\u64ad\u653e\uff1a", this.playItem.getTitle());
                                }
                            }
                        } else {
                            this.playItem.moveToNext();
                            playingNext = true;
                            nextRequested = false;
                            BeanProgramItem programItem = this.playItem.getCurrentItem();
                            if (!isBlocked(this.playItem.getEpisodes(), programItem)) {
                                drm();
                                Logger.info("test", "drm()!");
                                showTip(context, "\u5373\u5c06\u64ad\u653e\uff1a", this.playItem.getTitle());
                            }
                        }
                    } else {
                        if (isFullScreen) {
                            exitFullScreen();
                        }
                        smallPlayButton.setImageResource(Drawables.player_play);
                        fullPlayButton.setImageResource(Drawables.player_play);
                        ToastUtils.showInfo(getResources().getString(Strings.vod_play_finish));
                    }
                    // Set after every completion, so the next start (7274501) skips the network
                    // check once. 7274501 resets it to 0.
                    playCompleted = 1;
                    if (this.playItem != null) {
                        reportPlayEvent("06", "" + this.playItem.getDuration(), "01");
                    }
                    return;
                }
            case 5177356:
                hintView.setVisibility(View.GONE);
                hintMaskView.setVisibility(View.GONE);
                return;
            case 5177358:
                {
                    VodPlayerController controller = this.playerController;
                    if (controller != null) {
                        if (controller.isPlaying()) {
                            this.playerController.pause();
                        }
                        // Progress is recorded before the player stops, while the position is
                        // still available.
                        recordProgress();
                        this.playerController.stop();
                        setLoadingVisible(false);
                    }
                    // A switch during a slot 1 or 4 advert abandons it. currentAdv 0 then marks no
                    // active slot.
                    if (advPlaying && (currentAdv == 1 || currentAdv == 4)) {
                        advPlaying = false;
                        currentAdv = 0;
                    }
                    drm();
                    return;
                }
            case 5177359:
                if (StringUtils.isEmpty(localPath)) {
                    setLoadingVisible(true);
                }
                return;
            case 5177360:
                if (StringUtils.isEmpty(localPath)) {
                    setLoadingVisible(false);
                }
                if (this.playerController.getCurrentPosition() > 0L && this.playerController.getSeekPosition() > 0L) {
                    long abs = Math.abs(this.playerController.getSeekPosition() - this.playerController.getCurrentPosition());
                    int compare = abs < 3000L ? -1 : abs == 3000L ? 0 : 1;
                }
                return;
            case 7274501:
                showAdvertView(false, 0);
                setAdvertControls(false, false, false, false);
                // Outside a completion, a start with networkChecked set calls
                // checkNetworkBeforePlay and clears the flag instead of playing. skipNetworkCheck
                // lets one such start through and is cleared when used.
                if (playCompleted != 1) {
                    if (networkChecked && !skipNetworkCheck) {
                        checkNetworkBeforePlay(true);
                        networkChecked = false;
                        return;
                    }
                    skipNetworkCheck = false;
                }
                playCompleted = 0;
                // AppConfig.gatewayPlaying records which path started, gateway or IP.
                if (AppConfig.playMode.equals("5") && this.playItem.getPlayType() == 5) {
                    startGatewayPlay(this.playItem.getCurrentItem().gatewayId, this.playItem.getCurrentItem().gatewayUrl);
                    AppConfig.gatewayPlaying = true;
                    TagLogger.tag("MarkTaylor").info("\u7f51\u5173\u64ad\u653e");
                } else {
                    AppConfig.gatewayPlaying = false;
                    startIpPlay();
                    TagLogger.tag("MarkTaylor").info("IP\u64ad\u653e");
                }
                prepareUI();
                scheduleUpdates();
                return;
            case 9371665:
                {
                    stbInfoReceived = true;
                    List<DeviceInfo> list = DeviceScanner.getInstance().getDevices();
                    if (list != null && list.size() > 0) {
                        Iterator<DeviceInfo> iterator = list.iterator();
                        int matched;
                        while (true) {
                            if (!iterator.hasNext()) {
                                matched = 0;
                                break;
                            }
                            DeviceInfo device = iterator.next();
                            // A saved STB address is kept if any scanned device has it. Otherwise
                            // the first scanned device becomes the saved one. An empty scan leaves
                            // the setting unchanged and sends no match request.
                            if (SettingsStore.getString("stb_ip").equals(device.getIp())) {
                                matched = 1;
                                break;
                            }
                        }
                        if (matched == 0) {
                            SettingsStore.putString("stb_ip", list.get(0).getIp());
                        }
                        Logger.debug("tomsenSTB", (Object) (">>>ip: " + SettingsStore.getString("stb_ip")));
                        StbMatchDialog.match(context, handler, 1, SettingsStore.getString("stb_ip"));
                        return;
                    }
                    return;
                }
            case 9371744:
                ToastUtils.show(getResources().getString(Strings.share_success));
                requestUserInfo((userId, userName) -> {
                    Node root = Reporter.with(this).newTrace().begin(Session.create());
                    Identity.Entry identity = Identity.of(userId, userName);
                    root.add(identity);
                    Node identityNode = (Identity.Entry) identity;
                    Action action = Action.share();
                    identityNode.add(action);
                    Node actionNode = (Action) action;
                    // Position is in whole seconds by integer division: progress 125400 ms gives
                    // 125.
                    Position.Entry position = Position.at(seekBar.getProgress() / 1000);
                    actionNode.add(position);
                    ((Position) position).submit();
                });
                return;
            case 9371746:
                ToastUtils.show(getResources().getString(Strings.program_error));
                return;
            case 9371747:
                ToastUtils.show(getResources().getString(Strings.share_fail));
                return;
            case 9371760:
                ToastUtils.show(getResources().getString(Strings.pull_success));
                requestUserInfo((userId, userName) -> {
                    Node root = Reporter.with(this).newTrace().begin(Session.create());
                    Identity.Entry identity = Identity.of(userId, userName);
                    root.add(identity);
                    Node identityNode = (Identity.Entry) identity;
                    Action action = Action.pull();
                    identityNode.add(action);
                    Node actionNode = (Action) action;
                    Position.Entry position = Position.at(seekBar.getProgress() / 1000);
                    actionNode.add(position);
                    ((Position) position).submit();
                });
                return;
            case 9371762:
                ToastUtils.show(getResources().getString(Strings.no_program_share));
                return;
            case 9371763:
                ToastUtils.show(getResources().getString(Strings.pull_fail));
                return;
            case 9371764:
                handler.removeMessages(9371764);
                // Timeout for the match reply. If 9371665 has not arrived, the dialog closes and
                // the user is asked to match.
                if (!stbInfoReceived) {
                    Logger.debug("tomsenSTB",
                            (Object) "\u672a\u6536\u5230\u673a\u9876\u76d2\u5339\u914d\u4fe1\u606f\uff01");
                    StbMatchDialog dialog = stbMatchDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ToastUtils.showNotice(getResources().getString(Strings.please_match_stb));
                }
                return;
            case 9991764:
                if (CastManager.getInstance().isConnected() && this.playItem != null) {
                    CastTVActivity.start(this, AppConfig.castSource);
                }
                return;
            case 11468801:
                this.historyMap = (HashMap) message.obj;
                historyLoaded = true;
                // One EpisodeAdapter backs both the normal and the full-screen grid, so one
                // history update refreshes both. The adapters are created only on the first
                // history result.
                if (episodeAdapter == null) {
                    episodeAdapter = new EpisodeAdapter(context, viewConfig);
                    episodeGrid.setAdapter(episodeAdapter);
                    fullScreenEpisodeGrid.setAdapter(episodeAdapter);
                }
                episodeAdapter.setHistory(this.historyMap);
                episodeAdapter.notifyDataSetChanged();
                if (episodeRecyclerAdapter == null) {
                    episodeRecyclerAdapter = new EpisodeRecyclerAdapter(context, viewConfig);
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    // 0 is LinearLayoutManager.HORIZONTAL.
                    manager.setOrientation(0);
                    historyRecyclerView.setLayoutManager(manager);
                    historyRecyclerView.setAdapter(episodeRecyclerAdapter);
                }
                episodeRecyclerAdapter.setHistory(this.historyMap);
                episodeRecyclerAdapter.refresh();
                if (episodeListAdapter == null) {
                    episodeListAdapter = new EpisodeListAdapter(context, viewConfig);
                }
                episodeListAdapter.setHistory(this.historyMap);
                episodeListAdapter.notifyDataSetChanged();
                if (settingDialog == null) {
                    settingDialog = new SettingDialog(context, Styles.settingdialog, viewConfig);
                    // Dismiss and cancel both call the same static handler, so closing the dialog
                    // either way has the same effect.
                    settingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface di) {
                            VodDetailNewActivity.onSettingDialogClosed();
                        }
                    });
                    settingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface di) {
                            VodDetailNewActivity.onSettingDialogClosed();
                        }
                    });
                }
                settingDialog.setHistory(this.historyMap);
                return;
            case 11468802:
                Logger.info("test", "MSG_DB_VOD_FAV_QUERY");
                favMap = (HashMap) message.obj;
                if (favMap != null && this.program != null) {
                    String key = getFavoriteKey();
                    if (favMap.containsKey(key)) {
                        smallCollectIcon.setImageResource(Drawables.player_collect_smallwindow_2);
                        largeCollectIcon.setImageResource(Drawables.player_collect_largewindow_2);
                        isCollected = true;
                        return;
                    }
                    isCollected = false;
                    smallCollectIcon.setImageResource(Drawables.player_collect_smallwindow);
                    largeCollectIcon.setImageResource(Drawables.player_collect_largewindow);
                }
                return;
            case 11468804:
                break;
            case 11468805:
                {
                    //收藏成功，将收藏记录添加到缓存
                    if (favMap == null) {
                        favMap = new HashMap<>();
                    }
                    Boolean isFav = (Boolean) message.obj;
                    // A null obj counts as not collected.
                    if (isFav != null && isFav) {
                        Logger.debug("VodDetailNewActivity", (Object) "\u5df2\u6536\u85cf");
                        smallCollectIcon.setImageResource(Drawables.player_collect_smallwindow_2);
                        largeCollectIcon.setImageResource(Drawables.player_collect_largewindow_2);
                        if (this.program != null) {
                            BeanTblVodFavQuery query = new BeanTblVodFavQuery();
                            BeanProgram current = this.program;
                            query.programId = current.programId;
                            query.programName = current.programName;
                            query.categoryCode = current.category.getCode();
                            // Stored under getFavoriteKey(), the same key that 11468802 checks.
                            favMap.put(getFavoriteKey(), query);
                        }
                        isCollected = true;
                        return;
                    }
                    Logger.debug("VodDetailNewActivity", (Object) "\u672a\u6536\u85cf");
                    isCollected = false;
                    smallCollectIcon.setImageResource(Drawables.player_collect_smallwindow);
                    largeCollectIcon.setImageResource(Drawables.player_collect_largewindow_more);
                    return;
                }
            case 12517378:
                {
                    // Clears any pending pause, so the restarted stream plays.
                    pauseOnPrepared = false;
                    VodPlayerController controller = this.playerController;
                    if (controller != null && controller.isPlaying()) {
                        this.playerController.stop();
                    }
                    drm();
                    Logger.info("test", "drm()!");
                    return;
                }
            case 12517379:
                {
                    VodPlayerController controller = this.playerController;
                    if (controller != null && controller.isPlaying()) {
                        this.playerController.stop();
                    }
                    drm();
                    Logger.info("test", "drm()!");
                    return;
                }
            default:
                return;
        }
        // Remind records delivered with the message
        remindMap = (HashMap) message.obj;
        RemindAdapter adapter = this.remindAdapter;
        if (adapter != null) {
            adapter.setRemindMap(remindMap);
        }
    }
}
