package com.torsazo.sanping.master.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.TrafficStats;
import android.provider.Settings;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.views.VolumeControlView;
import com.waynejo.androidndkgif.GifEncoder;
import com.torsazo.sanping.gudou.R;
import app.client.main.ColorRes;
import app.client.main.DrawableRes;
import app.client.main.LiveStringRes;
import app.client.main.ui.activity.BaseActivity;
import app.client.main.ui.activity.adapter.CommentAdapter;
import app.client.main.ui.activity.adapter.EpisodeAdapter;
import app.client.main.ui.activity.adapter.EpisodeListAdapter;
import app.client.main.ui.activity.adapter.RelatedAdapter;
import app.client.main.ui.activity.adapter.ResolutionAdapter;
import app.client.main.ui.cast.control.CastController;
import app.client.main.ui.listener.PageListener;
import app.client.main.ui.util.ScreenPoint;
import app.client.main.ui.view.LoadingDialog;
import app.client.main.ui.view.listener.EpisodeClickListener;
import app.client.support.player.callback.ActivityCallback;
import app.sdk.core.base.log.AppLog;
import app.sdk.core.base.util.DisplayUtils;
import app.collection.StringUtils;
import app.sdk.core.logic.player.PlaybackManager;
import app.sdk.core.logic.player.item.PlaybackState;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import app.sdk.core.logic.service.comment.CommentPresenter;
import app.sdk.core.logic.service.detail.DetailViewCallback;
import app.sdk.core.logic.service.program.ProgramPresenter;
import app.sdk.core.logic.service.user.SessionManager;
import app.sdk.core.prefs.SettingsStore;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import logging.core.Logger;
import media.player.config.PlayerSettings;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for an on-demand program. It combines the player with episode and resolution
 * pickers, comments, GIF recording and casting, and handles sensor and player-activity callbacks.
 */
public class VodDetailNewActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener, ActivityCallback {
    public VideoView videoView;
    public ResolutionAdapter playerController;
    public SeekBar seekBar;
    public HashMap<String, BeanTblRemindQuery> remindMap;
    public ListView commentListView2;
    public EditText comment_edt;
    public PullToRefreshListView commentPullList2;
    public EditText commentEdit;
    public String commentText;
    public CastController castDevice;
    public TextView titleText;
    public String videoUrl;
    public TextView resolutionText;
    public volatile int adState;
    public TextView durationText;
    public ImageView backIcon;
    public LinearLayout topLayout;
    public ImageView imgLockVod;
    public LinearLayout bottomLayout;
    public ImageView shareIcon;
    public VolumeControlView volumeControl;
    public ListView commentListView3;
    public ProgressBar loadingBar;
    public WebView webView;
    public LinearLayout gifLayout;
    public ImageView gifRecordToastImage;
    public LinearLayout bottomControls;
    public LinearLayout layoutProgressbar;
    public GridView episodeGrid;
    public TextView countText;
    public LinearLayout bottomBar;
    public View bottomView;
    public Runnable hideControlsTask;
    public GridView download_grid_view4;
    public LinearLayout bitrateContainer;
    public Context context;
    public boolean isPrepared;
    public ImageView play_pause_button;
    public String programId;
    public boolean isDetailLoaded;
    public BeanProgram program;
    public ImageView sideIcon;
    public SensorManager sensorManager;
    public PlaylistController audioManager;
    public ImageView ivVodCast;
    public TextView programDescText;
    public RelativeLayout controlsContainer;
    public ImageView fullScreenImageButton;
    public TextView commentCountText;
    public IjkVideoView videoView2;
    public ArrayList<BeanProgramItem> programItems;
    public IndicatorViewPager indicatorViewPager;
    public ImageView repeatIcon;
    public TextView messageText;
    public LinearLayout sideControls;
    public CommentAdapter commentAdapter;
    public GridView episodeGrid3;
    public EpisodeAdapter episodeAdapter3;
    public EpisodeListAdapter episodeListAdapter;
    public RelatedAdapter relatedAdapter;
    public int currentTabIndex;
    public LoadingDialog loadingDialog;
    public RelativeLayout topControls;
    public List<GridView> gridViews = new ArrayList<>();
    public boolean expanded = false;
    public boolean controlsVisible = false;
    public boolean controllerStarted = false;

