/*
 * Binds every widget of the video detail screen and wires it to shared listeners, the player and
 * the pager. initViews looks each view up by resource id, attaches the common clickListener or
 * seekBarListener, and sets starting visibility from feature flags, stored settings and the
 * current program's fields. It then builds an IjkVideoView-backed PlayerEngine inside the video
 * container and hands it to a VideoPlayer with a PlayerCtrlView. It also sends container touches
 * through the GestureManager singleton and sets up the pull-to-refresh comment list, the episode
 * tab pager, the danmaku input and the volume control. clickListener, seekBarListener,
 * gestureHandler, context, cachedProgramId and playerContext are read while binding, so they must
 * be set before initViews runs.
 */
package com.torsazo.sanping.master.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.PlayerCtrlView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import app.base.core.util.gesture.GestureHandler;
import app.base.core.util.gesture.GestureManager;
import app.base.core.util.text.StringUtil;
import app.base.core.media.detail.config.FeatureFlags;
import app.base.core.media.detail.callback.DetailViewCallback;
import app.base.core.media.player.engine.PlayerEngine;
import app.base.core.media.player.engine.control.VideoPlayer;
import app.base.core.prefs.SettingsStore;
import app.client.main.DisplayUtil;
import app.client.main.R;
import app.client.main.ui.AppFlags;
import app.client.main.ui.activity.BaseActivity;
import app.client.main.ui.listener.PageListener;
import q.a.a_2;

/**
 * View fields are public and stay null until initViews assigns them, so any code that touches them
 * earlier must run after that call.
 */
public class VodDetailActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener {
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    // 评论列表
    public ListView commentListView;
    public PullToRefreshListView commentListView2;
    public ImageView bookmarkIcon;
    public TextView commentCountText;
    public ImageView backButton;
    public ImageView downIcon;
    public ImageView nextButton;
    public ImageView castIcon;
    public TextView bitrateLabel;
    public ImageView ivSpeed;
    public VideoView vvPlayerView;
    public ImageButton exitButton;
    public ImageButton exchangeButton;
    public TextView cacheResolutionText;
    public FrameLayout advFrame;
    public ImageView adImageView;
    public ImageView advBackButton;
    public ImageView closeAdvButton;
    public ImageView changeScreenButton;
    public TextView bottomTimeText;
    public TextView currentTimeText;
    public RelativeLayout commentPanel;
    public RelativeLayout helpPullLayout, helpLockLayout;
    public LinearLayout cantPlay4kFlagLayout;
    public TextView adCountText;
    public ImageView backButton2;
    public TextView nameText;
    public ImageView coverImage3;
    public TextView countText;
    public ImageView backImage;
    public ImageView fullscreenImage;
    public ImageView collectIconLarge;
    public ImageView favoriteImage;
    public ImageView downloadHeaderButton;
    public SeekBar progressBar;
    public TextView getYearView;
    public ImageView coverImage;
    public ImageView bottomPlayIcon;
    public ImageView coverImage2;
    public TextView directorText;
    public TextView actorText;
    public ImageView unexpandButton;
    public ImageView expandIcon;
    public LinearLayout headerLayout;
    public RelativeLayout headerLayout2;
    public LinearLayout episodeLayout;
    public LinearLayout bottomControls;
    public ImageView downloadButton;
    public ImageView aspectButton;
    public TextView areaText3;
    public RelativeLayout bottomBarLayout;
    public RelativeLayout bottomBar;
    public LinearLayout rootLayout;
    public FrameLayout flVideoContainer;

    /**
     * Loaded in initViews from the "vodshowdanmaku" setting, default false, and only when danmaku
     * is enabled by FeatureFlags; true shows the send-danmaku button and the "on" icon.
     */
    public boolean barrageEnabled;

    public FrameLayout playerContainer;
    public TextView hintText;
    public EditText commentEdit;
    public LinearLayout cleanButtonLayout;
    public TextView comNumWideText;
    public TextView commentCountText2;

    // 动画加载图
    public LoadingView loadingView;

    public ImageView backButton3;
    public ImageView backHeaderButton;
    public ImageView arrowImage;
    public TextView descriptionText;
    public TextView directorText2;
    public TextView actorText2;
    public TextView regionText;
    public TextView typeText;
    public TextView areaText;
    public ImageView barrageToggle;
    public GridView recommendGrid;

    public TextView titleView;
    public TextView scoreText;
    public LinearLayout episodeListLayout;
    public GridView episodeGrid3, episodeGrid4;

    public LinearLayout bottomLayout2;
    public TextView durationLabel;
    public LinearLayout controlBar;

