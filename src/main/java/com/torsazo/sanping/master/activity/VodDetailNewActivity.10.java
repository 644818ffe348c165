package com.torsazo.sanping.master.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.activity.player.VodProgramFinishedException;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.WrapContentHeightViewPager;
import com.umeng.socialize.UMShareListener;

import analytics.tracker.core.report.event.vod.player.action.PlayerAction;
import io.reactivex.disposables.Disposable;
import lib.app.base.common.callback.ActivityCallback;
import lib.app.base.common.rx.BaseObserver;
import lib.app.base.common.widget.ToastHelper;
import lib.app.data.model.ListItem;
import lib.app.main.DrawableRes;
import lib.app.main.LiveStringRes;
import lib.app.main.PlayerSize;
import lib.app.main.ui.PlayerConfig;
import lib.app.main.ui.activity.BaseActivity;
import lib.app.main.ui.activity.gateway.GatewayPlayHelper;
import lib.app.main.ui.dialog.LoadingDialog;
import lib.app.main.ui.dialog.OptionDialog;
import lib.app.main.ui.dialog.ResolutionDialog;
import lib.app.main.ui.dialog.ScaleDialog;
import lib.app.main.ui.listener.PageListener;
import lib.core.framework.config.ConfigItem;
import lib.core.framework.config.ConfigManager;
import lib.core.framework.logic.common.task.TaskHandle;
import lib.core.framework.logic.player.control.PlayInfo;
import lib.core.framework.logic.player.control.core.PlayerController;
import lib.core.framework.logic.player.model.vod.VodDto;
import lib.core.framework.logic.player.model.vod.VodPlayTask;
import lib.core.framework.logic.portal.comment.CommentPresenter;
import lib.core.framework.logic.portal.request.SessionRequester;
import lib.core.framework.logic.portal.session.SessionManager;
import lib.core.framework.logic.portal.view.DetailViewCallback;
import lib.core.framework.setting.drm.DrmConfig;
import app.tv.client.base.util.DensityUtil;
import lib.core.framework.util.common.NumberUtil;
import app.core.base.util.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.AcFunDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;

import okhttp3.HttpUrl;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VOD detail screen that owns the player, its controls, the episode pages, comments and ads. The
 * static helpers expose fields and methods to other classes, and each setter returns the value it
 * stored so it can be used in an expression.
 */
public class VodDetailNewActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener, ActivityCallback {
    public ImageView playIcon;
    public SeekBar seekBar;
    public ArrayList<ListItem> listItems;
    public OptionDialog optionDialog;
    public TextView scaleText;
    public ImageView bigPlayIcon;
    public LinearLayout topLayout;
    public float dragStartValue;
    public TextView resolutionText;
    public volatile int adState;
    public TaskHandle primaryTask;
    public TaskHandle secondaryTask;
    public ImageView fullscreenIcon;
    public GatewayPlayHelper gatewayPlayer;
    public LinearLayout menuLayout;
    public GridView fullscreenEpisodeGrid;
    public LinearLayout episodeLayout;
    public LinearLayout commentLayout;
    public ToastHelper toastHelper;
    public ImageView lockIcon;
    public Runnable pendingRunnable;
    public PlayerSpeedView speedView;
    public TextView titleText;
    public Context context;
    public boolean initialized;
    public ImageView shareIcon;
    public String programId;
    public boolean commentLoaded;
    public LinearLayout bottomLayout;
    public BeanProgram program;
    public FrameLayout playerContainer;
    public VodDto vodDto;
    public ImageView backIcon;
    public TextView durationText;
    public PlayerController playerController;
    public int screenRealHeight;
    public int windowWidth;
    public ImageView collectIcon;
    public IjkVideoView videoView;
    public TextView episodeText;
    public ArrayList<BeanProgramItem> programItems;
    public ScaleDialog scaleDialog;
    public ImageView downloadIcon;
    public TextView programNameText;
    public View currentFocusView;
    public ResolutionDialog resolutionDialog;
    public WrapContentHeightViewPager episodeViewPager;
    public ImageView danmakuIcon;
    public GridView episodeGrid;
    public int pageItemCount;
    public LoadingDialog loadingDialog;
    public int pageCount;
    public SurfaceView surfaceView;
    public int columnCount;
    public String commentPageSize = "50";
    public int currentDefinition = 0;
    public ArrayList<ListItem> otherListItems = new ArrayList<>();
    public int volumeType;
    public boolean sensorEnabled;
    public UMShareListener shareListener;
    public int retryCount;
    public CommentPresenter commentPresenter;
    public String selectedSource;
    public boolean controllerShown;
    public boolean seekPending;
    public boolean resolutionChanged;
    public boolean episodeSwitched;
    public int scaleMode;
    public float dragOffset;
    public boolean drmRequested;
    public VodDto pendingVodDto;
    public long resumePosition;
    public int adPosition;
    public volatile boolean advPlaying;
    public volatile boolean resolutionSwitched;
    public int adCountdown;
    public int adElapsed;
    public long lastClickTime;