    //评论相关
    public ArrayList<BeanComment> commentList = new ArrayList<>();
    public ArrayList<BeanComment> hotComments = new ArrayList<>();
    public boolean isCommentLoadingFlag = false;
    public boolean isLoadingMoreFlag = false;
    public int currentPosition;
    public boolean isGifRecording;
    public int retryCount;
    public ProgramPresenter programPresenter;
    public CommentPresenter commentPresenter2;
    public boolean isCommentShown;
    public Animation fade_anim;
    public Animation fade_out_anim;
    public BroadcastReceiver headsetReceiver;
    public View.OnClickListener clickListener;
    public EpisodeClickListener episodeListener;
    public volatile boolean advPlaying;
    public TextWatcher commentTextWatcher;

    /**
     * Callback that delivers two string results at once.
     */
    public interface ResultCallback {
        void onResult(String first, String second);
    }

    public final int getScreenBrightness() {
        ContentResolver contentResolver = getContentResolver();
        int brightness;
        try {
            // If the setting cannot be read, the error is logged and 0 is returned.
            brightness = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Exception e) {
            Logger.error(e);
            brightness = 0;
        }
        return brightness;
    }

    public final ScreenPoint getShowPoint() {
        ScreenPoint point = new ScreenPoint();
        int left = sideControls.getLeft();
        int top = sideControls.getTop();
        int width = videoView2.getWidth();
        int height = videoView2.getHeight();
        // offset of the side icon relative to the centre of the player
        int x = width / 2 - (width - left) - 50 - width / 16;
        // Example: height 900, top 300 and icon height 60 give 450 - 300 - 30 = 120. It is stored
        // negated as -120.
        int y = height / 2 - top - sideIcon.getHeight() / 2;
        Logger.tag("ZhangSan").debug("show_point:( " + x + "," + y + " )");
        point.setX(x);
        point.setY(y * -1);
        return point;
    }