    public RelativeLayout controlOverlay;
    public RelativeLayout closeNotDramaLayout;

    public TextView durationText;
    public TextView clockText;

    public RelativeLayout notDramaRemainLayout;
    public RelativeLayout bottomLayout;

    public LinearLayout bottomPanel;

    public LinearLayout commentLayout;
    public ImageView commentCloseButton;
    public ListView commentListView3;
    public WebView webView;

    public LinearLayout dramaLayout;
    public ImageView dramaCloseButton;
    public GridView dramaGrid;

    public LinearLayout downloadLayout;
    public LinearLayout bitrateContainer, bitrateContainer2, cacheBitrateContainer;
    public ImageView downloadCloseButton;
    public TextView bitrateTitle4, bitrateTitle3, bitrateTitle2, bitrateTitle1, bitrateTitle0;
    public TextView bitrateItem4, bitrateItem3, bitrateItem2, areaText2, bitrateItem0;

    public ImageView cacheBackButton;
    public ImageView cacheResolutionButton;
    public GridView episodeGrid2, episodeGrid;

    public SurfaceView surfaceView;

    public View divider;
    public View gestureProgressLayout;
    public ImageView collectIcon;
    public ImageView operationPercent;
    public ImageView gestureProgressImage;
    public TextView gestureProgressTimeText;
    /**
     * Registered with the GestureManager singleton in initViews; it must be assigned beforehand or
     * the manager receives null.
     */
    public GestureHandler gestureHandler;

    /**
     * One listener serves nearly every control on the screen; setOnClickListener stores the
     * reference held at call time, so assigning this field after initViews does not reach views
     * already bound.
     */
    public View.OnClickListener clickListener;
    /**
     * Attached only to the progress SeekBar in initViews, and like clickListener it must be set
     * before that call.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public Runnable delayedRunnable;

    // 选集tab滑动部分
    public ScrollIndicatorView episodeIndicator;
    public ViewPager episodePager;
    /**
     * Joins episodeIndicator and episodePager so that tab selection and page swipes stay in step.
     */
    public IndicatorViewPager indicatorPager;

    /**
     * Built from the application context rather than the activity.
     */
    public LayoutInflater layoutInflater;

    public ImageView barrageOverlay;
    public ImageView barrageButton;
    public LinearLayout danmakuSendLayout;
    public LinearLayout danmakuEditLayout;
    public EditText searchInput;
    public VolumeControlView volumeView;

    /**
     * Created in initViews as an IjkVideoView; the cast back to IjkVideoView when it is attached
     * relies on that concrete type.
     */
    public PlayerEngine bufferTask;
    public PlayerSpeedView speedView;
    /**
     * Made in initViews from playerContext and given bufferTask as its video view and a new
     * PlayerCtrlView as its control view.
     */
    public VideoPlayer playerController;
    /**
     * Compared with "1" and "2" in initViews to choose which rating icon is highlighted; any other
     * value leaves both plain. equals is called on it, so it must be non-null when initViews runs.
     */
    public String cachedProgramId;
    public String defaultDuration = "60000";

    /**
     * When non-empty, written into both the header title and the info label; when empty, the text
     * from the layout remains.
     */
    public String localProgramName;
    /**
     * When non-empty, the resolution selector in the large control bar is hidden.
     */
    public String localPath;

    /**
     * Used to build the IjkVideoView and to resolve colors, so it must be non-null before
     * initViews.
     */
    public Context context;

    public ImageView lockButton;
    public ImageView getReplayImage;
    public TextView dlnaHintText;

