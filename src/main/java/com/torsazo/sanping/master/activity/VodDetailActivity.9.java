/*
 * Part of a video-on-demand detail and playback screen. It switches episodes, preferring a
 * downloaded copy served through a local HTTP proxy, and requests DRM authorization. It also loads
 * comments, turns danmaku beans into AcFun-style JSON and a parser, casts to a UPnP device and
 * reports playback statistics. Most methods share the playlist in currentProgram, the player in
 * playerController and the inherited handler, which takes delayed messages and runnables. Static
 * methods that take the activity as their first argument either forward to an instance method or
 * assign a field and return the value. DLNA calls run on new threads and return to the UI thread
 * through runOnUiThread.
 */
package com.torsazo.sanping.master.activity;

import android.hardware.SensorEventListener;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmaku;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import java.util.ArrayList;
import java.util.List;
import logging.core.Logger;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.AcFunDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import org.cybergarage.upnp.Device;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.app.download.task.DownloadItem;
import sdk.app.ui.R;
import sdk.app.ui.page.base.BaseActivity;
import sdk.app.ui.page.controller.CommentController;
import sdk.app.ui.page.controller.CommentLoader;
import sdk.app.ui.page.controller.DlnaController;
import sdk.app.ui.page.controller.EpisodeLoader;
import sdk.app.ui.page.dlna.report.PlayStatusReporter;
import sdk.app.ui.page.listener.PageListener;
import sdk.app.ui.page.util.TimeUtil;
import sdk.dvt.logic.carrier.DrmItem;
import sdk.dvt.logic.carrier.DrmManager;
import sdk.dvt.logic.common.log.AppLog;
import sdk.dvt.logic.common.log.ErrorLog;
import sdk.dvt.logic.common.text.StringChecks;
import sdk.dvt.logic.module.ad.AdvCallback;
import sdk.dvt.logic.module.ad.StatisticsReporter;
import sdk.dvt.logic.module.ad.data.AdResponse;
import sdk.dvt.logic.module.player.PlaybackManager;
import sdk.dvt.logic.module.player.engine.video.VideoPlayer;
import sdk.dvt.logic.module.player.source.playlist.PlaylistController;
import sdk.dvt.logic.module.portal.comment.CommentPresenter;
import sdk.dvt.logic.module.portal.config.FeatureFlags;
import sdk.dvt.logic.module.portal.detail.DetailViewCallback;
import sdk.dvt.logic.module.portal.douban.DoubanComment;
import sdk.dvt.logic.module.portal.drm.DrmRequester;
import sdk.dvt.logic.module.portal.session.SessionManager;
import sdk.dvt.logic.settings.drm.DrmConfig;

/**
 * Vod详情界面
 * Vod播放界面
 *
 */
public class VodDetailActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener {
    public LinearLayout controlBar;
    public ImageView fullscreenImage;
    public TextView directorText;
    public String programId;
    public CommentController commentController;
    public BeanProgram programInfo;
    public PlaylistController currentProgram;
    public VideoPlayer playerController;
    public ArrayList<BeanProgramItem> programItems;
    public IDanmakuView danmakuView;
    public GridView episodeGrid;
    public CommentLoader commentLoader;
    public ImageView favoriteImage;
    public GridView episodeGrid2;
    public ImageView cacheResolutionButton;
    public EpisodeLoader episodeLoader;
    public ImageView coverImage2;
    public List<DoubanComment> commentItems;
    /**
     * Holds the pending seek from scheduleSeek, or null once it has run or when none is queued.
     */
    public Runnable delayedRunnable;
    public ImageView coverImage3;
    public PlayerSpeedView speedView;
    public LinearLayout rootLayout;
    public RelativeLayout headerLayout2;
    public TextView nameText;
    public Device upnpDevice;
    public DlnaController mDlnaController;
    public RelativeLayout bottomLayout;
    public ImageView nextButton;
    public LinearLayout bottomLayout2;
    public TextView countText;
    public ImageView backButton2;
    public TextView regionText;
    public StatisticsReporter statisticsReporter;
    public TextView durationText;
    public TextView typeText;
    public AdResponse adHandler;
    public TextView bitrateItem2;
    public TextView areaText;
    public AdResponse bottomAdData;
    public ImageView nextDown;
    public ImageView arrowImage;
    public AdResponse adListener;
    public View overlayView;
    public LinearLayout episodeListLayout;
    public TextView bitrateItem3;
    public ImageView cacheBackButton;
    public TextView bitrateTitle4;
    public GridView episodeGrid4;
    public SurfaceView surfaceView;
    public LoadingView loadingView;
    public BeanRecommendProgram recommendProgram;
    public SeekBar progressBar;
    /**
     * Page size for comment requests, kept as a string; getPagingCommentId parses it on each call,
     * so it must stay a valid integer.
     */
    public String commentCount = "50";
    /**
     * Copied into the playlist's current index just before an episode DRM request is built.
     */
    public int currentIndex = 0;
    /**
     * Starts empty rather than null; playLocalEpisode scans it for a downloaded copy of the
     * selected episode.
     */
    public ArrayList<DownloadItem> downloadedList = new ArrayList<>();
    public float brightness;
    public CommentPresenter commentPresenter;
    public boolean infoExpanded;
    public Animation hideAnimation;
    public String currentColumnId;
    /**
     * One-shot gate for playLocalEpisode: the method clears it, so later calls do nothing until
     * something sets it again.
     */
    public boolean episodeChanged;
    public boolean episodeSwitched;
    /**
     * Non-empty while the current playback comes from a downloaded file; the next episode switch
     * rebuilds the playlist and clears it.
     */
    public String localPath;
    /**
     * Set to true on every call to requestDrmEpisode, whether or not a request is actually sent.
     */
    public boolean cachingDownload;
    public int adRemainingSeconds;
    /**
     * Volatile, so a write made on one thread is visible to reads on other threads without
     * locking.
     */
    public volatile boolean adPlaying;
    public int adIndex;
    public int adCountdown;
    public AdvCallback adCallback;