    /**
     * Returns the assigned value so the assignment can be used in an expression.
     */
    public static VodDto setPendingVodDto(VodDetailNewActivity activity, VodDto pendingVodDto) {
        activity.pendingVodDto = pendingVodDto;
        return pendingVodDto;
    }

    public static void applyScale(VodDetailNewActivity activity, int scaleIndex) {
        activity.applyScale(scaleIndex);
    }

    public static float setDragStartValue(VodDetailNewActivity activity, float value) {
        activity.dragStartValue = value;
        return value;
    }

    public static void updatePosition(VodDetailNewActivity activity, long position) {
        activity.updatePosition(position);
    }

    /**
     * The stored mode is pushed to the view first. The requested index then overrides it. An index
     * outside 0..2 keeps the previous mode and label, but the dialog is still dismissed.
     */
    public final void applyScale(int scaleIndex) {
        reportPlayerAction(vodDto, program, PlayerAction.Type.scaleChanged());
        int playerHeight = PlayerSize.getPlayerHeight();
        PlayerSize.getPlayerWidth();
        int currentScale = this.scaleMode;
        if (currentScale == 0) {
            // Stored scale modes map to view modes as 0→0, 1→5 and 2→4. The same mapping is used
            // in the branches below.
            videoView.setScaleMode(0);
        } else if (currentScale == 1) {
            videoView.setScaleMode(5);
        } else if (currentScale == 2) {
            videoView.setScaleMode(4);
        }
        if (scaleIndex == 0) {
            LogUtil.d("alex", (Object) "onPlayerSizeChanged scale == 默认");
            this.scaleMode = 0;
            videoView.setScaleMode(0);
            scaleText.setText(getResources().getString(LiveStringRes.wh_scale_default));
            LogUtil.d("alex",
                    (Object) ("onPlayerSizeChanged 默认: width screenRealHeight: " + screenRealHeight + ", setPlayerH: " + playerHeight));
        } else if (scaleIndex == 1) {
            LogUtil.d("alex",
                    (Object) ("onPlayerSizeChanged scale == 4比3 windowWidth: " + windowWidth + ", screenRealHeight: " + screenRealHeight));
            this.scaleMode = 1;
            videoView.setScaleMode(5);
            scaleText.setText(getResources().getString(LiveStringRes.wh_scale_1));
        } else if (scaleIndex == 2) {
            String scaleLabel = "onPlayerSizeChanged scale == 16比9 windowWidth: " + windowWidth + ", screenRealHeight: " + screenRealHeight;
            videoView.setScaleMode(4);
            this.scaleMode = 2;
            scaleText.setText(getResources().getString(LiveStringRes.wh_scale_2));
        }
        ScaleDialog dialog = this.scaleDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * costMs / 1000 is integer division, so 2500 ms is logged as 2.
     */
    public final void onGifEncoded(long costMs) {
        LogUtil.d("VodDetailNewActivity", "Nova.c encoder gif cost time: " + costMs / 1000L);
        reportPlayerAction(vodDto, program, PlayerAction.Type.gifSaved());
    }

    /**
     * Nothing is requested unless authMode is 1, but drmRequested is set either way.
     */
    public final void requestDrmEpisode(int episodeIndex) {
        LogUtil.d("alexCache", (Object) ("drmEpisode 鉴权episodeIndex：" + episodeIndex));
        drmRequested = true;
        if (DrmConfig.authMode == 1) {
            boolean drmEnabled = DrmConfig.drmEnabled;
            String drmFlagValue = "1";
            if (drmEnabled) {
                String drmCode = "";
                // With a license, the flag is "1" and the code is the value of the first config
                // item, or empty when there are none. Without one, the flag is "0" and the code
                // stays empty.
                if (DrmConfig.useLicense) {
                    if (ConfigManager.getInstance().getItems() != null && ConfigManager.getInstance().getItems().size() > 0) {
                        drmCode = ((ConfigItem) ConfigManager.getInstance().getItems().get(0)).getValue();
                    }
                } else {
                    drmFlagValue = "0";
                }
                // Episode index and definition are written to vodDto before the request is built.
                // episodeIndex must be a valid index into the episode list.
                vodDto.setEpisodeIndex(episodeIndex);
                vodDto.setDefinition(currentDefinition);
                JSONObject object = SessionRequester.getInstance()
                        .buildEpisodeRequest(((BeanProgramItem) vodDto.getEpisodes().get(episodeIndex)).movieAssetId, "", drmFlagValue, drmCode, vodDto.getEpisodeUrl(), "1");
                SessionRequester.getInstance().sendEpisodeRequest(object);
                LogUtil.d("-alexCache",
                        (Object) ("drmEpisode position: " + episodeIndex + " movieAssertID: "
                                + ((BeanProgramItem) vodDto.getEpisodes().get(episodeIndex)).movieAssetId + ", 原始的EpisodeUrl: " + vodDto.getEpisodeUrl()));
            } else {
                // With DRM off, the whole program is requested with the current session id instead
                // of one episode.
                JSONObject object = SessionRequester.getInstance().buildProgramRequest(vodDto.getAssetId(), SessionManager.getInstance().getSessionId(), null, "1");
                SessionRequester.getInstance().sendProgramRequest(object);
            }
        }
    }

    public static ScaleDialog setScaleDialog(VodDetailNewActivity activity, ScaleDialog scaleDialog) {
        activity.scaleDialog = scaleDialog;
        return scaleDialog;
    }

    public static VodDto setVodDto(VodDetailNewActivity activity, VodDto vodDto) {
        activity.vodDto = vodDto;
        return vodDto;
    }

    public static String formatTime(VodDetailNewActivity activity, long time) {
        return activity.formatTime(time);
    }

    public static String getFirstCommentId(VodDetailNewActivity activity, ArrayList list) {
        return activity.getFirstCommentId(list);
    }

    public static int setScaleMode(VodDetailNewActivity activity, int scaleMode) {
        activity.scaleMode = scaleMode;
        return scaleMode;
    }

    public static ArrayList setOtherListItems(VodDetailNewActivity activity, ArrayList list) {
        activity.otherListItems = list;
        return list;
    }

    public static TaskHandle setPrimaryTask(VodDetailNewActivity activity, TaskHandle task) {
        activity.primaryTask = task;
        return task;
    }

    /**
     * The path is plain concatenation, so dirPath must end with a separator: "/cache/" + "a.gif"
     * gives "/cache/a.gif". On failure the error is logged and the File is still returned,
     * possibly not existing on disk.
     */
    public File createCacheFile(String dirPath, String fileName) {
        ensureDirectory(dirPath);
        File file = null;
        try {
            file = new File(dirPath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            q.a.a_2.b(e);
        }
        return file;
    }

    /**
     * Picking the bitrate already in use only closes the dialog. A different one is applied only
     * while the controller is shown, and it hides the controller and schedules a handler message.
     * The label below is refreshed even when the source string already matches.
     */
    public final void selectResolution(int resolution) {
        reportPlayerAction(this.vodDto, program, resolution);
        if (resolution == this.vodDto.getBitrate()) {
            ResolutionDialog dialog = this.resolutionDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        if (!controllerShown) {
            return;
        }
        controllerShown = false;
        handler.sendEmptyMessageAtTime(4674, 5000L);
        ResolutionDialog dialog = this.resolutionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!selectedSource.equals(String.valueOf(resolution))) {
            showControls(false);
            resolutionChanged = true;
            this.vodDto.setBitrate(resolution);
            selectedSource = this.vodDto.getCurrentEpisode().definition.value = String.valueOf(resolution);
            // Bitrates below 5 resume from the seek bar. For 5 the player's own position is used
            // unless it reads 0, in which case the seek bar is used.
            if (resolution < 5) {
                this.vodDto.setSeekPos(seekBar.getProgress());
            } else if (resolution == 5) {
                if (this.vodDto.getPosition(videoView) == 0L) {
                    this.vodDto.setSeekPos(seekBar.getProgress());
                } else {
                    VodDto dto = this.vodDto;
                    dto.setSeekPos((int) dto.getPosition(videoView));
                }
            }
            // The current player is released before either the original-source path (5) or the DRM
            // path is started, so two streams never run together.
            playerController.release();
            resolutionSwitched = true;
            if (resolution == 5) {
                PlayerConfig.useOriginalSource = true;
                PlayerConfig.resolution = "5";
                videoView.seekTo(seekBar.getProgress());
                LogUtil.d("test", "onResolutionChanged");
                playOriginalSource(this.vodDto.getCurrentEpisode().playUrl, this.vodDto.getCurrentEpisode().playTitle);
            } else {
                PlayerConfig.resolution = String.valueOf(resolution);
                PlayerConfig.useOriginalSource = false;
                startDrmPlayback();
                LogUtil.d("test", "drm()!");
            }
        }
        if (resolution == 0) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution0));
        } else if (resolution == 1) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution1));
        } else if (resolution == 2) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution2));
        } else if (resolution == 3) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution3));
        } else if (resolution == 4) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution4));
        } else if (resolution == 5) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution5));
        }
    }

    public void computeColumns(int width) {
        int itemWidth = getItemWidth(programItems);
        if (itemWidth != 0) {
            int columns = width / itemWidth;
        }
    }

    public static ResolutionDialog setResolutionDialog(VodDetailNewActivity activity, ResolutionDialog resolutionDialog) {
        activity.resolutionDialog = resolutionDialog;
        return resolutionDialog;
    }

    public static View setCurrentFocusView(VodDetailNewActivity activity, View view) {
        activity.currentFocusView = view;
        return view;
    }

    /**
     * Null input gets a parser that yields an empty Danmakus. JSON that fails to load returns
     * null, so callers must handle null.
     */
    public final BaseDanmakuParser createDanmakuParser(String json) {
        if (json == null) {
            return new BaseDanmakuParser() {
                @Override
                public Danmakus parse() {
                    return new Danmakus();
                }
            };
        }
        try {
            BaseDanmakuParser parser = new AcFunDanmakuParser();
            parser.load(new JSONSource(json));
            return parser;
        } catch (JSONException e) {
            q.a.a_2.b(e);
            return null;
        }
    }

    /**
     * Columns are width divided by item width. A zero quotient becomes 1, while a negative one or
     * a zero item width becomes 5. Each page holds 5 rows, except a single column, which gets 10
     * items and a fixed 524dp pager height. Example: width 1000 and item width 180 give 5 columns
     * and 25 per page, so 53 items need 3 pages.
     */
    public void setupEpisodePages(int width) {
        int itemWidth = getItemWidth(programItems);
        int columns;
        if (itemWidth != 0) {
            columns = width / itemWidth;
            // keep the column count between 1 and 5
            if (columns > 5 || columns <= 0) {
                if (columns == 0) {
                    columns = 1;
                } else {
                    columns = 5;
                }
            }
        } else {
            columns = 5;
        }
        if (columns == 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DensityUtil.dp2px(context, 524.0F));
            episodeViewPager.setLayoutParams(params);
            pageItemCount = 10;
        } else {
            pageItemCount = columns * 5;
        }
        columnCount = columns;
        // This rounds up to whole pages, so an empty list yields 0 pages.
        if (programItems.size() % pageItemCount == 0) {
            pageCount = programItems.size() / pageItemCount;
        } else {
            pageCount = programItems.size() / pageItemCount + 1;
        }
        episodeGrid.setNumColumns(columns);
        fullscreenEpisodeGrid.setNumColumns(columns);
    }

    public static LoadingDialog setLoadingDialog(VodDetailNewActivity activity, LoadingDialog loadingDialog) {
        activity.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static long setLastClickTime(VodDetailNewActivity activity, long time) {
        activity.lastClickTime = time;
        return time;
    }

    public final void playGatewayEpisode(int episodeIndex) {
        q.a.a_2.a("TomWood").d("========playGatewayEpisode======: 播放第" + episodeIndex + "集");
        showLoading();
        (episodeIndex == -1 ? gatewayPlayer.playCurrent() : gatewayPlayer.playEpisode(episodeIndex)).subscribe(new BaseObserver<String>() {
            @Override
            public void onNext(String url) {
                super.onNext(url);
                // A URL that HttpUrl cannot parse shows a server error and nothing is played.
                if (HttpUrl.parse(url) == null) {
                    VodDetailNewActivity.this.toastHelper.show(LiveStringRes.server_error);
                    return;
                }
                VodDetailNewActivity.getPlayerController(VodDetailNewActivity.this).setPlayTask(new VodPlayTask(new String[]{url}) {
                    @Override
                    public void onPlayInfo(PlayInfo playInfo) {
                        // The item duration is taken as seconds and stored in milliseconds. "90"
                        // gives 90000, and text that does not parse gives 0.
                        duration = NumberUtil.parseInt(VodDetailNewActivity.this.gatewayPlayer.getCurrentItem().getDuration(), 0) * 1000;
                    }
                });
                VodDetailNewActivity.getVolumeControlView(VodDetailNewActivity.this).hide();
                VodDetailNewActivity.getPlayerController(VodDetailNewActivity.this).play(url);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                q.a.a_2.a("TomWood")
                        .d("play onComplete=mVodDTO.getBitrare()="
                                + VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getBitrate());
                VodDetailNewActivity.getVolumeControlView(VodDetailNewActivity.this).hide();
                // The resume seek runs only for bitrate 5 on play source type 0 when seeking is
                // not disabled. Any other completion only hides the volume view.
                if (VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getBitrate() == 5
                        && VodDetailNewActivity.getPlaySourceType(VodDetailNewActivity.this) == 0
                        && !VodDetailNewActivity.isSeekDisabled(VodDetailNewActivity.this)) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    long position = activity.resumePosition;
                    // A nonzero resumePosition wins and is used once: both the gateway and the
                    // video view seek to it, then it is reset to 0.
                    if (position != 0L) {
                        activity.gatewayPlayer.seekTo((int) position).execute();
                        VodDetailNewActivity.getVideoView(VodDetailNewActivity.this).seekTo(VodDetailNewActivity.this.resumePosition);
                        VodDetailNewActivity.this.resumePosition = 0L;
                    } else {
                        if (!VodDetailNewActivity.isSeekPosLoaded(activity)) {
                            VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getSeekPos();
                        }
                        q.a.a_2.a("TomWood")
                                .d("mFooterSeekBar.getProgress()="
                                        + VodDetailNewActivity.getFooterSeekBar(VodDetailNewActivity.this).getProgress());
                        q.a.a_2.a("TomWood")
                                .d("mVodDTO.getSeekPos()=" + VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getSeekPos());
                        VodDetailNewActivity current = VodDetailNewActivity.this;
                        // fall back to the stored seek position when the footer bar has no progress yet
                        current.gatewayPlayer.seekTo(VodDetailNewActivity.getFooterSeekBar(current).getProgress() == 0
                                ? VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getSeekPos()
                                : VodDetailNewActivity.getFooterSeekBar(VodDetailNewActivity.this).getProgress()).execute();
                        VodDetailNewActivity.getVideoView(VodDetailNewActivity.this)
                                .seekTo(VodDetailNewActivity.getFooterSeekBar(VodDetailNewActivity.this).getProgress() == 0
                                        ? VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getSeekPos()
                                        : VodDetailNewActivity.getFooterSeekBar(VodDetailNewActivity.this).getProgress());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                q.a.a_2.b(e);
                // Only VodProgramFinishedException triggers the finished handling. Other errors
                // are logged only.
                if (e instanceof VodProgramFinishedException) {
                    VodDetailNewActivity.onProgramFinished(VodDetailNewActivity.this);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // The subscription is kept on the activity so it can be disposed outside this
                // observer.
                VodDetailNewActivity.setDisposable(VodDetailNewActivity.this, disposable);
            }
        });
    }

    /**
     * The request always uses program type "2", item "-1" and release time "0", with only the
     * program id and count varying. If the JSON cannot be built, nothing is requested.
     */
    public final void loadComments(String count) {
        q.a.a_2.a("VodDetailNewActivity").b("初始化评论信息列表~~~");
        q.a.a_2.a("VodDetailNewActivity").b("count~~~" + count);
        JSONObject object = new JSONObject();
        try {
            object.put("programID", programId);
            object.put("programType", "2");
            object.put("programItemID", "-1");
            object.put("releaseTime", "0");
            object.put("count", count);
            commentPresenter.request(object.toString());
        } catch (JSONException e) {
            q.a.a_2.b(e);
        }
    }

    public static OptionDialog setOptionDialog(VodDetailNewActivity activity, OptionDialog dialog) {
        activity.optionDialog = dialog;
        return dialog;
    }

    public static TaskHandle setSecondaryTask(VodDetailNewActivity activity, TaskHandle task) {
        activity.secondaryTask = task;
        return task;
    }

    public static float setDragOffset(VodDetailNewActivity activity, float offset) {
        activity.dragOffset = offset;
        return offset;
    }

    /**
     * Starts the detail screen for a program. The Intent comes from buildIntent.
     */
    public static void launch(Context context, String programId, String title, String category) {
        context.startActivity(buildIntent(context, programId, title, category));
    }

    public final void reportAction(String value) {
        sendReport("03", value, "01");
    }

    public static void onIconClicked(VodDetailNewActivity activity, ImageView view) {
        activity.onIconClicked(view);
    }

    public final void handleEpisodeClick(int episodeIndex) {
        episodeSwitched = true;
        // episodeSwitched is set even when the click is then ignored. Clicks are dropped while an
        // ad plays unless adState is 0 or 2.
        if (advPlaying && adState != 0 && adState != 2) {
            return;
        }
        showControls(false);
        // An open loading dialog is closed before the new episode starts.
        Dialog loading = this.loadingDialog;
        if (loading != null && loading.isShowing()) {
            this.loadingDialog.dismiss();
        }
        playEpisode(episodeIndex);
    }

    /**
     * paused shows the play icon on both the small and big buttons, and playing shows pause.
     */
    public final void setPlayPauseIcons(boolean paused) {
        if (paused) {
            playIcon.setImageResource(DrawableRes.player_play);
            bigPlayIcon.setImageResource(DrawableRes.player_play);
        } else {
            playIcon.setImageResource(DrawableRes.player_pause);
            bigPlayIcon.setImageResource(DrawableRes.player_pause);
        }
    }

    public static void onViewClicked(VodDetailNewActivity activity, View view) {
        activity.onViewClicked(view);
    }

    public static void launchActivityWithFlag(Context context, String programId, String title, String category, boolean flag) {
        context.startActivity(buildIntent(context, programId, title, category, flag));
    }

    /**
     * Controls are hidden in both cases. Showing resets position, elapsed time and countdown to 0
     * before playback starts, and hiding resets adState to 0.
     */
    public final void setPlayEndAdvShown(boolean shown) {
        q.a.a_2.a("kim").a("setPlayEndAdv_mIsShowAdv=" + shown, new Object[0]);
        updateControlVisibility(false, false, false, false);
        advPlaying = shown;
        if (shown) {
            adPosition = 0;
            adElapsed = 0;
            adCountdown = 0;
            startAdPlayback("6");
        } else {
            adState = 0;
        }
    }

    public static void reportPlayerAction(VodDetailNewActivity activity, VodDto dto, BeanProgram program, boolean flag,
            PlayerAction.Type type) {
        activity.reportPlayerAction(dto, program, flag, type);
    }

    /**
     * The first id is returned only when the list holds at least commentPageSize (50) entries. A
     * shorter list or null yields null. commentPageSize must stay numeric or parseInt throws.
     */
    public final String getFirstCommentId(ArrayList<BeanComment> list) {
        String commentId;
        if (list != null && list.size() >= Integer.parseInt(commentPageSize)) {
            commentId = list.get(0).id;
            for (int i = 0; i < list.size(); i++) {
                q.a.a_2.a("alexVod").b("commentList:" + list.get(i).id);
            }
        } else {
            commentId = null;
        }
        return commentId;
    }

    /**
     * hex comes without the leading '#', for example "FF0000" or "80FF0000". Color.parseColor
     * throws IllegalArgumentException for anything it cannot read.
     */
    public final int parseHexColor(String hex) {
        return Color.parseColor("#" + hex);
    }

    public static void reportPlayerAction(VodDetailNewActivity activity, VodDto dto, BeanProgram program,
            PlayerAction.Type type) {
        activity.reportPlayerAction(dto, program, type);
    }

    public static void reportPlayerAction(VodDetailNewActivity activity, VodDto dto, BeanProgram program, String first,
            String second) {
        activity.reportPlayerAction(dto, program, first, second);
    }

    /**
     * The percentage is computed and reported off the calling thread. The lock only covers
     * starting that thread. Example: volume 7 of max 15 gives (int) 46.66, which is 46.
     */
    public final synchronized void updateVolume(int volume) {
        new Thread() {
            @Override
            public void run() {
                double current = volume;
                double max = VodDetailNewActivity.getVolumeControlView(VodDetailNewActivity.this).getMaxVolume();
                Double.isNaN(current);
                Double.isNaN(max);
                VodDetailNewActivity.getVolumeReporter(VodDetailNewActivity.this)
                        .setVolume(VodDetailNewActivity.getVolumeType(VodDetailNewActivity.this), (int) (current / max * 100.0));
            }
        }.start();
    }

    public static void onViewClicked(VodDetailNewActivity activity, View view, int position) {
        activity.onViewClicked(view, position);
    }

    public static ArrayList setListItems(VodDetailNewActivity activity, ArrayList list) {
        activity.listItems = list;
        return list;
    }
}