    /**
     * Must run after the content view is set, otherwise findViewById returns null and the first
     * setOnClickListener call throws. Steps run in a set order: setPlaybackState and
     * updateControlVisibility come right after the advert views are bound, the player is attached
     * before the episode pager is set up, and initDanmaku runs before the danmaku buttons are
     * looked up.
     */
    public void initViews() {
        bottomTimeText = (TextView) findViewById(R.id.tv_progress_small);
        currentTimeText = (TextView) findViewById(R.id.tv_progress_large);
        commentPanel = (RelativeLayout) findViewById(R.id.RL_DLNA_play_flag);
        cantPlay4kFlagLayout = (LinearLayout) findViewById(R.id.cant_play_4k_flag);
        exitButton = (ImageButton) findViewById(R.id.btnExit);

        exitButton.setOnClickListener(clickListener);
        exchangeButton = (ImageButton) findViewById(R.id.btnExchange);
        exchangeButton.setOnClickListener(clickListener);
        cacheResolutionText = (TextView) findViewById(R.id.tv_cache_resolution);
        loadingView = (LoadingView) findViewById(R.id.LoadingView);

        rootLayout = (LinearLayout) findViewById(R.id.ll_whole_player_container);
        flVideoContainer = (FrameLayout) findViewById(R.id.fl_player_container);
        // Making the container focusable in touch mode and then requesting focus lets it take
        // focus while the user is touching the screen, so key events go to the video area first.
        flVideoContainer.setFocusable(true);
        flVideoContainer.setFocusableInTouchMode(true);
        flVideoContainer.requestFocus();

        backHeaderButton = (ImageView) findViewById(R.id.img_back_header);
        backHeaderButton.setOnClickListener(clickListener);
        bottomLayout2 = (LinearLayout) findViewById(R.id.header_large_show_ll);
        durationLabel = (TextView) findViewById(R.id.tv_program_name_header);// 点播名字

        // The header title is overwritten only for a non-empty name, so an empty or null name
        // keeps the layout's own text.
        if (!StringUtil.isEmpty(localProgramName)) {
            durationLabel.setText(localProgramName);
        }
        // 片头
        advFrame = (FrameLayout) findViewById(R.id.fra_vod_adv);
        adImageView = (ImageView) findViewById(R.id.img_vod_adv);
        advBackButton = (ImageView) findViewById(R.id.img_adv_back_vod);
        closeAdvButton = (ImageView) findViewById(R.id.img_colse_adv);
        changeScreenButton = (ImageView) findViewById(R.id.img_change_screen);
        adCountText = (TextView) findViewById(R.id.text_vod_adv_time);
        advBackButton.setOnClickListener(clickListener);
        closeAdvButton.setOnClickListener(clickListener);
        changeScreenButton.setOnClickListener(clickListener);
        // Called with false and 0, and with all four flags false, so the controls start from one
        // fixed state before the remaining views are bound.
        setPlaybackState(false, 0);
        updateControlVisibility(false, false, false, false);

        a_2.a("lu").a("控件已经初始化好", new Object[0]);
        dlnaHintText = (TextView) findViewById(R.id.tv_set_w_h);
        dlnaHintText.setOnClickListener(clickListener);
        backButton2 = (ImageView) findViewById(R.id.img_like);
        nameText = (TextView) findViewById(R.id.text_like);

        // A value of "1" shows the filled up icon and tints its label with like_or_not. Otherwise
        // the plain icon is shown and the label color is left untouched.
        if (cachedProgramId.equals("1")) {
            backButton2.setImageResource(R.drawable.common_estimate_up_2);
            nameText.setTextColor(context.getResources().getColor(R.color.like_or_not));
        } else {
            backButton2.setImageResource(R.drawable.common_estimate_up);
        }
        backButton2.setOnClickListener(clickListener);
        nameText.setOnClickListener(clickListener);
        coverImage3 = (ImageView) findViewById(R.id.img_like_not);
        countText = (TextView) findViewById(R.id.text_like_not);

        // The same scheme applies to the down icon with the value "2"; the field holds one string,
        // so at most one of the two icons is highlighted.
        if (cachedProgramId.equals("2")) {
            coverImage3.setImageResource(R.drawable.common_estimate_down_2);
            countText.setTextColor(context.getResources().getColor(R.color.like_or_not));
        } else {
            coverImage3.setImageResource(R.drawable.common_estimate_down);
        }
        coverImage3.setOnClickListener(clickListener);
        countText.setOnClickListener(clickListener);

        backButton3 = (ImageView) findViewById(R.id.img_pull_header);
        backButton3.setOnClickListener(clickListener);
        backImage = (ImageView) findViewById(R.id.img_push_header);
        backImage.setOnClickListener(clickListener);
        TextView use4k = (TextView) findViewById(R.id.use_TV_for_4k);
        use4k.setOnClickListener(clickListener);      //使用电视播放4k视频
        // The underline flag is added to the paint's existing flag set.
        use4k.getPaint().setFlags(use4k.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线

        fullscreenImage = (ImageView) findViewById(R.id.img_push_header_small);
        fullscreenImage.setOnClickListener(clickListener);
        collectIconLarge = (ImageView) findViewById(R.id.img_fav_header);
        collectIconLarge.setOnClickListener(clickListener);
        favoriteImage = (ImageView) findViewById(R.id.img_share_header);
        favoriteImage.setOnClickListener(clickListener);
        downloadHeaderButton = (ImageView) findViewById(R.id.img_download_header);
        downloadHeaderButton.setOnClickListener(clickListener);
        // A GONE view takes no taps, so the listener set just above has no effect while the
        // download flag is off.
        if (!AppFlags.downloadEnabled) {
            downloadHeaderButton.setVisibility(View.GONE);
        }

        lockButton = (ImageView) findViewById(R.id.img_lock_vod);
        lockButton.setOnClickListener(clickListener);
        speedView = (PlayerSpeedView) findViewById(R.id.player_speed);
        // The picker reports a double, which is narrowed to float before it reaches the player
        // host's setSpeed.
        speedView.setOnSpeedChangeListener(new PlayerSpeedView.OnSpeedChangeListener() {
            @Override
            public void onSpeedChanged(double speed) {
                getPlayerHost(VodDetailActivity.this).setSpeed((float) speed);
            }
        });
        getReplayImage = (ImageView) findViewById(R.id.img_play_flag);
        getReplayImage.setOnClickListener(clickListener);
        // The replay flag starts hidden even though its click listener is already attached.
        getReplayImage.setVisibility(View.GONE);
        // 小屏
        expandIcon = (ImageView) findViewById(R.id.img_ctrl_small_play);
        expandIcon.setOnClickListener(clickListener);
        progressBar = (SeekBar) findViewById(R.id.progress);
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        getYearView = (TextView) findViewById(R.id.tv_progress_small);

        coverImage = (ImageView) findViewById(R.id.img_expand);
        coverImage.setOnClickListener(clickListener);
        // 大屏
        controlBar = (LinearLayout) findViewById(R.id.ll_large_ctrl); // 控制条。
        bottomPlayIcon = (ImageView) findViewById(R.id.img_ctrl_large_play);
        bottomPlayIcon.setOnClickListener(clickListener);
        coverImage2 = (ImageView) findViewById(R.id.img_next);
        coverImage2.setOnClickListener(clickListener);
        directorText = (TextView) findViewById(R.id.text_setting); // 清晰度
        directorText.setOnClickListener(clickListener);

        // A non-empty local path hides the resolution selector, so it is not shown for that
        // source.
        if (!StringUtil.isEmpty(localPath)) {
            directorText.setVisibility(View.GONE);
        }
        actorText = (TextView) findViewById(R.id.text_episode); // 选集
        actorText.setOnClickListener(clickListener);
        unexpandButton = (ImageView) findViewById(R.id.img_unexpand);
        unexpandButton.setOnClickListener(clickListener);

        headerLayout = (LinearLayout) findViewById(R.id.ll_player_header); // 视频播放 Header
        episodeLayout = (LinearLayout) findViewById(R.id.header_small_show_ll);
        bottomControls = (LinearLayout) findViewById(R.id.ll_ctrl_container);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        // 评论、数量
        bookmarkIcon = (ImageView) findViewById(R.id.enter_comment);
        bookmarkIcon.setOnClickListener(clickListener);

        contentLayout = (LinearLayout) findViewById(R.id.ll_enter_comment);
        contentLayout.setOnClickListener(clickListener);
        commentCountText = (TextView) findViewById(R.id.comment_num);
        // vod cache
        downloadButton = (ImageView) findViewById(R.id.img_download);
        downloadButton.setOnClickListener(clickListener);
        if (!AppFlags.downloadEnabled) {
            downloadButton.setVisibility(View.GONE);
        }
        aspectButton = (ImageView) findViewById(R.id.img_enter_vod_cache);
        aspectButton.setOnClickListener(clickListener);
        // The cache entry starts disabled, and its panel is made INVISIBLE rather than GONE, so
        // the panel keeps its layout space while hidden.
        aspectButton.setEnabled(false);
        headerLayout2 = (RelativeLayout) findViewById(R.id.whole_vod_cache);
        // The vod-cache flag controls only the entry button; the panel below is hidden either way.
        if (!AppFlags.vodCacheEnabled) {
            aspectButton.setVisibility(View.GONE);
        }
        headerLayout2.setVisibility(View.INVISIBLE);
        TextView viewCountText = (TextView) findViewById(R.id.chat_num);
        commentCountText2 = (TextView) findViewById(R.id.comment_num);
        hintText = (TextView) findViewById(R.id.view_num);

        comNumWideText = (TextView) findViewById(R.id.com_num_w);
        areaText3 = (TextView) findViewById(R.id.enter_chat);//发表
        areaText3.setOnClickListener(clickListener);
        bottomBarLayout = (RelativeLayout) findViewById(R.id.rl_comment_whole);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_close_comment);
        bottomBar.setOnClickListener(clickListener);
        playerContainer = (FrameLayout) findViewById(R.id.fl_vod_player);

        LinearLayout textViewLayout = (LinearLayout) findViewById(R.id.appendLL);
        commentEdit = (EditText) findViewById(R.id.edit_comment);
        cleanButtonLayout = (LinearLayout) findViewById(R.id.ll_clean_btn);
        cleanButtonLayout.setOnClickListener(clickListener);
        commentListView2 = (PullToRefreshListView) findViewById(R.id.refresh_commentlistview);
        // Mode.BOTH enables pulling from the top and from the bottom. In the label calls,
        // getLoadingLayoutProxy(true, false) addresses the header indicator and (false, true)
        // addresses the footer indicator.
        commentListView2.setMode(PullToRefreshBase.Mode.BOTH);
        commentListView2.getLoadingLayoutProxy(true, false).setPullLabel(getResources().getString(R.string.drop_down_to_refresh));// 刚开始执行下拉的时候显示的提示
        commentListView2.getLoadingLayoutProxy(true, false).setReleaseLabel(getResources().getString(R.string.release_can_refresh));// 释放开始执行刷新的时候显示的提示
        commentListView2.getLoadingLayoutProxy(true, false).setRefreshingLabel(getResources().getString(R.string.desperately_refreshing));// 刷新时显示的提示
        commentListView2.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_load_more));// 加上拉的时候显示的提示
        commentListView2.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.releaseof_load_more));// 释放开始执行的时候显示的提示
        commentListView2.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.desperately_load));// 刷新加上拉时候显示的提示
        // commentListView is the plain ListView wrapped inside commentListView2, so adapters and
        // item handling go through this inner view.
        commentListView = commentListView2.getRefreshableView();
        // Pull-down and pull-up both first call setCasting with true. Pull-down then checks
        // findCommentPosition on the comment list. A null result with isPlaybackStarted true ends
        // the refresh and shows the no-more-comments toast. A non-null result calls
        // setRefreshing(true) and then loads more comments.
        commentListView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setCasting(VodDetailActivity.this, true);
                if (findCommentPosition(VodDetailActivity.this, getCommentList(VodDetailActivity.this)) == null) {
                    if (isPlaybackStarted(VodDetailActivity.this)) {
                        a_2.a("VodDetailActivity").b("隐藏刷新动画~");
                        // onRefreshComplete is posted with a 500 ms delay on the list view itself,
                        // so it runs on the UI thread after this refresh callback has returned.
                        getCommentRefreshView(VodDetailActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getCommentRefreshView(VodDetailActivity.this).onRefreshComplete();
                            }
                        }, 500);
                        // setCasting is reset to false at once, while the refresh indicator closes
                        // only when the delayed runnable fires.
                        setCasting(VodDetailActivity.this, false);
                        Toast.makeText(getToastContext(VodDetailActivity.this), "没有更多评论了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    VodDetailActivity.setRefreshing(VodDetailActivity.this, true);
                    loadMoreComments(VodDetailActivity.this);// 加载评论
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                setCasting(VodDetailActivity.this, true);
                // The value from getCommentPage goes to setCurrentPlayUrl, and then setRefreshing
                // gets false; the pull-down path passes true at the matching step.
                setCurrentPlayUrl(VodDetailActivity.this, getCommentPage(VodDetailActivity.this));
                VodDetailActivity.setRefreshing(VodDetailActivity.this, false);
            }
        });
        backButton = (ImageView) findViewById(R.id.img_push_vod);
        backButton.setOnClickListener(clickListener);
        downIcon = (ImageView) findViewById(R.id.img_pull_vod);
        downIcon.setOnClickListener(clickListener);
        nextButton = (ImageView) findViewById(R.id.img_pull_header_vod);
        nextButton.setOnClickListener(clickListener);
        castIcon = (ImageView) findViewById(R.id.img_fav);
        castIcon.setOnClickListener(clickListener);
        ivSpeed = (ImageView) findViewById(R.id.img_share);
        ivSpeed.setOnClickListener(clickListener);

        bitrateLabel = (TextView) findViewById(R.id.tv_info);
        if (!StringUtil.isEmpty(localProgramName)) {
            bitrateLabel.setText(localProgramName);
        }
        scoreText = (TextView) findViewById(R.id.tv_score);
        directorText2 = (TextView) findViewById(R.id.tv_director);
        actorText2 = (TextView) findViewById(R.id.tv_actors);
        regionText = (TextView) findViewById(R.id.tv_region);
        typeText = (TextView) findViewById(R.id.tv_type);
        areaText = (TextView) findViewById(R.id.tv_des);
        // Region, type and description start hidden; only the director and actor lines are left as
        // the layout sets them.
        regionText.setVisibility(View.GONE);
        typeText.setVisibility(View.GONE);
        areaText.setVisibility(View.GONE);
        arrowImage = (ImageView) findViewById(R.id.img_info_more);
        arrowImage.setOnClickListener(clickListener);
        barrageToggle = (ImageView) findViewById(R.id.imageView1);
        barrageToggle.setOnClickListener(clickListener);
        recommendGrid = (GridView) findViewById(R.id.gridView1);
        episodeListLayout = (LinearLayout) findViewById(R.id.vod_drama_ll);
        descriptionText = (TextView) findViewById(R.id.vod_drama_line);
        episodeGrid3 = (GridView) findViewById(R.id.gridView2);
        episodeGrid4 = (GridView) findViewById(R.id.gridView3);
        bottomPanel = (LinearLayout) findViewById(R.id.vod_detail_container);
        commentLayout = (LinearLayout) findViewById(R.id.comment_ll);// 评论
        commentCloseButton = (ImageView) findViewById(R.id.iv_comment_close);
        commentCloseButton.setOnClickListener(clickListener);
        commentListView3 = (ListView) findViewById(R.id.comment_listView1);
        webView = (WebView) findViewById(R.id.webView1);

        // 选集
        dramaLayout = (LinearLayout) findViewById(R.id.drama_ll);
        dramaCloseButton = (ImageView) findViewById(R.id.iv_drama_close);
        dramaCloseButton.setOnClickListener(clickListener);
        dramaGrid = (GridView) findViewById(R.id.drama_gridView1);
        // 清晰度
        downloadLayout = (LinearLayout) findViewById(R.id.download_ll);
        bitrateContainer = (LinearLayout) findViewById(R.id.bitrate_container);
        bitrateContainer2 = (LinearLayout) findViewById(R.id.ll_bitrate);
        downloadCloseButton = (ImageView) findViewById(R.id.iv_download_close);
        downloadCloseButton.setOnClickListener(clickListener);
        bitrateTitle4 = (TextView) findViewById(R.id.tv_resolution4);
        bitrateTitle3 = (TextView) findViewById(R.id.tv_resolution3);
        bitrateTitle2 = (TextView) findViewById(R.id.tv_resolution2);
        bitrateTitle1 = (TextView) findViewById(R.id.tv_resolution1);
        bitrateTitle0 = (TextView) findViewById(R.id.tv_resolution0);
        bitrateTitle4.setOnClickListener(clickListener);
        bitrateTitle3.setOnClickListener(clickListener);
        bitrateTitle2.setOnClickListener(clickListener);
        bitrateTitle1.setOnClickListener(clickListener);
        bitrateTitle0.setOnClickListener(clickListener);
        bitrateItem4 = (TextView) findViewById(R.id.tv_Nresolution4);
        bitrateItem3 = (TextView) findViewById(R.id.tv_Nresolution3);
        bitrateItem2 = (TextView) findViewById(R.id.tv_Nresolution2);
        areaText2 = (TextView) findViewById(R.id.tv_Nresolution1);
        bitrateItem0 = (TextView) findViewById(R.id.tv_Nresolution0);
        bitrateItem4.setOnClickListener(clickListener);
        bitrateItem3.setOnClickListener(clickListener);
        bitrateItem2.setOnClickListener(clickListener);
        areaText2.setOnClickListener(clickListener);
        bitrateItem0.setOnClickListener(clickListener);

        controlOverlay = (RelativeLayout) findViewById(R.id.rl_not_drama_whole);
        closeNotDramaLayout = (RelativeLayout) findViewById(R.id.rl_close_not_drama);
        closeNotDramaLayout.setOnClickListener(clickListener);

        cacheBackButton = (ImageView) findViewById(R.id.iv_cache_back);
        cacheBackButton.setOnClickListener(clickListener);
        cacheResolutionButton = (ImageView) findViewById(R.id.iv_cache_resolution);
        cacheResolutionButton.setOnClickListener(clickListener);
        cacheBitrateContainer = (LinearLayout) findViewById(R.id.rl_cache_bitrate_container);

        durationText = (TextView) findViewById(R.id.remain_textView2);
        clockText = (TextView) findViewById(R.id.remain_NtextView2);
        notDramaRemainLayout = (RelativeLayout) findViewById(R.id.not_drama_remain);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_buttom_remain);
        notDramaRemainLayout.setOnClickListener(clickListener);
        bottomLayout.setOnClickListener(clickListener);

        episodeGrid2 = (GridView) findViewById(R.id.download_gridView1);
        episodeGrid = (GridView) findViewById(R.id.vod_cache_gridView1);
        divider = findViewById(R.id.operation_volume_brightness);
        gestureProgressLayout = findViewById(R.id.gesture_progress_layout);// 手势
        collectIcon = (ImageView) findViewById(R.id.operation_bg);
        operationPercent = (ImageView) findViewById(R.id.operation_percent);
        gestureProgressImage = (ImageView) findViewById(R.id.gesture_iv_progress);
        gestureProgressTimeText = (TextView) findViewById(R.id.geture_tv_progress_time);

        surfaceView = (SurfaceView) findViewById(R.id.ffplayer);
        vvPlayerView = (VideoView) findViewById(R.id.vvplayer);

        // Every MotionEvent on the video container is handed to the GestureManager singleton for
        // this activity. Its return value becomes onTouch's result: when it is true, the view's
        // own touch handling is skipped, and the click listener set below does not fire for that
        // gesture.
        GestureManager.getInstance(this).setGestureHandler(gestureHandler);
        flVideoContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return GestureManager.getInstance(VodDetailActivity.this).onTouchEvent(event);
            }
        });

        // 点击事件
        flVideoContainer.setOnClickListener(clickListener);

        // The SDK level is only logged here; nothing below branches on it.
        int sdkVersion = Build.VERSION.SDK_INT;
        a_2.a("VodDetailActivity").d("android version:" + sdkVersion);
        // 播放器初始化
        bufferTask = new IjkVideoView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        ((IjkVideoView) bufferTask).attachTo(flVideoContainer, lp);

        // The layout's SurfaceView and VideoView are both hidden, so the attached IjkVideoView is
        // the surface that shows video.
        surfaceView.setVisibility(View.GONE);
        vvPlayerView.setVisibility(View.GONE);
        // The video view is given to the controller before the control view, and both are set
        // before any playback begins.
        playerController = VideoPlayer.create(playerContext);
        playerController.setVideoView(bufferTask);
        PlayerCtrlView ctrlView = new PlayerCtrlView(this);
        playerController.setCtrlView(ctrlView);

        episodePager = (ViewPager) findViewById(R.id.ep_viewPager);
        episodeIndicator = (ScrollIndicatorView) findViewById(R.id.ep_indicator);
        // The slide bar uses color9 with height 5. The transition listener colors the selected tab
        // text color9 and the unselected tabs color7.
        episodeIndicator.setScrollBar(new ColorBar(this, getResources().getColor(R.color.color9), 5));
        episodeIndicator.setOnTransitionListener(
                new OnTransitionTextListener().setColorId(this, R.color.color9, R.color.color7));
        // A limit of 2 keeps two pages alive on each side of the current one, so up to five pages
        // can exist at once: for example, pages 1 to 5 while page 3 is shown.
        episodePager.setOffscreenPageLimit(2);
        indicatorPager = new IndicatorViewPager(episodeIndicator, episodePager);
        layoutInflater = LayoutInflater.from(getApplicationContext());
        //设置不适配，即不填充满
        episodeIndicator.setSplitAuto(false);

        helpPullLayout = (RelativeLayout) findViewById(R.id.rl_help_vodpull);
        helpLockLayout = (RelativeLayout) findViewById(R.id.rl_help_vodlock);

        // Runs before the danmaku send and show buttons are bound below.
        initDanmaku();
        barrageOverlay = (ImageView) findViewById(R.id.vod_img_send_danmaku);
        barrageOverlay.setOnClickListener(clickListener);
        barrageButton = (ImageView) findViewById(R.id.vod_img_show_danmaku);
        barrageButton.setOnClickListener(clickListener);
        danmakuSendLayout = (LinearLayout) findViewById(R.id.ll_danmaku_send_vod);
        danmakuEditLayout = (LinearLayout) findViewById(R.id.ll_danmaku_edit);
        // The send panel starts GONE, but the layout listener added next fires on every layout
        // pass of its view tree whatever the panel's visibility.
        danmakuSendLayout.setVisibility(View.GONE);
        // Each layout pass measures keyboard height as the root view height minus the visible
        // frame height, and acts only when isFullScreenActive is true. For example, a 1920 root
        // with a frame from 0 to 1100 gives 820, which counts as the keyboard being shown. A
        // difference of exactly 150 matches neither branch and changes nothing.
        danmakuSendLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                VodDetailActivity.getEpisodeLayout(VodDetailActivity.this).getWindowVisibleDisplayFrame(r);
                //获取屏幕高度
                int screenHeight = VodDetailActivity.getEpisodeLayout(VodDetailActivity.this).getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom - r.top);//键盘高度
                if (VodDetailActivity.isFullScreenActive()) {
                    // With isAutoPlay false, the description layout slides over 50 ms to y minus
                    // the difference plus half its height. For example, y 1700, height 200 and
                    // difference 820 give 1700 - 820 + 100 = 980, and then the shown flag is set
                    // to true.
                    if (!VodDetailActivity.isAutoPlay(VodDetailActivity.this) && heightDifference > 150) {
                        //软键盘显示
                        String positionInfo = "y" + getDescLayout(VodDetailActivity.this).getY() + "    " + getDescLayout(VodDetailActivity.this).getHeight();
                        ObjectAnimator.ofFloat(getDescLayout(VodDetailActivity.this), "y", getDescLayout(VodDetailActivity.this).getY(),
                                getDescLayout(VodDetailActivity.this).getY() - heightDifference + getDescLayout(VodDetailActivity.this).getHeight() / 2)
                                .setDuration(50).start();
                        VodDetailActivity.setKeyboardShown(VodDetailActivity.this, true);
                        String keyboardInfo = "软键盘的高度                 " + heightDifference + "   " + DisplayUtil.getScreenHeight() + "   " + getDescLayout(VodDetailActivity.this).getY();
                    } else if (heightDifference < 150) {
                        if (VodDetailActivity.isAutoPlay(VodDetailActivity.this)) {
                            ObjectAnimator.ofFloat(getDescLayout(VodDetailActivity.this), "y", getDescLayout(VodDetailActivity.this).getY(), DisplayUtil.getScreenHeight() - getDescLayout(VodDetailActivity.this).getHeight()).setDuration(50).start();
                        }
                        VodDetailActivity.setKeyboardShown(VodDetailActivity.this, false);
                        String keyboardInfo = "键盘变小  mIsKeyBaord" + isAutoPlay(VodDetailActivity.this) + "   " + getEpisodeLayout(VodDetailActivity.this).getY();
                    }
                }
            }
        });
        searchInput = (EditText) findViewById(R.id.edit_danmaku_vod);
        // 点击完成时隐藏软键盘
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; returning false for other actions lets the
                // editor's default handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏软键盘
                    a_2.a("lu").a("完成" + isAutoPlay(VodDetailActivity.this), new Object[0]);
                    InputMethodManager imm1 = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only while the input method manager reports itself
                    // active, using this view's window token.
                    if (imm1.isActive()) {
                        imm1.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        titleView = (TextView) findViewById(R.id.text_danmaku_send_vod);
        titleView.setOnClickListener(clickListener);
        // With danmaku disabled, both buttons are hidden. With it enabled, the show/hide toggle is
        // always visible, and the send button and the toggle icon follow the stored setting.
        if (!(FeatureFlags.danmakuEnabled)) {
            barrageOverlay.setVisibility(View.GONE);
            barrageButton.setVisibility(View.GONE);
        } else {
            barrageOverlay.setVisibility(View.GONE);
            barrageButton.setVisibility(View.VISIBLE);
            barrageEnabled = (SettingsStore.getBoolean("vodshowdanmaku",
                    false));
            if (barrageEnabled) { // 弹幕打开
                barrageOverlay.setVisibility(View.VISIBLE);
                barrageButton.setVisibility(View.VISIBLE);
                barrageButton.setImageResource(R.drawable.player_barrage_on);
            } else {
                barrageOverlay.setVisibility(View.GONE);
                barrageButton.setVisibility(View.VISIBLE);
                barrageButton.setImageResource(R.drawable.player_barrage_off);
            }
        }
        volumeView = (VolumeControlView) findViewById(R.id.view_volume_control);
        // Drag progress is ignored; the volume is applied once, when the user lifts the finger.
        volumeView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The level from getVolume is passed to setVolumeLevel only when isPaused is true;
                // otherwise releasing the bar changes nothing here.
                if (isPaused(VodDetailActivity.this)) {
                    VodDetailActivity.setVolumeLevel(VodDetailActivity.this, getVolumeView(VodDetailActivity.this).getVolume());
                }
            }
        });
    }

    /**
     * Feeds the episode indicator and pager from view lists held by the activity. getCount comes
     * from getSeekPosition, and both lists must have at least that many entries, because positions
     * below the count are fetched directly.
     */
    public class ProgramPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        public ProgramPagerAdapter() {
        }

        @Override
        public int getCount() {
            // The tab and page counts both come from this one value, so the two lists have to stay
            // the same length.
            return getSeekPosition(VodDetailActivity.this);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // convertView is ignored, so each position always returns the same stored tab view
            // instance.
            return (View) getTabTexts(VodDetailActivity.this).get(position);
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // The stored page view is returned as it is; the pager adds it to its container, so
            // one view cannot serve two positions.
            return (View) getTabViews(VodDetailActivity.this).get(position);
        }
    }
}