    /**
     * Pages and tabs are taken by the same position from two separate lists, so both lists must
     * hold at least getCount() entries.
     */
    public class ProgramPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        public ProgramPagerAdapter() {
        }

        @Override
        public int getCount() {
            // The page count comes from the static helper getSeekPosition, not from the size of
            // either list.
            return VodDetailActivity.getSeekPosition(VodDetailActivity.this);
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            return (View) VodDetailActivity.getTabViews(VodDetailActivity.this).get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            return (View) VodDetailActivity.getTabTexts(VodDetailActivity.this).get(position);
        }
    }

    /**
     * Switches to the episode at episodeIndex. It first tries a downloaded copy through the local
     * proxy, then always runs the normal switch: report, reset, set the index and start playback.
     */
    public final void playLocalEpisode(int episodeIndex) {
        if (!episodeChanged) {
            return;
        }
        episodeChanged = false;
        handler.sendEmptyMessageDelayed(4674, 5000L);
        // Position and index are read before the playlist can be replaced below, so the old resume
        // point survives if the same episode is picked again.
        int position = currentProgram.getPlayPosition();
        int playingIndex = currentProgram.getEpisodeIndex();
        // The previous episode came from a local file, so a fresh playlist is built from
        // programInfo and programItems and handed to PlaybackManager before localPath is cleared.
        if (!StringChecks.isEmpty(localPath)) {
            currentProgram = new PlaylistController(programInfo, programItems, true, null);
            PlaybackManager.getInstance().setPlaylist(currentProgram);
            localPath = "";
            directorText.setVisibility(View.VISIBLE);
        }

        // A download matches only when both the program id and the selected item's id are equal;
        // there is no break, so each matching entry starts playback in turn.
        if (this.downloadedList != null && downloadedList.size() > 0) {
            for (int i = 0; i < downloadedList.size(); i++) {
                DownloadItem downloadItem = downloadedList.get(i);
                if (!programInfo.programId.equals(downloadItem.getProgramId())
                        || !programItems.get(episodeIndex).getItemId().equals(downloadItem.getItemId())) {
                    continue;
                }
                String filePath = downloadItem.getFilePath();
                // Keeps the tail of the file path, taken from the last index of the given
                // character code and including that character. If the character is absent,
                // lastIndexOf gives -1 and substring throws.
                String dUrl = filePath.substring(filePath.lastIndexOf(47));
                // 已下载的剧集通过本地代理地址播放
                localPath = "http://127.0.0.1:1935/" + downloadItem.getLocalDir() + "_" + downloadItem.getItemId() + dUrl;
                AppLog.debug("-alexCache", (Object) ("点击了剧集，本地已下载，从本地播放 " + this.localPath));
                // A running player is stopped and reset before the new URI is played. Errors are
                // caught and logged only in this branch; in the else branch they propagate to the
                // caller.
                if (playerController.isPlaying()) {
                    playerController.stop();
                    playerController.reset();

                    try {
                        Uri parse = Uri.parse(localPath);
                        playerController.setPlaylist(currentProgram);
                        playerController.play(parse);
                    } catch (Exception e) {
                        ErrorLog.error("No program url!");
                    }
                } else {
                    Uri parse = Uri.parse(localPath);
                    playerController.setPlaylist(currentProgram);
                    playerController.play(parse);
                }
            }
        }

        // This runs even after a local copy was started, reporting click code "06" with the
        // playlist's current index.
        reportClick("06", "" + currentProgram.getCurrentIndex(), "01");
        episodeSwitched = true;
        resetPlayer();
        playerController.stop();
        playerController.reset();
        currentProgram.setEpisodeIndex(episodeIndex);
        // Re-selecting the episode that was playing restores the captured position; any other
        // episode starts wherever the playlist places it.
        if (episodeIndex == playingIndex) {
            currentProgram.setPlayPosition(position);
        }

        startPlayback();
    }

    /**
     * Sets the episode grid to measuredWidth divided by the item width, kept between 1 and 5. For
     * a width of 700: items of 120 give 5, items of 300 give 2, items of 800 give 0 and so 1, and
     * items of 50 give 14, clamped to 5.
     */
    public void updateColumnCount(int measuredWidth) {
        int maxItemPerRow, itemWidth = measureListWidth(programItems);
        // An item width of 0 would make the division throw, so that case uses 5 columns directly.
        if (itemWidth == 0) {
            maxItemPerRow = 5;
        } else {
            maxItemPerRow = measuredWidth / itemWidth;
            // A negative quotient, for example from a negative width, also falls into this branch
            // and becomes 5.
            if (maxItemPerRow > 5 || maxItemPerRow <= 0) {
                maxItemPerRow = maxItemPerRow == 0 ? 1 : 5;
            }
        }
        episodeGrid.setNumColumns(maxItemPerRow);
    }

    /**
     * Hides all controls, then either starts the ad phase or leaves it. With enabled set, the
     * three ad counters are zeroed, adPlaying is set, message 4680 is queued for three seconds
     * later and status "5" is reported, skipping setPlaybackState. Otherwise only
     * setPlaybackState(false, 0) runs.
     */
    public final void restartPlayback(boolean enabled) {
        updateControlVisibility(false, false, false, false);
        if (enabled) {
            adRemainingSeconds = 0;
            adCountdown = 0;
            adIndex = 0;
            adPlaying = true;
            handler.sendEmptyMessageDelayed(4680, 3000L);
            reportPlayStatus("5");
            return;
        }
        setPlaybackState(false, 0);
    }

    public static void onEpisodeSelected(VodDetailActivity activity, int index) {
        activity.onEpisodeSelected(index);
    }

    /**
     * Like the other static setters here, it returns the assigned value so the assignment can be
     * used as an expression.
     */
    public static AdResponse setBottomAdData(VodDetailActivity activity, AdResponse bottomAdData) {
        activity.bottomAdData = bottomAdData;
        return bottomAdData;
    }

    public static AdResponse setAdHandler(VodDetailActivity activity, AdResponse adHandler) {
        activity.adHandler = adHandler;
        return adHandler;
    }

    /**
     * Sends a DRM request only when DrmConfig.authMode is 1. With episode auth enabled it
     * authorizes the single item at requestKey; otherwise it authorizes the whole program by
     * program code and user id.
     */
    public final void requestDrmEpisode(int requestKey) {
        AppLog.debug("alexCache",
                (Object) ("drmEpisode 鉴权episodeIndex：" + requestKey));
        cachingDownload = true;
        if (DrmConfig.authMode == 1) {
            boolean episodeAuth = DrmConfig.useEpisodeAuth;
            // The tariff stays "1" with a carrier id from the first carrier, or "" if there are
            // none, when carriers are used. Without carriers the tariff is "0" and the carrier id
            // stays "".
            String tariffPackage = "1";
            if (episodeAuth) {
                String carrierId = "";
                if (DrmConfig.useCarrier) {
                    if (DrmManager.getInstance().getCarriers() != null && DrmManager.getInstance().getCarriers().size() > 0) {
                        carrierId = ((DrmItem) DrmManager.getInstance().getCarriers().get(0)).getId();
                    }
                } else {
                    tariffPackage = "0";
                }
                // The auth index and current index are stored on the playlist before the request
                // is built, so the playlist already reflects them while authorization is pending.
                currentProgram.setAuthEpisodeIndex(requestKey);
                currentProgram.setCurrentIndex(currentIndex);
                // requestKey indexes the playlist's items directly, so it must be a valid index
                // into getItems().
                JSONObject jsonObject = DrmRequester.getInstance()
                        .buildEpisodeRequest(((BeanProgramItem) currentProgram.getItems().get(requestKey)).assetId, "",
                                tariffPackage, carrierId, currentProgram.getEpisodeUrl(), "1");
                DrmRequester.getInstance().requestEpisodeAuth(jsonObject);
                AppLog.debug("-alexCache",
                        (Object) ("drmEpisode position: " + requestKey + " movieAssertID: "
                                + ((BeanProgramItem) currentProgram.getItems().get(requestKey)).assetId
                                + ", 原始的EpisodeUrl: " + currentProgram.getEpisodeUrl()));
            } else {
                JSONObject jsonObject = DrmRequester.getInstance()
                        .buildProgramRequest(currentProgram.getProgramCode(), SessionManager.getInstance().getUserId(), null, "1");
                DrmRequester.getInstance().requestProgramAuth(jsonObject);
            }
        }
    }

    public static BeanRecommendProgram setRecommendProgram(VodDetailActivity activity, BeanRecommendProgram recommendProgram) {
        activity.recommendProgram = recommendProgram;
        return recommendProgram;
    }

    public static void handleClick(VodDetailActivity activity, View view) {
        activity.handleClick(view);
    }

    // 评论数达到请求条数时返回第一条评论的标识
    public final String getPagingCommentId(ArrayList<BeanComment> list) {
        String commentId;
        if (list != null && list.size() >= Integer.parseInt(commentCount)) {
            commentId = list.get(0).commentId;
            // Each id in the list is logged, not only the returned one.
            for (int i = 0; i < list.size(); i++) {
                Logger.tag("alexVod").debug("commentList:" + list.get(i).commentId);
            }
        } else {
            commentId = null;
        }
        return commentId;
    }

    public static View setOverlayView(VodDetailActivity activity, View overlayView) {
        activity.overlayView = overlayView;
        return overlayView;
    }

    /**
     * Shows the region, type and area texts with a retract arrow, or hides them with a downward
     * arrow. The flag remembers which of the two states is current.
     */
    public final void setInfoExpanded(boolean enabled) {
        infoExpanded = (boolean) enabled;
        if (enabled) {
            regionText.setVisibility(View.VISIBLE);
            typeText.setVisibility(View.VISIBLE);
            areaText.setVisibility(View.VISIBLE);
            arrowImage.setImageResource(R.drawable.common_arrow_retract);
        } else {
            regionText.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
            areaText.setVisibility(View.GONE);
            arrowImage.setImageResource(R.drawable.common_arrow_downward);
        }
    }

    /**
     * Has three outcomes: null data gives a parser that yields an empty Danmakus, valid JSON gives
     * an AcFun parser already loaded with it, and a JSONException is logged and null is returned,
     * so callers must handle null.
     */
    public final BaseDanmakuParser createDanmakuParser(String danmuDatas) {
        IDataSource<?> dataSource;
        if (danmuDatas == null) {
            return new BaseDanmakuParser() {

                @Override
                public Danmakus parse() {
                    return new Danmakus();
                }

            };
        }
        try {
            BaseDanmakuParser parser = new AcFunDanmakuParser();
            dataSource = new JSONSource(danmuDatas);
            parser.load(dataSource);
            return parser;
        } catch (JSONException e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Requests the first page of program-level comments. The type is fixed at "2", the item id at
     * "-1" meaning no specific item, and the release time at "0". If building the JSON fails, the
     * error is logged and no request is sent.
     */
    public final void requestCommentList(String count) {
        Logger.tag("VodDetailActivity").debug("初始化评论信息列表~~~");
        JSONObject object = new JSONObject();
        try {
            object.put("programID", programId);
            object.put("programType", "2");
            object.put("programItemID", "-1");
            object.put("releaseTime", "0");
            object.put("count", count);
            commentPresenter.requestComments(object.toString());
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    public static float setBrightness(VodDetailActivity activity, float brightness) {
        activity.brightness = brightness;
        return brightness;
    }

    // 释放弹幕；need 为 true 时同时丢弃弹幕视图
    public final void releaseDanmaku(boolean need) {
        // Does nothing while the danmaku feature flag is off, even if a view exists.
        if (!FeatureFlags.danmakuEnabled) return;
        if (danmakuView != null) {
            danmakuView.release();
            Logger.tag("sam").info("danmaku relese", new Object[0]);
            if (need) danmakuView = null;
        }
    }

    /**
     * Casts url to the selected UPnP device. synchronized covers only the start of the worker
     * thread, not the network calls, so two calls can run their threads at the same time.
     */
    public final synchronized void playDlna(final String url) {
        if (upnpDevice == null) {
            return;
        }
        AppLog.debug("VodDetailActivity", (Object) ("playDLNA:" + url));
        new Thread() {
            @Override
            public void run() {
                // The device is read again through a getter here, so a device change after the
                // null check above is picked up by the worker.
                VodDetailActivity.getMediaSession(VodDetailActivity.this).stop(VodDetailActivity.getUpnpDevice(VodDetailActivity.this));
                final boolean success = VodDetailActivity.getMediaSession(VodDetailActivity.this)
                        .play(VodDetailActivity.getUpnpDevice(VodDetailActivity.this), url);
                if (success) {
                    ErrorLog.info("VodDetailActivity", "play success");
                    PlayStatusReporter.report(VodDetailActivity.getIpAddress(VodDetailActivity.this), "1");
                } else {
                    ErrorLog.info("VodDetailActivity", "play failed..");
                }
                VodDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ErrorLog.info("VodDetailActivity", "play success and start to get media duration");
                        // setSourceReady and onDlnaPlayStarted run only on success. The duration
                        // check five seconds later, the failure flag and the pending task run
                        // either way.
                        if (success) {
                            VodDetailActivity.setSourceReady(VodDetailActivity.this, true);
                            VodDetailActivity.onDlnaPlayStarted(VodDetailActivity.this);
                        }
                        VodDetailActivity.scheduleDurationCheck(VodDetailActivity.this, 5000L);
                        VodDetailActivity.setPlaybackFailed(VodDetailActivity.this, !success);
                        VodDetailActivity.runPendingTask(VodDetailActivity.this);
                    }
                });
            }
        }.start();
    }

    public static AdResponse setAdListener(VodDetailActivity activity, AdResponse adListener) {
        activity.adListener = adListener;
        return adListener;
    }

    public static void updatePlayProgress(VodDetailActivity activity, int first, int second, long time) {
        activity.updatePlayProgress(first, second, time);
    }

    // 延时 interval 毫秒后按进度条位置跳转
    public final void scheduleSeek(long interval) {
        // The target time is read from the progress bar now, not when the runnable fires.
        final String seekTime = TimeUtil.formatTime(progressBar.getProgress());
        Runnable pending = delayedRunnable;
        // Cancelling the previous runnable means that during repeated calls, such as a drag, only
        // the last one seeks once interval passes with no new call.
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        delayedRunnable = new Runnable() {
            @Override
            public void run() {
                VodDetailActivity.seekPlayer(VodDetailActivity.this, seekTime);
                VodDetailActivity.setDelayedRunnable(VodDetailActivity.this, null);
            }
        };
        handler.postDelayed(delayedRunnable, interval);
    }

    public static Runnable setDelayedRunnable(VodDetailActivity activity, Runnable runnable) {
        activity.delayedRunnable = runnable;
        return runnable;
    }

    public static void setPlaybackState(VodDetailActivity activity, boolean enabled, int state) {
        activity.setPlaybackState(enabled, state);
    }

    /**
     * Takes an absolute uptime timestamp for message 8194, not a delay.
     */
    public final void scheduleProgressUpdate(long uptimeMillis) {
        handler.sendEmptyMessageAtTime(8194, uptimeMillis);
    }

    /**
     * Showing hides the controls first, enters state 2 and reports status "9". Hiding returns to
     * state 0 first and hides the controls afterwards.
     */
    public final void showPauseAd(boolean show) {
        if (show) {
            updateControlVisibility(false, false, false, false);
            Logger.tag("sam").info("获取暂停广告数据", new Object[0]);
            setPlaybackState(show, 2);
            reportPlayStatus("9");
        } else {
            setPlaybackState(show, 0);
            updateControlVisibility(false, false, false, false);
        }
    }

    public final synchronized void setDlnaVolume(final int level) {
        new Thread() {
            @Override
            public void run() {
                // Example: level 8 with a maximum of 16 sends 50. The division is done in double,
                // so small levels are not truncated to 0 before scaling.
                double volume = level;
                double maxVolume = VodDetailActivity.getVolumeView(VodDetailActivity.this).getMaxVolume();
                // 音量按百分比下发给投屏设备
                VodDetailActivity.getMediaSession(VodDetailActivity.this)
                        .setVolume(VodDetailActivity.getUpnpDevice(VodDetailActivity.this), (int) (volume / maxVolume * 100.0));
            }
        }.start();
    }

    public static void updateControlVisibility(VodDetailActivity activity, boolean first, boolean second, boolean third, boolean fourth) {
        activity.updateControlVisibility(first, second, third, fourth);
    }

    public static void reportClick(VodDetailActivity activity, String first, String second, String third) {
        activity.reportClick(first, second, third);
    }

    /**
     * Both branches touch the same two window flags, so turning full screen off restores the
     * normal window.
     */
    public final void setFullScreen(boolean fullScreen) {
        // 0x400: FLAG_FULLSCREEN，512: FLAG_LAYOUT_NO_LIMITS
        if (fullScreen) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= 0x400;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(512);
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= ~0x400;
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(512);
        }
    }

    public static PlaylistController setCurrentProgram(VodDetailActivity activity, PlaylistController playlist) {
        activity.currentProgram = playlist;
        return playlist;
    }

    /**
     * The loaded or started callback runs before the loading view changes visibility; a null
     * loadingView is skipped.
     */
    public final void onLoadingStateChanged(boolean loaded) {
        if (loaded) {
            onLoadingFinished();
        } else {
            onLoadingStarted();
        }
        ViewGroup view = this.loadingView;
        if (view != null) {
            if (loaded) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static CommentController setCommentController(VodDetailActivity activity, CommentController controller) {
        activity.commentController = controller;
        return controller;
    }

    /**
     * Reports a playback statistic of the given type. The column is currentColumnId, else the
     * program's columnId, else "". The asset is the current playlist item's assetId, else "".
     * Example: no column id and no playlist give report(type, programInfo.columnId, "", "", user,
     * adCallback).
     */
    public void reportPlayStatus(String type) {
        String columnId;
        if (!TextUtils.isEmpty(this.currentColumnId)) {
            columnId = this.currentColumnId;
        } else {
            BeanProgram program = programInfo;
            columnId = program != null ? program.columnId : "";
        }
        BeanProgramItem item = null;
        PlaylistController playlist = currentProgram;
        if (playlist != null) {
            item = playlist.getCurrentItem();
        }
        if (item != null) {
            String assetId = item.assetId;
            if (assetId != null) {
                statisticsReporter.report(type, columnId, assetId, "", SessionManager.getInstance().getUserName(), adCallback);
                return;
            }
        }
        statisticsReporter.report(type, columnId, "", "", SessionManager.getInstance().getUserName(), adCallback);
    }

    public static CommentLoader setCommentLoader(VodDetailActivity activity, CommentLoader loader) {
        activity.commentLoader = loader;
        return loader;
    }

    public static EpisodeLoader setEpisodeLoader(VodDetailActivity activity, EpisodeLoader loader) {
        activity.episodeLoader = loader;
        return loader;
    }

    public static DlnaController setDlnaController(VodDetailActivity activity, DlnaController controller) {
        activity.mDlnaController = controller;
        return controller;
    }

    // 转换为 AcFun 弹幕格式："c" 为 时间,颜色,模式,字号,用户,发送时间，"m" 为内容
    public final String buildDanmakuJson(ArrayList<BeanDanmaku> list) {
        JSONArray array = new JSONArray();
        try {
            for (BeanDanmaku danmaku : list) {
                StringBuffer buffer = new StringBuffer();
                JSONObject object = new JSONObject();
                // Converts playTime from milliseconds to seconds. A non-numeric value throws
                // NumberFormatException, which the catch below does not handle.
                buffer.append(Double.valueOf(danmaku.playTime).doubleValue() / 1000.0 + ",");
                buffer.append(parseColor(danmaku.style.color) + ",");
                if (danmaku.mode.equals("2")) {
                    buffer.append("4,");
                } else {
                    buffer.append("1,");
                }
                object.put("c", buffer.append(danmaku.style.size + ",").append(danmaku.userId + ",").append(danmaku.sendTime).toString());
                object.put("m", danmaku.content);
                array.put(object);
            }
            Logger.tag("sam")
                    .info("解析出来的弹幕内容       " + array.toString(),
                            new Object[0]);
            return array.toString();
        } catch (JSONException e) {
            Logger.error(e);
            return null;
        }
    }
}
