package com.torsazo.sanping.master.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PlayerSpeedView;

import core.app.data.ad.AdItem;
import core.app.main.R;
import core.app.main.ui.PlayConfig;
import core.app.main.ui.activity.BaseActivity;
import core.app.main.ui.activity.adapter.ActorAdapter;
import core.app.main.ui.activity.adapter.CommentAdapter;
import core.app.main.ui.activity.adapter.EpisodeAdapter;
import core.app.main.ui.activity.adapter.EpisodeGridAdapter;
import core.app.main.ui.activity.adapter.RecommendAdapter;
import core.app.main.ui.activity.adapter.RelatedAdapter;
import core.app.main.ui.listener.PageListener;
import core.app.main.ui.loader.PlayInfoFetcher;
import core.app.main.ui.util.TimeParser;
import core.app.module.common.callback.ActivityCallback;
import core.sdk.base.portal.player.control.view.VideoPlayer;
import core.sdk.base.portal.player.source.vod.PlaylistController;
import core.sdk.base.portal.service.comment.CommentPresenter;
import core.sdk.base.portal.service.config.FeatureFlags;
import core.sdk.base.portal.service.danmaku.DanmakuRequester;
import core.sdk.base.portal.service.detail.DetailViewCallback;
import core.sdk.base.portal.service.douban.DoubanComment;
import core.sdk.base.portal.service.report.DataReporter;
import core.sdk.base.portal.service.report.JsonUtils;
import core.sdk.base.prefs.SettingsStore;
import core.sdk.base.util.log.AppLog;
import core.sdk.base.util.log.TraceLog;
import logging.core.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for a VOD program, combining the player, danmaku, comments, GIF capture, DLNA
 * casting and bitrate choice. Several background threads post their results back through
 * runOnUiThread or the handler.
 */
public class VodDetailNewActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener, ActivityCallback {
    public VideoView videoView;
    public RelativeLayout headerLayout;
    public EpisodeGridAdapter episodeGridAdapter;
    public EpisodeAdapter episodeAdapter;
    public long lastRxBytes;
    public SeekBar seekBar;
    public long lastSpeedCheckTime;
    public IDanmakuView danmakuView;
    public TextView titleTextView;
    public TextView infoTextView;
    public String netSpeedText;
    public DanmakuContext danmakuContext;
    public ImageView backImageView;
    public TextView labelTextView;
    public ArrayList<AdItem> adItems;
    public boolean netSpeedFinished;
    public LinearLayout controlLayout;
    public TextView hintTextView;
    public DanmakuRequester danmakuRequester;
    public RelativeLayout contentLayout;
    public ImageView danmakuImageView;
    public boolean showDanmaku;
    public ImageView playImageView;
    public FrameLayout videoFrame;
    public ImageView fullScreenImageView;
    public ListView commentListView;
    public ImageView shareImageView;
    public CommentAdapter commentAdapter;
    public ImageView collectImageView;
    public EditText commentEditText;
    public RelativeLayout noPlayLayout;
    public LinearLayout episodeLayout;
    public LinearLayout commentLayout;
    public LinearLayout introLayout;
    public PullToRefreshListView refreshListView;
    public boolean noPlayShown;
    public FrameLayout playerFrame;
    public String categoryId;
    public Thread gifThread;
    public LinearLayout emptyLayout;
    public LinearLayout dlnaLayout;
    public ListView recommendListView;
    public ProgressBar loadingProgressBar;
    public LinearLayout gifButtonLayout;
    public ImageView gifPreviewImageView;
    public LinearLayout bottomLayout;
    public LinearLayout topLayout;
    public Runnable hideRunnable;
    public PlayerSpeedView playerSpeedView;
    public Context context;
    public boolean fullScreen;
    public ImageView lockImageView;
    public String programId;
    public String programType;
    public boolean fromHistory;
    public LinearLayout menuLayout;
    public BeanProgram program;
    public CustomAlertDialog wifiTipDialog;
    public PlaylistController playlistController;
    public ImageView moreImageView;
    public VideoPlayer videoPlayer;
    public ImageView downloadImageView;
    public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;
    public ArrayList<BeanProgramItem> programItems;
    public ImageView tvImageView;
    public TextView speedTextView;
    public PlayInfoFetcher playInfoFetcher;
    public ImageView gifImageView;
    public RecommendAdapter recommendAdapter;
    public ImageView dlnaImageView;
    public ActorAdapter actorAdapter;
    public RelatedAdapter relatedAdapter;
    public LinearLayout detailLayout;
    public ImageView danmakuSendImageView;
    public RelativeLayout gifPanelLayout;
    public List<DoubanComment> doubanComments;
    public String commentCount = "50";
    public ArrayList<BeanComment> comments = new ArrayList<>();
    public int gifFrameCount;
    public boolean gifRecording;
    public int gifStartProgress;
    public List<Bitmap> gifBitmaps;
    public int gifPreviewIndex;
    public CommentPresenter commentPresenter;
    public String gifPath;
    public Animation gifPanelAnimation;
    public String episodeTitle;
    public boolean manualBitrate;
    public boolean dlnaPlaying;