    /**
     * Pending hide and message callbacks are cancelled even when there is no cast device. The
     * playability check runs on a new thread each call, and its result is delivered back on the UI
     * thread.
     */
    public final synchronized void checkPlayableAsync() {
        cancelDelayedHide();
        cancelDelayedMessage();
        if (castDevice == null) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                final boolean playable = VodDetailNewActivity.getCastController(VodDetailNewActivity.this)
                        .checkPlayable(VodDetailNewActivity.getCastDevice(VodDetailNewActivity.this));
                VodDetailNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VodDetailNewActivity.onPlayableChecked(VodDetailNewActivity.this, playable);
                    }
                });
            }
        }.start();
    }

    public final void cancelDelayedHide() {
        handler.removeMessages(8194);
    }

    public final long getTrafficRxKb() {
        int uid = getApplicationInfo().uid;
        long rxBytes = TrafficStats.getUidRxBytes(uid);
        // TrafficStats reports -1 when per-uid statistics are unsupported, and this returns 0 in
        // that case.
        if (rxBytes == -1L) {
            return 0L;
        }
        // Bytes are divided by 1024 and truncated, so 1536 bytes gives 1.
        return TrafficStats.getTotalRxBytes() / 1024L;
    }

    public final boolean stopGifRecord() {
        AppLog.log("VodDetailNewActivity", "Zhaoliu.c stop gif record step 1");
        isGifRecording = false;
        // each recorded frame lasts 120 ms; only clips longer than a second are kept
        int frames = currentPosition * 120;
        boolean isRecordSuccess;
        if (frames > 1000) {
            // The result only says the clip was long enough. Encoding runs on a worker thread and
            // may finish, or fail, after this method has returned true.
            isRecordSuccess = true;
            playGifFrames();
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        GifEncoder localGifEncoder = new GifEncoder();
                        setGifPath(VodDetailNewActivity.this, buildGifPath(VodDetailNewActivity.this));
                        localGifEncoder.init(640, 360, getGifPath(VodDetailNewActivity.this), GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                        long time = System.currentTimeMillis();
                        for (int k = 0; k < getGifFrames(VodDetailNewActivity.this).size(); k++) {
                            localGifEncoder.encodeFrame((Bitmap) getGifFrames(VodDetailNewActivity.this).get(k), 120);
                        }
                        time = System.currentTimeMillis() - time;
                        localGifEncoder.close();
                        onGifEncoded(VodDetailNewActivity.this, time);
                    } catch (FileNotFoundException e) {
                        Logger.error(e);
                    }
                }
            }).start();

        } else {
            resetGifRecord();
            isRecordSuccess = false;
        }
        // The frame counter is reset on both paths, so a second call right after always takes the
        // short-clip branch and returns false.
        currentPosition = 0;
        return isRecordSuccess;
    }

    public final void initAnimations() {
        fade_anim = AnimationUtils.loadAnimation(context, R.anim.umeng_socialize_slide_in_from_bottom);
        fade_out_anim = AnimationUtils.loadAnimation(context, R.anim.umeng_socialize_slide_out_from_bottom);
    }

    public final void toggleScreenLock() {
        if (expanded) {
            expanded = false;
            controlsVisible = true;
            imgLockVod.setImageResource(DrawableRes.player_lock_largewindow);
            // Unlocking re-allows sensor-driven landscape rotation.
            handler.sendEmptyMessage(4672);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            // Playback is prepared at the default quality before the lock state flips.
            preparePlayback(audioManager, program, PlayerSettings.Quality.getDefault());
            expanded = true;
            controlsVisible = false;
            imgLockVod.setImageResource(DrawableRes.player_lock_largewindow_2);
            handler.sendEmptyMessage(4660);
            // Any pending 4673 message is removed first, so only one delayed message is pending,
            // five seconds after the latest lock.
            handler.removeMessages(4673);
            handler.sendEmptyMessageDelayed(4673, 5000L);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    public final void updateResolutionText() {
        PlaybackState playbackState = PlaybackManager.getInstance().getCurrentPlayback();
        DPrivateUrl bitRate = null;
        // The label is only updated when the current playback is a PlaylistController with a
        // private URL; otherwise the text is left as it was.
        if (playbackState != null && playbackState instanceof PlaylistController) {
            bitRate = ((PlaylistController) playbackState).getPlayInfo().privateUrl;
        }

        if (bitRate == null) {
            return;
        }

        // Only the strings "0" to "5" are mapped, and any other value keeps the old text.
        if (bitRate.bitrate.equals("0")) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution0));
        } else if (bitRate.bitrate.equals("1")) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution1));
        } else if (bitRate.bitrate.equals("2")) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution2));
        } else if (bitRate.bitrate.equals("3")) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution3));
        } else if (bitRate.bitrate.equals("4")) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution4));
        } else if (bitRate.bitrate.equals("5")) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution5));
        }

        // Play type 5 always shows the resolution5 label, overriding the mapping above.
        if (audioManager.getPlayType() == 5) {
            resolutionText.setText(getResources().getString(LiveStringRes.resolution5));
        }
    }

    public final void unregisterStatusReceiver() {
        // Android throws IllegalArgumentException when the receiver is not currently registered,
        // so pair this with a prior registration.
        unregisterReceiver(headsetReceiver);
    }

    public final void sendProgramOperate() {
        JSONObject request = new JSONObject();
        try {
            // Call this once during setup: each call sends another operate request and adds
            // commentTextWatcher again.
            request.put("operateType", "3");
            request.put("programID", programId);
            request.put("programItemID", "-1");

            commentPresenter2.requestOperate(request.toString());

        } catch (JSONException e) {
            Logger.error(e);
        }

        comment_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The editor listener is installed on every focus gain; a later call replaces
                    // the earlier one.
                    getCommentInput(VodDetailNewActivity.this).setOnEditorActionListener(new TextView.OnEditorActionListener() {

                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEND) {
                                InputMethodManager imm = (InputMethodManager) v.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm.isActive()) {
                                    // The soft keyboard is hidden before the content is validated,
                                    // so it closes even when the comment is rejected.
                                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                                }

                                String comment = getCommentInput(VodDetailNewActivity.this).getText().toString();
                                // Whitespace-only input counts as empty, shows a toast and leaves
                                // the text in place.
                                if (StringUtils.isEmpty(comment.trim())) {
                                    Toast.makeText(VodDetailNewActivity.getActivityContext(VodDetailNewActivity.this),
                                            getResources().getString(LiveStringRes.comment_cannot_be_empty),
                                            Toast.LENGTH_SHORT).show();
                                    return false;
                                }

                                setCommentInputEnabled(VodDetailNewActivity.this, false);
                                JSONObject request = new JSONObject();
                                try {
                                    request.put("programID", VodDetailNewActivity.getProgramId(VodDetailNewActivity.this));
                                    request.put("programItemID", "-1");
                                    request.put("programType", "2");
                                    // 只有登录后，才能发表评论
                                    if (!SettingsStore.getBoolean("autologin", false)) {
                                        Toast.makeText(VodDetailNewActivity.getActivityContext(VodDetailNewActivity.this), "请登录后再评论", Toast.LENGTH_SHORT).show();

                                        return false;
                                    }

                                    SessionManager.getInstance().getNickname();
                                    request.put("nickname", SessionManager.getInstance().getNickname());

                                    request.put("content", comment);
                                    // The raw untrimmed text is sent and remembered as the last
                                    // comment.
                                    setLastComment(VodDetailNewActivity.this, comment);

                                    getCommentRequester(VodDetailNewActivity.this).addComment(request);

                                    Logger.tag("VodDetailNewActivity").log("添加评论:" + request.toString(), new Object[0]);
                                } catch (JSONException e) {
                                    Logger.error(e);
                                }

                                // The input is cleared even when building the JSON failed.
                                // Returning true marks the send action as handled.
                                getCommentInput(VodDetailNewActivity.this).setText("");

                                return true;
                            }
                            return false;

                        }
                    });
                }
            }
        });

        comment_edt.addTextChangedListener(commentTextWatcher);

    }

    public final void unregisterSensor() {
        // Removes this activity from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }

    public final void switchCommentOrDetailView() {
        if (isCommentShown) {
            webView.setVisibility(View.GONE);
            commentListView3.setVisibility(View.VISIBLE);
            // Comments are loaded off the UI thread, while the web view is loaded directly.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadComments(VodDetailNewActivity.this);
                }
            }).start();

        } else {
            webView.setVisibility(View.VISIBLE);
            commentListView3.setVisibility(View.GONE);
            loadDetailPage();
        }
    }

    /**
     * The checks run in order and read the volatile fields without locking. State 1 while an ad is
     * playing ends the ad, re-enables seeking and starts main playback, then returns false. No ad
     * with state 0 marks the end ad as shown and returns false. States 4 and 5 reset to (false, 0)
     * and return true; only state 4 re-enables the seek bar. Any other combination returns true
     * and changes nothing.
     */
    public final boolean handleVideoAdvState() {
        AppLog.log("test", "mIsShowAdv: " + advPlaying + "  mCurrentAdv: " + adState);
        if (advPlaying && adState == 1) {
            Logger.tag("wangwu").log("videoAdvComplete_mIsShowAdv_mCurrentAdv:==>" + (advPlaying && adState == 1), new Object[0]);
            seekBar.setEnabled(true);
            setAdState(false, 0);
            setControlsState(false, false, false, true);
            AppLog.log("test", "videoAdvComplete");
            startPlayback();
            return false;
        }
        if (!advPlaying && adState == 0) {
            Logger.tag("wangwu").log("videoAdvComplete_mIsShowAdv_mCurrentAdv:==setPlayEndAdv(true)>", new Object[0]);
            setPlayEndAdvShown(true);
            return false;
        }
        if (advPlaying && adState == 4) {
            seekBar.setEnabled(true);
            setControlsState(false, false, false, true);
            setAdState(false, 0);
            return true;
        }
        if (advPlaying && adState == 5) {
            setControlsState(false, false, false, true);
            setAdState(false, 0);
        }
        return true;
    }


    public final void initEpisodeList() {
        AppLog.logValue("lisiCache", (Object) "    initEpisode");

        if (episodeAdapter3 == null) {
            // One adapter instance backs both grids, so setItems below refreshes both.
            episodeAdapter3 = new EpisodeAdapter(context, episodeListener);
            episodeGrid3.setAdapter(episodeAdapter3);
            episodeGrid.setAdapter(episodeAdapter3);
        }

        episodeAdapter3.setItems(programItems);
        episodeAdapter3.notifyDataSetChanged();

        if (episodeListAdapter == null) {
            episodeListAdapter = new EpisodeListAdapter(context, episodeListener);
        }
        episodeListAdapter.setItems(programItems);
        episodeListAdapter.notifyDataSetChanged();

        // The loading dialog is closed here once the episode lists are filled.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }
        PlaylistController playbackState = null;

        if (PlaybackManager.getInstance().getCurrentPlayback() instanceof PlaylistController) {
            playbackState = (PlaylistController) PlaybackManager.getInstance().getCurrentPlayback();
        }

        if (playbackState != null) {
            int pos = playbackState.getEpisodeIndex();
            if (pos != 0) {
                // jump to the tab page that holds the current episode
                if (currentTabIndex > 0) {
                    // Example: episode 25 with 10 per tab selects page 2. Episode 0 leaves the
                    // pager where it is, and a non-positive page size falls back to page 0.
                    int group = pos / currentTabIndex;
                    indicatorViewPager.setCurrentItem(group, true);
                } else {
                    indicatorViewPager.setCurrentItem(0, true);
                }
            }
        }
    }

    public final void buildResolutionButtons() {
        if (programItems == null) return;
        // Keys are added from "4" down to "0", so the first child, highlighted below, is the
        // highest key present in the first item's URL map.
        Map mapUrl = programItems.get(0).urlInfo.getUrlMap();

        bitrateContainer.removeAllViews();

        if (mapUrl.containsKey("4")) {
            TextView textView = new TextView(context);
            // Each key gets its own fixed id, so the shared clickListener can tell the buttons
            // apart by view id.
            textView.setId(1118485);
            textView.setText(getResources().getString(LiveStringRes.resolution4));
            ViewGroup.LayoutParams rl_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(rl_params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(ColorRes.footer_text_color1));
            textView.setPadding(
                    DisplayUtils.dp2px(context, 8),
                    0,
                    DisplayUtils.dp2px(context, 8),
                    0);
            textView.setBackgroundResource(DrawableRes.header_selector_bg);
            textView.setOnClickListener(clickListener);
            bitrateContainer.addView(textView);
        }
        if (mapUrl.containsKey("3")) {
            TextView textView = new TextView(context);
            textView.setId(1118484);
            textView.setText(getResources().getString(LiveStringRes.resolution3));
            ViewGroup.LayoutParams rl_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(rl_params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(ColorRes.footer_text_color1));
            textView.setPadding(
                    DisplayUtils.dp2px(context, 8),
                    0,
                    DisplayUtils.dp2px(context, 8),
                    0);
            textView.setBackgroundResource(DrawableRes.header_selector_bg);
            textView.setOnClickListener(clickListener);
            bitrateContainer.addView(textView);
        }
        if (mapUrl.containsKey("2")) {
            TextView textView = new TextView(context);
            textView.setId(1118483);
            textView.setText(getResources().getString(LiveStringRes.resolution2));
            ViewGroup.LayoutParams rl_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(rl_params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(ColorRes.footer_text_color1));
            textView.setPadding(
                    DisplayUtils.dp2px(context, 8),
                    0,
                    DisplayUtils.dp2px(context, 8),
                    0);
            textView.setBackgroundResource(DrawableRes.header_selector_bg);
            textView.setOnClickListener(clickListener);
            bitrateContainer.addView(textView);
        }
        if (mapUrl.containsKey("1")) {
            TextView textView = new TextView(context);
            textView.setId(1118482);
            textView.setText(getResources().getString(LiveStringRes.resolution1));
            ViewGroup.LayoutParams rl_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(rl_params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(ColorRes.footer_text_color1));
            textView.setPadding(
                    DisplayUtils.dp2px(context, 8),
                    0,
                    DisplayUtils.dp2px(context, 8),
                    0);
            textView.setBackgroundResource(DrawableRes.header_selector_bg);
            textView.setOnClickListener(clickListener);
            bitrateContainer.addView(textView);
        }
        if (mapUrl.containsKey("0")) {
            TextView textView = new TextView(context);
            textView.setId(1118481);
            textView.setText(getResources().getString(LiveStringRes.resolution0));
            ViewGroup.LayoutParams rl_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(rl_params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(ColorRes.footer_text_color1));
            textView.setPadding(
                    DisplayUtils.dp2px(context, 8),
                    0,
                    DisplayUtils.dp2px(context, 8),
                    0);
            textView.setBackgroundResource(DrawableRes.header_selector_bg);
            textView.setOnClickListener(clickListener);
            bitrateContainer.addView(textView);
        }
        int count = bitrateContainer.getChildCount();
        if (count != 0) {
            TextView selectTv = (TextView) bitrateContainer.getChildAt(0);
            selectTv.setTextColor(getResources().getColor(ColorRes.yellow));
        }

        // hide bitrateContainer when there is no bitrate to choose from
        if (bitrateContainer.getChildCount() <= 1) {
            bitrateContainer.setVisibility(View.GONE);
        } else {
            bitrateContainer.setVisibility(View.VISIBLE);
        }
        if (playerController == null) {
            playerController = new ResolutionAdapter(context);
            download_grid_view4.setAdapter(playerController);
        }
        // -1 clears any previous selection before the new items are set.
        playerController.setSelectedIndex(-1);
        playerController.setItems(programItems);
        playerController.notifyDataSetChanged();
    }

    public final void onGifRecordFinished() {
        // Call this only once per recording, because stopGifRecord clears the frame counter it
        // checks.
        if (stopGifRecord()) {
            handler.sendEmptyMessage(4660);
            countText.setText(getResources().getString(LiveStringRes.gif_record_finish));
            gifLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The hide runs two seconds later, so it checks that the activity is not
                    // finishing before touching the layout.
                    if (!isFinishing() && getGifLayout(VodDetailNewActivity.this) != null) {
                        getGifLayout(VodDetailNewActivity.this).setVisibility(View.GONE);
                    }
                }
            }, 2000L);
            gifRecordToastImage.setImageResource(DrawableRes.player_icon_share);
            bottomView.setVisibility(View.VISIBLE);
            videoView2.pause();
        } else {
            gifLayout.setVisibility(View.GONE);
        }
        // The loading bar is hidden on both the success and the short-clip path.
        loadingBar.setVisibility(View.GONE);
    }
}