    public void initDanmaku() {
        // Danmaku stay hidden unless the user has saved the "vodshowdanmaku" preference as true.
        showDanmaku = SettingsStore.getBoolean("vodshowdanmaku", false);
        HashMap<Integer, Integer> maxLines = new HashMap<>();
        Boolean prevent = true;
        Integer scrollType = 1;
        Integer fixTopType = 5;
        // Limits danmaku of type 1 to at most 5 lines. The 5 here is a line count, even though it
        // is held in a variable named fixTopType.
        maxLines.put(scrollType, fixTopType);
        HashMap<Integer, Boolean> overlapping = new HashMap<>();
        // Overlap prevention is turned on for types 1 and 5.
        overlapping.put(scrollType, prevent);
        overlapping.put(fixTopType, prevent);
        danmakuView = (IDanmakuView) findViewById(R.id.vod_danmaku);
        danmakuContext = DanmakuContext.create();
        // setScrollSpeedFactor is called twice in this chain, and the later 1.0F replaces the
        // earlier 1.2F.
        danmakuContext.setDanmakuStyle(2, 3.0F).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2F)
                .setMaximumVisibleSizeInScreen(40).setScaleTextSize(1.2F).setMaximumLines(maxLines).preventOverlapping(overlapping)
                .setScrollSpeedFactor(1.0F);
        IDanmakuView view = danmakuView;
        if (view != null) {
            view.setCallback(new DrawHandler.Callback() {
                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                    String message = "danmakuShown(): text=" + danmaku.text;
                }

                @Override
                public void prepared() {
                    // Start the danmaku at the current playback position, or from the beginning
                    if (VodDetailNewActivity.getMediaPlayer(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getMediaPlayer(VodDetailNewActivity.this).getCurrentPosition() != 0) {
                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                        VodDetailNewActivity.seekDanmaku(activity, (long) VodDetailNewActivity.getMediaPlayer(activity).getCurrentPosition());
                        String message = "danmaku start  callback  " + VodDetailNewActivity.getMediaPlayer(VodDetailNewActivity.this).getCurrentPosition();
                    } else {
                        VodDetailNewActivity.getDanmakuView(VodDetailNewActivity.this).start();
                    }
                }

                @Override
                public void drawingFinished() {}

                @Override
                public void updateTimer(DanmakuTimer timer) {}
            });
            danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public void onDanmakuClick(BaseDanmaku danmaku) {
                    String message = "onDanmakuClick text:" + danmaku.text;
                }

                @Override
                public void onDanmakuClick(IDanmakus danmakus) {
                    String message = "onDanmakuClick danmakus size:" + danmakus.size();
                }
            });
            ((View) danmakuView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the danmaku layer is forwarded to the screen click listener as if
                    // the player layout was tapped, so the danmaku overlay does not swallow player
                    // taps.
                    if (VodDetailNewActivity.getScreenClickListener(VodDetailNewActivity.this) != null) {
                        VodDetailNewActivity.getScreenClickListener(VodDetailNewActivity.this)
                                .onClick(VodDetailNewActivity.getPlayerLayout(VodDetailNewActivity.this));
                    }
                    // In full screen, a tap while the danmaku input bar is VISIBLE (0) ends
                    // editing with IME_ACTION_DONE (6) and then hides the bar (GONE, 8).
                    if (VodDetailNewActivity.isFullScreen() && VodDetailNewActivity.getDanmakuEditText(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getDanmakuInputBar(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getDanmakuInputBar(VodDetailNewActivity.this).getVisibility() == 0) {
                        VodDetailNewActivity.getDanmakuEditText(VodDetailNewActivity.this).onEditorAction(6);
                        VodDetailNewActivity.getDanmakuInputBar(VodDetailNewActivity.this).setVisibility(8);
                    }
                }
            });
        }
    }

    // Network speed since the previous call, shown in KB/s or MB/s
    public final void updateNetSpeed() {
        long rxBytes = getRxBytes();
        long currentTimeMillis = System.currentTimeMillis();
        // Bytes received since the previous call, scaled to a per-second rate. The code multiplies
        // before it divides so the integer division loses less. Example: a delta of 3072 over 1500
        // ms gives 3072*1000/1500 = 2048, shown as "2MB/s". A delta of 500 over 1000 ms gives
        // "500KB/s".
        long speed = (rxBytes - lastRxBytes) * 1000L / (currentTimeMillis - lastSpeedCheckTime);
        // The time and byte count are stored so that the next call measures only the interval
        // since this one.
        lastSpeedCheckTime = currentTimeMillis;
        lastRxBytes = rxBytes;
        // Values of 1024 or more are divided by 1024 with truncation, so 1536 becomes "1MB/s".
        if (speed >= 1024L) {
            netSpeedText = String.valueOf(speed / 1024L) + "MB/s";
        } else {
            netSpeedText = String.valueOf(speed) + "KB/s";
        }
        // netSpeedText has to be set before message 4684 is sent, because the handler runs after
        // this method returns.
        handler.sendEmptyMessage(4684);
    }

    public final void finishNetSpeedShow() {
        Logger.tag("DevLoad").debug("Live finishNetSpeedShow", new Object[0]);
        netSpeedFinished = true;
        // This clears any pending 4685 messages, which startNetSpeedShow sends, so the speed
        // display is not restarted after being finished.
        handler.removeMessages(4685);
    }

    public final void showNoPlayLayout() {
        pausePlayer(true);
        hideLoadingView();
        // The no-play layout is only shown, and playback only stopped, when the layout is GONE.
        // Repeated calls therefore stop the player just once.
        if (noPlayLayout.getVisibility() == 8) {
            noPlayLayout.setVisibility(0);
            noPlayShown = true;
            videoPlayer.stopPlay();
        }
        // When there is no program at all, the player and detail areas are replaced by the empty
        // layout.
        if (program == null) {
            playerFrame.setVisibility(8);
            detailLayout.setVisibility(8);
            emptyLayout.setVisibility(0);
        }
    }

    public final void requestDanmaku() {
        try {
            // With the feature flag off, danmaku are disabled and hidden, and no request is sent.
            if (!FeatureFlags.danmakuEnabled) {
                setDanmakuEnabled(false);
                if (danmakuView != null) {
                    danmakuView.setVisibility(8);
                    Logger.tag("dm").debug("danmaku gone", new Object[0]);
                }
                return;
            }
            // A request needs both the playlist controller and the program. Without either, the
            // method returns quietly.
            if (playlistController == null || program == null) {
                return;
            }
            BeanProgramItem item = playlistController.getCurrentItem();
            JSONObject object = new JSONObject();
            object.put("assetId", program.assetId);
            object.put("providerId", program.providerId);
            object.put("episodeId", item.episodeId);
            // Fixed start and end times of "0" are sent for every request.
            object.put("startTime", "0");
            object.put("endTime", "0");
            danmakuRequester.requestDanmaku(object.toString());
            Logger.tag("dm").debug("\u5f39\u5e55     \u53c2\u6570     " + object.toString(), new Object[0]);
        } catch (JSONException exception) {
            Logger.tag("VodDetailNewActivity").error("json \u9519  " + exception.getMessage());
            Logger.error(exception);
        }
    }

    public final void showGifPanel() {
        // While the GIF panel is open, the detail area is hidden.
        gifPanelLayout.startAnimation(gifPanelAnimation);
        gifPanelLayout.setVisibility(0);
        detailLayout.setVisibility(8);
    }

    public final String getEpisodeKey() {
        // The key is the program name plus the episode title. It falls back to episodeInfo when
        // the title is null or empty. program must not be null.
        return TextUtils.isEmpty(episodeTitle) ? program.name + program.episodeInfo : program.name + episodeTitle;
    }

    public final void showWifiTipDialog() {
        // The dialog is built once and reused on later calls.
        if (wifiTipDialog == null) {
            String string = getResources().getString(R.string.net_wifi_player_tip3);
            wifiTipDialog = new CustomAlertDialog(context, R.style.MyDialog, string);
            wifiTipDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                @Override
                public void onCancelClick() {
                    // Cancel leaves playback paused, but still records that the tip has been
                    // shown.
                    VodDetailNewActivity.getWifiTipDialog(VodDetailNewActivity.this).dismiss();
                    VodDetailNewActivity.setWifiTipShown(VodDetailNewActivity.this, true);
                }

                @Override
                public void onConfirmClick() {
                    // Confirm resumes playback, turns off the Wi-Fi-only setting and records that
                    // the tip has been shown.
                    VodDetailNewActivity.getWifiTipDialog(VodDetailNewActivity.this).dismiss();
                    VodDetailNewActivity.continuePlay(VodDetailNewActivity.this);
                    VodDetailNewActivity.setWifiOnly(VodDetailNewActivity.this, false);
                    VodDetailNewActivity.setWifiTipShown(VodDetailNewActivity.this, true);
                }
            });
        }
        wifiTipDialog.show();
        // Playback pauses and the controller stays visible for as long as the dialog is up.
        pausePlayer(true);
        keepControllerVisible(true);
    }

    // Output path of a new GIF on external storage; creates the folder if needed
    public final String createGifFilePath() {
        // mkdir creates only the last folder level. The file name uses the current time in
        // milliseconds, so each call gives a new name.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/goodo");
        if (!file.exists()) {
            file.mkdir();
        }
        return Environment.getExternalStorageDirectory().getPath() + "/goodo/Goodo" + System.currentTimeMillis()
                + ".gif";
    }

    public final void scheduleProgressUpdate() {
        // This schedules a single message 8193 after 1000 ms. cancelProgressUpdate removes that
        // same message.
        handler.sendEmptyMessageDelayed(8193, 1000L);
    }

    // Reads the media duration from the DLNA renderer on a worker thread; retries every second until known
    public final synchronized void fetchDlnaDuration() {
        // The renderer is queried off the UI thread. All view updates go through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                String duration = VodDetailNewActivity.getDlnaController(VodDetailNewActivity.this)
                        .getDurationText(VodDetailNewActivity.getDlnaDevice(VodDetailNewActivity.this));
                VodDetailNewActivity.setDlnaDuration(VodDetailNewActivity.this, TimeParser.toSeconds(duration));
                AppLog.debug("VodDetailNewActivity",
                        (Object) ("Final >>>>> Get media duration and the value is "
                        + VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this)));
                VodDetailNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A duration is accepted only if the text is non-empty, is not
                        // "NOT_IMPLEMENTED" and parses to more than 0 seconds. Otherwise a retry
                        // is posted after 1000 ms.
                        if (!TextUtils.isEmpty(duration) && !"NOT_IMPLEMENTED".equals(duration)
                                && VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this) > 0) {
                            VodDetailNewActivity.setDlnaDurationText(VodDetailNewActivity.this, duration);
                            AppLog.info("VodDetailNewActivity", "mDLNASmallProgress ");
                            VodDetailNewActivity.getDlnaSmallProgressText(VodDetailNewActivity.this).setText("00:00:00/" + duration);
                            VodDetailNewActivity.getDlnaProgressText(VodDetailNewActivity.this).setText("00:00:00/" + duration);
                            // The seek bar maximum is in seconds, the same unit as the parsed
                            // positions in fetchDlnaPosition.
                            VodDetailNewActivity.getDlnaSeekBar(VodDetailNewActivity.this)
                                    .setMax(VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this));
                            return;
                        }
                        VodDetailNewActivity.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TraceLog.warn("VodDetailNewActivity",
                                        "Get media duration failed, retry later.Duration:" + duration + "intLength:"
                                        + VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this));
                                VodDetailNewActivity.retryDlnaDuration(VodDetailNewActivity.this);
                            }
                        }, 1000L);
                    }
                });
            }
        }.start();
    }

    // Loops through the recorded frames as a preview, one frame every 120 ms
    public final void playGifPreview() {
        gifPreviewImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The index wraps back to 0 after the last frame, so the preview loops.
                if (VodDetailNewActivity.getPreviewIndex(VodDetailNewActivity.this)
                        > VodDetailNewActivity.getGifBitmaps(VodDetailNewActivity.this).size() - 1) {
                    VodDetailNewActivity.setPreviewIndex(VodDetailNewActivity.this, 0);
                }
                if (VodDetailNewActivity.getGifBitmaps(VodDetailNewActivity.this) != null
                        && VodDetailNewActivity.getGifBitmaps(VodDetailNewActivity.this).size() > 0) {
                    Bitmap bitmap = (Bitmap) VodDetailNewActivity.getGifBitmaps(VodDetailNewActivity.this)
                            .get(VodDetailNewActivity.getPreviewIndex(VodDetailNewActivity.this));
                    // A null or recycled frame stops the loop and clears the preview to
                    // transparent.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        VodDetailNewActivity.getGifPreviewView(VodDetailNewActivity.this).setImageBitmap(bitmap);
                        VodDetailNewActivity.increasePreviewIndex(VodDetailNewActivity.this);
                        // The runnable schedules itself again every 120 ms for as long as valid
                        // frames remain.
                        VodDetailNewActivity.getGifPreviewView(VodDetailNewActivity.this).postDelayed(this, 120L);
                    } else {
                        VodDetailNewActivity.setPreviewIndex(VodDetailNewActivity.this, 0);
                        VodDetailNewActivity.getGifPreviewView(VodDetailNewActivity.this).setImageResource(R.color.transparent);
                    }
                } else {
                    VodDetailNewActivity.setPreviewIndex(VodDetailNewActivity.this, 0);
                    VodDetailNewActivity.getGifPreviewView(VodDetailNewActivity.this).setImageResource(R.color.transparent);
                }
            }
        }, 120L);
    }

    public final void requestComments() {
        JSONObject object = new JSONObject();
        try {
            object.put("programID", programId);
            object.put("programType", "2");
            object.put("programItemID", "-1");
            object.put("releaseTime", "0");
            object.put("count", commentCount);
            // Comments are paged: each request sends the ID of the last comment already loaded and
            // asks for commentCount entries, 50 by default.
            object.put("commentID", getLastCommentId(comments));
            commentPresenter.requestComments(object.toString());
        } catch (JSONException exception) {
            Logger.error(exception);
        }
    }

    // Grabs up to 100 frames from the player, one every 120 ms, while recording is on
    public final void startGifRecord() {
        AppLog.debug("VodDetailNewActivity", "Dev.c startGif step 1");
        hideControllerViews();
        gifFrameCount = 0;
        gifRecording = true;
        // The seek bar position at the start of recording is kept in gifStartProgress.
        gifStartProgress = seekBar.getProgress();
        gifThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Only an IjkVideoView can be captured. With any other view the thread ends
                // without recording anything.
                if (VodDetailNewActivity.getPlayerVideoView(VodDetailNewActivity.this) instanceof IjkVideoView) {
                    // Recording runs until 100 frames are captured or gifRecording is cleared. At
                    // 120 ms per frame, 100 frames cover about 12 seconds.
                    while (VodDetailNewActivity.getGifFrameCount(VodDetailNewActivity.this) < 100
                            && VodDetailNewActivity.isGifRecording(VodDetailNewActivity.this)) {
                        VodDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Progress is frameCount/99 scaled to 0–100. Frame 0 gives 0,
                                // frame 49 gives 49, and frame 99 gives 100.
                                int progress = (int) (VodDetailNewActivity.getGifFrameCount(VodDetailNewActivity.this) / 99.0F * 100.0F);
                                VodDetailNewActivity.getGifProgressBar(VodDetailNewActivity.this).setProgress(progress);
                                // Once the captured time exceeds one second, the tip text changes.
                                // This happens from frame 9, since 9*120 = 1080 ms.
                                if (VodDetailNewActivity.getGifFrameCount(VodDetailNewActivity.this) * 120 > 1000) {
                                    VodDetailNewActivity.getGifTipView(VodDetailNewActivity.this)
                                            .setText(R.string.gif_record_over_onesecond);
                                }
                                // Each frame is grabbed at 640x360 on the UI thread and appended
                                // to gifBitmaps.
                                Bitmap bitmap = VodDetailNewActivity.getPlayerVideoView(VodDetailNewActivity.this).getBitmap(640, 360);
                                VodDetailNewActivity.getGifBitmaps(VodDetailNewActivity.this).add(bitmap);
                                VodDetailNewActivity.increaseGifFrameCount(VodDetailNewActivity.this);
                                AppLog.debug("VodDetailNewActivity",
                                        "Dev.c record pic: " + VodDetailNewActivity.getGifFrameCount(VodDetailNewActivity.this));
                            }
                        });
                        try {
                            Thread.sleep(120L);
                        } catch (InterruptedException exception) {
                            Logger.error(exception);
                        }
                    }
                    // Reaching 100 frames disables the record button and stops recording.
                    if (VodDetailNewActivity.getGifFrameCount(VodDetailNewActivity.this) >= 100) {
                        VodDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                VodDetailNewActivity.getGifRecordButton(VodDetailNewActivity.this).setEnabled(false);
                                VodDetailNewActivity.stopGifRecord(VodDetailNewActivity.this);
                            }
                        });
                    }
                }
            }
        });
        gifThread.start();
        AppLog.debug("VodDetailNewActivity", "Dev.c startGif step 2");
    }

    // Reads the DLNA playback position; near the end the next episode is started automatically
    public final synchronized void fetchDlnaPosition() {
        new Thread() {
            @Override
            public void run() {
                String positionText = VodDetailNewActivity.getDlnaController(VodDetailNewActivity.this)
                        .getPositionText(VodDetailNewActivity.getDlnaDevice(VodDetailNewActivity.this));
                if (!TextUtils.isEmpty(positionText) && !"NOT_IMPLEMENTED".equals(positionText)) {
                    int position = TimeParser.toSeconds(positionText);
                    // Positions are used only when they lie in 1..dlnaDuration seconds.
                    if (position > 0 && position <= VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this)) {
                        // Any pending 8195 message is dropped first, so only the latest position
                        // is queued.
                        VodDetailNewActivity.this.handler.removeMessages(8195);
                        VodDetailNewActivity.this.handler.obtainMessage(8195, positionText).sendToTarget();
                        VodDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int seconds = position;
                                // During the first 5 seconds of playback, the remaining time is
                                // reset to 0.
                                if (seconds > 0 && seconds < 5) {
                                    VodDetailNewActivity.setRemainingMillis(VodDetailNewActivity.this, 0L);
                                } else if (position >= VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this) - 3
                                        && VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this) > 0) {
                                    // autoNextPending makes sure the countdown starts only once
                                    // per episode end.
                                    if (VodDetailNewActivity.isAutoNextPending(VodDetailNewActivity.this)) {
                                        return;
                                    }
                                    VodDetailNewActivity.setAutoNextPending(VodDetailNewActivity.this, true);
                                    TraceLog.info("VodDetailNewActivity", "start auto play next video");
                                    VodDetailNewActivity.showAutoNextTip(VodDetailNewActivity.this);
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    // The countdown is the remaining time in milliseconds. With a
                                    // duration of 3600 s and a position of 3598 s, it is 2000 ms.
                                    VodDetailNewActivity.startAutoNextCountdown(activity,
                                            (long) ((VodDetailNewActivity.getDlnaDuration(activity) - position) * 1000));
                                }
                            }
                        });
                    }
                }
            }
        }.start();
    }

    public final void startNetSpeedShow() {
        handler.sendEmptyMessage(4685);
    }

    public final void reportBehavior() {
        BeanProgram current = this.program;
        // Nothing is reported when no program is loaded.
        if (current == null) {
            return;
        }
        JSONObject object = JsonUtils.buildBehaviorJson(0, 6, "", "", current.name, String.valueOf(0), "");
        DataReporter.getInstance().reportBehavior(object.toString());
    }

    // Chooses between the gateway bitrate and the IP bitrate, then starts playback
    public final void applyBitrateAndPlay() {
        if (playlistController != null) {
            // The gateway bitrate is forced only when the user has not picked a bitrate, the
            // gateway is enabled and the stored gateway bitrate is "5".
            if (!manualBitrate && PlayConfig.gatewayEnabled && PlayConfig.gatewayBitrate.equals("5")) {
                PlayConfig.useGateway = true;
                if (playlistController.getCurrentItem() != null && playlistController.getCurrentItem().bitrateInfo != null) {
                    playlistController.getCurrentItem().bitrateInfo.setGateway(true);
                    playlistController.getCurrentItem().bitrateInfo.setBitrate("5");
                }
                playlistController.setBitrate(5);
                AppLog.debug("test", "startPlayGateWayDefault");
                Logger.tag("DevRate").info("\u8bbe\u7f6e\u7f51\u5173\u7801\u7387");
            } else {
                // Otherwise the current item is marked as gateway only when the gateway is enabled
                // and the controller bitrate is not 5. In every other case it is marked as not
                // gateway.
                if (PlayConfig.gatewayEnabled && playlistController.getBitrate() != 5) {
                    if (playlistController.getCurrentItem() != null && playlistController.getCurrentItem().bitrateInfo != null) {
                        playlistController.getCurrentItem().bitrateInfo.setGateway(true);
                    }
                } else if (playlistController.getCurrentItem() != null && playlistController.getCurrentItem().bitrateInfo != null) {
                    playlistController.getCurrentItem().bitrateInfo.setGateway(false);
                }
                // The controller's bitrate becomes the new stored gateway bitrate, and useGateway
                // is cleared.
                PlayConfig.gatewayBitrate = String.valueOf(playlistController.getBitrate());
                PlayConfig.useGateway = false;
                Logger.tag("DevRate").info("\u8bbe\u7f6eIP\u7801\u7387");
            }
            // Direct playback is tried first. DRM playback is used only when tryPlayDirect returns
            // false.
            if (!tryPlayDirect(playlistController.getMediaInfo(), playlistController.getCurrentItem())) {
                playWithDrm();
                AppLog.debug("test", "drm()!");
            }
        }
    }

    // Requests related programs by the program's actors and directors as one comma-separated list
    public final void requestRelatedPrograms() {
        try {
            // Actors and directors are joined into one list, both other separators are turned into
            // commas, and the text "null" left by missing fields is removed. Example: actors null
            // and directors "A/B" give "null,A/B", then ",A,B", and after trimming "A,B".
            String names = (program.actors + "," + program.directors).replace("\u3001", ",").replace("/", ",").replace("null", "");
            // A leading or trailing comma left by an empty field is removed, once at each end.
            if (names.startsWith(",")) {
                names = names.substring(1);
            }
            if (names.endsWith(",")) {
                names = names.substring(0, names.length() - 1);
            }
            // No request is sent when at most one character remains.
            if (names.length() > 1) {
                JSONObject object = JsonUtils.buildRelatedJson(names, "0", "6", programId);
                DataReporter.getInstance().requestRelated(object.toString());
            }
        } catch (Exception exception) {}
    }

    public final void cancelProgressUpdate() {
        handler.removeMessages(8193);
    }
}
