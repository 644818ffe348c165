/*
 * Applies the results of asynchronous loads to the on-demand detail screen, with dispatchResult
 * choosing what to do from the Bundle's "dataType" string. Program info fills the text labels and
 * favorite icons. Episode items then set up episode selection and the tab pager. Playback
 * authorization either starts a download or starts playback, locally or on a DLNA renderer. Failed
 * authorization shows a dialog for the error code, and the other result types update ratings,
 * comments, comment settings, recommendations and danmaku. State is shared through activity
 * fields: programInfo must be set by a "ProgramInfo" result before a "ProgramItem" result, and
 * one-shot flags such as restoreSelection, cachingDownload and commentPostPending are set
 * elsewhere and cleared here when used.
 */
package com.torsazo.sanping.master.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;
import com.dalsanex.dvt4.logic.portal.bean.BeanCommentInfo4GuangZhou;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmaku;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmakuList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanCommentList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanLikeOrNot;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import analytics.agent.core.data.event.report.api.CommentRequester;
import base.app.download.DownloadManager;
import base.app.download.task.DownloadTask;
import base.app.main.DisplayUtil;
import base.app.main.LiveColorRes;
import base.app.main.LiveDrawableRes;
import base.app.main.LiveStringRes;
import base.app.main.LiveStyleRes;
import base.app.main.ui.DrmCode;
import base.app.main.ui.activity.BaseActivity;
import base.app.main.ui.activity.adapter.CommentAdapter;
import base.app.main.ui.activity.adapter.DownloadHelper;
import base.app.main.ui.activity.adapter.EpisodeGridAdapter;
import base.app.main.ui.activity.adapter.EpisodeListAdapter;
import base.app.main.ui.activity.adapter.ProgramGridAdapter;
import base.app.main.ui.activity.adapter.ViewConfig;
import base.app.main.ui.dlna.control.DlnaController;
import base.app.main.ui.dlna.impl.DlnaControllerImpl;
import base.app.main.ui.dlna.impl.DlnaManager;
import base.app.main.ui.dlna.state.PlaybackFlags;
import base.app.main.ui.listener.PageListener;
import base.app.main.ui.logic.DetailLoader;
import base.app.main.ui.logic.DetailPresenter;
import app.toast.ToastUtil;
import base.framework.common.module.detail.LogoutHelper;
import base.framework.common.module.detail.config.FeatureFlags;
import base.framework.common.module.detail.fragment.recommend.RcmGridFragment;
import base.framework.common.module.detail.fragment.recommend.RcmListFragment;
import base.framework.common.module.detail.model.DetailTab;
import base.framework.common.module.detail.session.SessionManager;
import base.framework.common.module.detail.state.PlayStateHelper;
import base.framework.common.module.detail.state.PlayerKeyBuilder;
import base.framework.common.module.detail.view.DetailViewCallback;
import base.framework.common.module.play.list.control.PlaylistController;
import base.framework.common.store.NetworkUtils;
import base.framework.common.store.SettingsStore;
import base.framework.common.store.params.PlayParams;
import base.framework.common.util.helper.DimenUtil;
import app.collection.StringUtils;
import base.framework.common.util.log.AppLog;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import logging.core.Logger;
import org.cybergarage.upnp.Device;

/**
 * 点播详情页 VodDetailActivity
 */

public class VodDetailActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener {

    /**
     * Static one-shot flag. When set, the next "ProgramItem" result reselects the item that
     * currentProgram already holds, then clears the flag.
     */
    public static boolean restoreSelection;
    public TextView hintText;
    public TextView comNumWideText;
    public ImageView coverImage2;
    public RelativeLayout castPanel;
    public ImageView fullscreenImage;
    public ListView commentListView;
    public LinearLayout headerLayout;
    public CommentAdapter commentAdapter;
    public IndicatorViewPager indicatorPager;
    public Context context;
    public TextView actorText;
    /**
     * First element of the latest "ProgramInfo" list. The episode, favorite, play-state and
     * share-text logic all read its fields, so it must be non-null before a "ProgramItem" result
     * arrives.
     */
    public BeanProgram programInfo;
    public String likeText;
    public ProgramPagerAdapter pagerAdapter;
    public PlaylistController currentProgram;
    public String dislikeText;
    public String scoreValue;
    public LinearLayout bottomLayout;
    public String viewCount;
    /**
     * Favorites keyed by the value of getPlayUrl(). If the current program's key is present, the
     * filled collect icons are shown; otherwise the outline icons are shown.
     */
    public HashMap<String, BeanTblVodFavQuery> favCache;
    public ImageView favoriteImage;
    public ArrayList<BeanProgramItem> programItems;
    /**
     * Recommendation adapter for results from RcmGridFragment. It is created on the first such
     * result and reused after that, so later results only swap its data.
     */
    public ProgramGridAdapter dataManager;
    public ImageView backButton;
    public GridView episodeGrid;
    /**
     * Recommendation adapter for results from RcmListFragment. Like dataManager, it is created
     * once and then refilled.
     */
    public EpisodeGridAdapter commentAdapter2;
    public ImageView bookmarkIcon;
    public LinearLayout headerLayout2;
    public ImageView castIcon;
    public LinearLayout bottomLayout2;
    public DetailLoader detailLoader;
    public ImageView downIcon;
    public List<DetailTab> detailTabs;
    public Runnable updateRunnable;
    public ImageView danmakuToggle;
    public DownloadHelper downloadHelper;
    public PlayerSpeedView speedView;
    public ImageView aspectButton;
    public LinearLayout rootLayout;
    public RelativeLayout videoPanel;
    public EpisodeListAdapter episodeAdapter2;
    public Device upnpDevice;
    public TextView bitrateLabel;
    public TextView scoreText;
    public RelativeLayout commentPanel;
    public DetailPresenter detailPresenter;
    public ImageView coverImage3;
    public LinearLayout danmakuSendLayout;
    public TextView directorText2;
    /**
     * 绑定过该频道的提醒节目的map
     */
    public HashMap<String, BeanTblRemindQuery> remindMap;
    public TextView durationLabel;
    public TextView actorText2;
    public ImageView countText;
    public TextView regionText;
    public TextView nameText;
    public TextView typeText;
    public TextView commentCountText2;
    public TextView areaText;
    public ImageView arrowImage;
    public ImageView arrowToggle;
    public ImageView cacheResolutionButton;
    public View overlayView;
    public ImageView collectIconLarge;
    public LinearLayout episodeListLayout;
    public ImageView barrageOverlay;
    public TextView descriptionText;
    public TextView durationText;
    public GridView episodeGrid3;
    public GridView episodeGrid4;
    /**
     * 当前播放视频的url
     */
    public String currentProgramId;
    public SeekBar seekBar;
    public TextView commentCountText;
    public TextView episodeText;
    /**
     * Comment refresh period in milliseconds, stored as a string. A config result replaces it with
     * the server's refreshDuration in seconds times 1000, so "30" becomes "30000".
     */
    public String defaultDuration = "60000";
    /**
     * Number of comments requested when the list is refreshed after a comment is appended. The
     * config result can override it.
     */
    public String commentCount = "50";
    /**
     * Comments in the order they were received or merged. The adapter is given commentsHot, which
     * is a reversed copy of this list.
     */
    public ArrayList<BeanComment> commentList = new ArrayList<>();
    public ArrayList<BeanComment> commentsHot = new ArrayList<>();
    /**
     * 刚发送评论不久时，视为评论即将发送成功，刷新评论时，自动滚动到第一条评论
     */
    public boolean commentPostPending = false;
    /**
     * When true, a comment list result is merged into commentList by id. When false, the result
     * replaces commentList.
     */
    public boolean hasMore = false;
    /**
     * True for multi-episode programs and for programType "1". In the download path it sends the
     * authorized cache URL to the episode adapter instead of creating a single-program task.
     */
    public boolean bitrateSelected = false;
    /**
     * Resolution index. It selects the play URL for a new download task and is stored as that
     * task's resolution string, which is then parsed back to look up the movie id.
     */
    public int currentIndex = 0;
    public PlayStateHelper playStateHelper;
    public String shareText;
    public boolean getFavoriteImage;
    public String likeState;
    /**
     * While true, a successful authorization sends playback to the DLNA renderer instead of
     * refreshing the local player.
     */
    public boolean castingFlag;
    /**
     * Set together with castingFlag when an auto-cast is pending. The next authorization then
     * initializes the DLNA controller and starts the progress threads instead of calling
     * playOnDlna directly.
     */
    public boolean needInitPlayer;
    //是否是4K视频
    public boolean is4K;
    /**
     * One-shot marker: the next successful authorization is for a download, not for playback. That
     * branch resets it before doing anything else.
     */
    public boolean cachingDownload;
    public ViewConfig viewConfig;
    public int savedPosition;

    /**
     * Supplies the tab and page views by position from the activity's own lists through static
     * accessors, and takes its page count from getSeekPosition.
     */
    public class ProgramPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        public ProgramPagerAdapter() {}

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            return (View) VodDetailActivity.getTabTexts(VodDetailActivity.this).get(position);
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            return (View) VodDetailActivity.getTabViews(VodDetailActivity.this).get(position);
        }

        @Override
        public int getCount() {
            return VodDetailActivity.getSeekPosition(VodDetailActivity.this);
        }
    }

    /**
     * Only one branch of the if/else-if chain runs for each call. "Logout" is checked in a
     * separate if before the chain and matches nothing in the chain, so it never triggers two
     * handlers.
     */
    public final void dispatchResult(Class<?> classes, Bundle bundle, String... dataS) {
        String type = bundle.getString("dataType");
        // Logout runs the logout task, clears the session, turns off auto-login so the next start
        // does not sign in again, and posts message 4098 to the handler registered under id -2.
        if ("Logout".equals(type)) {
            LogoutHelper task = LogoutHelper.create(VodDetailActivity.this, null);
            task.execute();

            SessionManager.getInstance().clear();
            SettingsStore.putBoolean("autologin", false);
            Handler handler = HandlerManager.getInstance().getHandler(-2);
            Message message = Message.obtain();
            message.what = 4098;
            handler.sendMessage(message);
        }

        if ("ProgramInfo".equals(type)) {
            ArrayList<BeanProgram> list = bundle.getParcelableArrayList("data");
            // An empty list leaves the previous programInfo and every label unchanged.
            if (list.size() > 0) {
                programInfo = list.get(0);

                // is4K is recomputed on every result, so a non-4K program loaded after a 4K one
                // does not keep the old value. The program counts as 4K if its definition contains
                // "4K" or its assetId equals one of the two fixed ids.
                if (programInfo.definition.contains("4K") ||
                        "GDZX0920170526000001".equals(programInfo.assetId) ||
                        "GDZX0920170526000002".equals(programInfo.assetId)) {
                    is4K = true;
                } else {
                    is4K = false;
                }

                // The program name is written to both title labels.
                String temp = programInfo.name;
                bitrateLabel.setText(temp);
                durationLabel.setText(temp);

                String temp2 = getResources().getString(LiveStringRes.directors) + programInfo.director;
                directorText2.setText(temp2);
                actorText2.setText(programInfo.actors);
                // With a null region, only the localized prefix is shown, because string
                // concatenation would otherwise append the text "null".
                if (programInfo.region == null) {
                    String temp3 = getResources().getString(LiveStringRes.region);
                    regionText.setText(temp3);
                } else {
                    String temp3 = getResources().getString(LiveStringRes.region) + programInfo.region;
                    regionText.setText(temp3);
                }

                String temp4 = getResources().getString(LiveStringRes.type) + programInfo.type;
                typeText.setText(temp4);

                String temp6 = getResources().getString(LiveStringRes.description) + programInfo.description;

                areaText.setText(temp6);
                // Picks filled or outline collect icons for both window sizes, depending on
                // whether the play-URL key is in favCache.
                if (favCache != null && programInfo != null) {
                    String url = getPlayUrl();
                    if (favCache.containsKey(url)) {
                        castIcon.setImageResource(LiveDrawableRes.player_collect_largewindow_2);
                        collectIconLarge.setImageResource(LiveDrawableRes.player_collect_largewindow_2);
                    } else {
                        castIcon.setImageResource(LiveDrawableRes.player_collect_smallwindow);
                        collectIconLarge.setImageResource(LiveDrawableRes.player_collect_largewindow_more);
                    }
                }
                // The play-state key is built from the program id. A new program therefore
                // switches the helper to that program's saved state.
                playStateHelper.setStatus(PlayerKeyBuilder.build(programInfo.id).toString());
                shareText = "我正在使用星河TV看「" + programInfo.name + "」，速来围观！http://www.tvportal.example";
                if (!getFavoriteImage) {
                    getFavoriteImage = true;
                }
            }
        } else if ("ProgramItem".equals(type)) {
            // 设置剧集信息
            programItems = bundle.getParcelableArrayList("data");

            if (programItems != null && programItems.size() >= 1) {
                for (int i = 0; i < programItems.size(); i++) {
                    BeanProgramItem vodProgramItem = programItems.get(i);
                    vodProgramItem.setProgramName(programInfo.name);
                    vodProgramItem.setProgramType(programInfo.programType);
                }
            }

            // programType only matters when there is at most one item. "1" keeps the episode list
            // visible but hides coverImage2.
            String num = programInfo.programType;

            if (programItems != null && programItems.size() > 1) {
                //多集节目，选集功能可用
                coverImage2.setVisibility(View.VISIBLE);
                descriptionText.setVisibility(View.VISIBLE);
                episodeListLayout.setVisibility(View.VISIBLE);
                bitrateSelected = true;
                aspectButton.setEnabled(true);
            } else {
                if (num != null && num.equals("1")) {
                    descriptionText.setVisibility(View.VISIBLE);
                    episodeListLayout.setVisibility(View.VISIBLE);
                    coverImage2.setVisibility(View.GONE);
                    bitrateSelected = true;
                } else {
                    descriptionText.setVisibility(View.GONE);
                    episodeListLayout.setVisibility(View.GONE);
                    actorText.setVisibility(View.GONE);
                    coverImage2.setVisibility(View.GONE);
                    setInfoExpanded(true);
                    bitrateSelected = false;
                }
                aspectButton.setEnabled(true);
            }

            // Finds the held item by id. The last match wins, and with no match the index stays 0.
            // For example, ids [a,b,c] with b held select index 1.
            if (restoreSelection && programItems != null) {
                BeanProgramItem vodProgramItem = currentProgram.getCurrentItem();
                int index = 0;
                for (int i = 0; i < programItems.size(); i++) {
                    if (programItems.get(i).id.equals(vodProgramItem.id)) {
                        index = i;
                    }
                }
                currentProgram.selectItem(programItems, index);
                restoreSelection = false;
            }
            // Message 4662 goes to the setDetailVisible handler before the layout is built.
            setDetailVisible.sendEmptyMessage(4662);
            // Width available to the panel and grids: the screen width minus 20dp converted to
            // pixels. For example, 1080px at density 3 gives 1080 - 60 = 1020.
            setPanelWidth(DisplayUtil.getScreenWidth() - DimenUtil.dpToPx(context, 20.0F));
            updateColumnCount(DisplayUtil.getScreenWidth() - DimenUtil.dpToPx(context, 20.0F));
            // The category layout and grid arrays must be initialized before the adapter is set,
            // because the adapter reads tab and page views from those lists by position.
            initCategoryLayout();
            Logger.forTag("VodDetailActivity").debug("mCategory布局 已初始化", new Object[0]);
            initGridArrays();
            Logger.forTag("VodDetailActivity").debug("GridView数组 已初始化", new Object[0]);
            // A new pager adapter is attached on every "ProgramItem" result, replacing the
            // previous one.
            pagerAdapter = new ProgramPagerAdapter();
            indicatorPager.setAdapter(pagerAdapter);
            //监听页面变化
            indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                @Override
                public void onIndicatorPageChange(int preItem, int currentItem) {
                    // Passes the new page index to the indicator adapter and asks it to redraw, so
                    // the highlighted tab follows the page being swiped.
                    VodDetailActivity.getIndicatorAdapter(VodDetailActivity.this).setCurrentPage(currentItem);
                    VodDetailActivity.getIndicatorAdapter(VodDetailActivity.this).notifyDataSetChanged();

                }
            });
        } else if ("RCMProgram".equals(type)) {
            // 按来源页面填充"相关推荐"
            if (classes.getName().equals(RcmGridFragment.class.getName())) {
                ArrayList list = bundle.getParcelableArrayList("data");
                if (dataManager == null) {
                    dataManager = new ProgramGridAdapter(context, viewConfig);
                    episodeGrid3.setAdapter(dataManager);
                }
                episodeGrid3.setNumColumns(3);
                dataManager.setData(list);
                // Only the grid adapter receives the remind map.
                dataManager.setRemindMap(remindMap);
                dataManager.notifyDataSetChanged();
            } else if (classes.getName().equals(RcmListFragment.class.getName())) {
                ArrayList list = bundle.getParcelableArrayList("data");
                if (commentAdapter2 == null) {
                    commentAdapter2 = new EpisodeGridAdapter(context, viewConfig, FeatureFlags.recommendMode);
                    episodeGrid4.setAdapter(commentAdapter2);
                }
                episodeGrid4.setNumColumns(3);
                commentAdapter2.setData(list);
                commentAdapter2.notifyDataSetChanged();
            }
        } else if ("authsuccess".equals(type)) {
            // 获取播放URL成功
            String playUrl = bundle.getString("playUrl");
            Logger.forTag("vod auth").error(playUrl);

            Logger.forTag("vod auth").error("--checkDrmType: other");
            if (cachingDownload) {
                //当前为缓存节目
                String cachePlayUrl = bundle.getString("cachePlayUrl");

                AppLog.debug("zhangsanCache", "1111剧集鉴权成功 开始下载！鉴权拼凑后的 cachePlayUrl: " + cachePlayUrl);
                cachingDownload = false;

                if (bitrateSelected) {
                    //多集节目
                    episodeAdapter2.attachPlayUrl(overlayView, cachePlayUrl);
                    return;
                }

                //提交下载任务
                final DownloadManager manager = DownloadManager.getInstance();
                // A single-program download always uses the first program item. Any existing task
                // is looked up by its channel id and program id.
                BeanProgramItem proInfo = new BeanTableProgramInfoItem(programItems.get(0));
                DownloadTask dbtask = manager.findTask(proInfo.getChannelId(), proInfo.getProgramId());

                if (dbtask != null) {
                    //有这条节目的下载记录
                    if (dbtask.getState().equals("2")) {
                        //下载完成,提示用户
                        ToastUtil.show(getText(LiveStringRes.download_finished) + proInfo.getTitle());
                        return;
                    }

                    if (dbtask.getState().equals("0") ||
                            dbtask.getState().equals("1")) {
                        //正在下载,暂停
                        ToastUtil.show(getText(LiveStringRes.download_paused) + proInfo.getTitle());
                        manager.pauseTask(dbtask.getTaskId());
                        return;
                    }

                    if (dbtask.getState().equals("3") ||
                            dbtask.getState().equals("4")) {
                        //已暂停/下载失败，开始下载
                        ToastUtil.show(getText(LiveStringRes.download_started) + proInfo.getTitle());
                        manager.startTask(dbtask);
                        return;
                    }
                } else {
                    // The task id is the channel id and program id joined as strings, so "c1" and
                    // "p9" give "c1p9". This matches the lookup key used by findTask above.
                    final DownloadTask task = new DownloadTask();
                    task.setTaskId(proInfo.getChannelId() + proInfo.getProgramId());
                    task.setChannelId(proInfo.getChannelId());
                    task.setProgramName(proInfo.getProgramName());
                    AppLog.debug("zhangsanCache", "proInfoName " + proInfo.getProgramName());
                    task.setProgramId(proInfo.getProgramId());
                    task.setTitle(proInfo.getTitle());
                    task.setUrl(cachePlayUrl);

                    // The local path is the cache URL with its query removed, so "a/b.m3u8?t=1"
                    // becomes "a/b.m3u8". The URL must contain "?": otherwise lastIndexOf returns
                    // -1 and substring throws StringIndexOutOfBoundsException.
                    String localPlayUrl = cachePlayUrl.substring(0, cachePlayUrl.lastIndexOf("?"));
                    AppLog.info("-zhangsanCache", "localPlayUrl " + localPlayUrl);
                    task.setLocalPath(localPlayUrl);
                    task.setStatus(0);
                    task.setCreateTime(System.currentTimeMillis() + "");

                    // Uses the first URL of the currentIndex resolution as the task's play URL.
                    task.setPlayUrl(proInfo.getPlayInfo().getPlayUrls(false, currentIndex)[0]);


                    task.setResolution("" + currentIndex);

                    task.setSubtitle(proInfo.subtitle);

                    // The resolution string written just above is parsed back to an Integer here
                    // to choose the movie id for that resolution.
                    task.setMovieId(proInfo.movieInfo.getMovieIds(PlayParams.resolutionKey, Integer.valueOf(task.getResolution()))[0]);

                    AppLog.debug("-zhangsanCache", "  单集节目开始下载： 分辨率 "
                            + task.getResolution() + "   " + "movieAssertID: " + task.getMovieId() + "  "
                            + "MovieUrl: " + task.getPlayUrl() + "   " + "下载地址： " + task.getDownloadUrl());

                    // A null category falls back to type "1".
                    if (proInfo.getCategory() != null) {
                        task.setType(proInfo.getCategory());
                    } else {
                        task.setType("1");
                    }

                    AppLog.debug("zhangsanCache", getText(LiveStringRes.download_started) + task.getTaskId());

                    // On Wi-Fi the task starts at once. On mobile data it starts only if the
                    // "mobile_download" setting is true; otherwise it is queued with a warning.
                    // With neither connection type, the task is neither started nor queued.
                    if (!NetworkUtils.isWifi()) {
                        if (NetworkUtils.isMobile()) {
                            if (SettingsStore.getBoolean("mobile_download", false)) {
                                ToastUtil.show(getText(LiveStringRes.download_started) + proInfo.getTitle());
                                manager.startTask(task);
                            } else {
                                ToastUtil.show((String) getText(
                                        LiveStringRes.download_not_allowded_mobile));
                                manager.queueTask(task);
                            }
                        }
                    } else {
                        ToastUtil.show(getText(LiveStringRes.download_started) + proInfo.getTitle());
                        manager.startTask(task);
                    }
                }
            } else {
                // In the playback path, the authorized URL is kept as currentProgramId so later
                // DLNA calls can use it.
                currentProgramId = playUrl;
                // A pending auto-cast is consumed here: it turns on casting, marks the cast as
                // started, and requests player initialization exactly once.
                if (PlaybackFlags.autoCastPending) {
                    castingFlag = true;
                    PlaybackFlags.castStarted = true;
                    needInitPlayer = true;
                    PlaybackFlags.autoCastPending = false;
                }
                if (castingFlag) {
                    setLoadingVisible(true);
                    castPanel.setVisibility(View.VISIBLE);
                    // Cancels any queued message 5177346 on the handler before casting takes over.
                    setDetailVisible.removeMessages(5177346);
                    // The first cast after auto-cast creates the controller and device only if
                    // they are missing, then starts the duration and progress updates. Later
                    // authorizations pass the URL to playOnDlna.
                    if (needInitPlayer) {
                        needInitPlayer = false;

                        if (dlnaController == null) {
                            dlnaController = new DlnaControllerImpl();
                        }
                        if (upnpDevice == null) {
                            upnpDevice = DlnaManager.getInstance().getDevice();
                        }
                        startDurationThread();
                        scheduleProgressUpdate();
                    } else {
                        playOnDlna(currentProgramId);
                    }
                } else {
                    // When not casting, playback goes to the local player through requestRefresh.
                    requestRefresh();
                }
            }
        } else if ("authfail".equals(type)) {
            //提示错误
            final String errorMsg = bundle.getString("errorMsg");
            final String errorPlaycode = bundle.getString("errorCode");
            Logger.forTag("vod auth").error(errorPlaycode + ":" + errorMsg);
            // Every failure is reported with type "02" and its error code before the dialog is
            // built.
            CommentRequester.getInstance(context).report("02", errorPlaycode);
            final String msg;
            // Each known code has its own message. Codes 0671, 0662, 0702 and 9982 also clear the
            // session before the dialog appears; any other code shows the generic message.
            if ("1011".equals(errorPlaycode)) {
                msg = getString(LiveStringRes.drm_1011);
            } else if ("0671".equals(errorPlaycode)) {
                msg = getString(LiveStringRes.drm_0671);
                clearSession();
            } else if ("0662".equals(errorPlaycode)) {
                msg = getString(LiveStringRes.drm_0662);
                clearSession();
            } else if ("0702".equals(errorPlaycode)) {
                msg = getString(LiveStringRes.drm_0702);
                clearSession();
            } else if ("9982".equals(errorPlaycode)) {
                msg = getString(LiveStringRes.drm_9982);
                clearSession();
            } else {
                msg = getString(LiveStringRes.drm_other);
            }
            final CustomAlertDialog dialog = new CustomAlertDialog(context, LiveStyleRes.MyDialog, msg);
            // Confirm runs an action for the code and then dismisses the dialog: 1011 only warns,
            // 0671 retries playback, the other three known codes pass their DrmCode to
            // selectEpisodeAt, and unknown codes close the activity.
            dialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                @Override
                public void onConfirmClick() {
                    if ("1011".equals(errorPlaycode)) {
                        ToastUtil.showWarning("暂时不可购买！");

                    } else if ("0671".equals(errorPlaycode)) {
                        VodDetailActivity.retryPlayback(VodDetailActivity.this);

                    } else if ("0662".equals(errorPlaycode)) {
                        VodDetailActivity.selectEpisodeAt(VodDetailActivity.this, DrmCode.CODE_0662);

                    } else if ("0702".equals(errorPlaycode)) {
                        VodDetailActivity.selectEpisodeAt(VodDetailActivity.this, DrmCode.CODE_0702);

                    } else if ("9982".equals(errorPlaycode)) {
                        VodDetailActivity.selectEpisodeAt(VodDetailActivity.this, DrmCode.CODE_9982);

                    } else {
                        VodDetailActivity.this.finish();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                    if ("0662".equals(errorPlaycode)) {
                        VodDetailActivity.this.finish();

                    } else if ("0702".equals(errorPlaycode)) {
                        AppLog.debug("zhangsanDrm", "0702 onCancelClick playingUri：" +
                                "mVodDTO.getUri():" + VodDetailActivity.getDownloadHelper(VodDetailActivity.this).getUri());
                        VodDetailActivity.runPendingTask(VodDetailActivity.this);

                    } else if ("9982".equals(errorPlaycode)) {
                        VodDetailActivity.this.finish();
                    }
                }
            });
            dialog.show();
        } else if ("PLSystemLikeOrNot".equals(type)) {
            // A null result leaves the rating widgets unchanged.
            BeanLikeOrNot beanResult = (BeanLikeOrNot) bundle.getParcelable("data");
            if (beanResult != null) {
                scoreValue = beanResult.score;
                likeText = beanResult.likeCount;
                dislikeText = beanResult.dislikeCount;
                likeState = beanResult.likeState;
                viewCount = beanResult.viewCount;

                // A score of "-1" is shown as 0. When the title label is 250px wide or less, three
                // leading spaces are added to the score text.
                if (scoreValue.equals("-1")) {
                    if (bitrateLabel.getWidth() <= 250) {
                        scoreText.setText("   0分");
                    } else {
                        scoreText.setText("0分");
                    }
                } else {
                    if (bitrateLabel.getWidth() <= 250) {
                        scoreText.setText("   " + scoreValue + "分");
                    } else {
                        scoreText.setText(scoreValue + "分");
                    }
                }

                // viewCount must be a decimal integer string. Below 10000 it is shown as is.
                // Otherwise it is shown in units of ten thousand with one decimal, so 123456 gives
                // 12.3456, formatted by ".0" as "12.3".
                int viewCountNum = Integer.parseInt(viewCount);
                if (viewCountNum < 10000) {
                    hintText.setText(viewCount);

                } else {
                    double hintTextContent = (double) viewCountNum;
                    DecimalFormat df = new DecimalFormat(".0");
                    hintText.setText(df.format(hintTextContent / 10000.0));
                    comNumWideText.setText("万人");
                }

                // likeState "1" highlights the up icon and the like count, and "2" highlights the
                // down icon and the dislike count. Any other value shows both in the neutral
                // color.
                if (likeState.equals("1")) {
                    countText.setImageResource(LiveDrawableRes.common_estimate_up_2);
                    arrowImage.setImageResource(LiveDrawableRes.common_estimate_down);
                    nameText.setText(likeText);

                    nameText.setTextColor(context.getResources().getColor(LiveColorRes.like_or_not));
                    commentCountText2.setText(dislikeText);
                    commentCountText2.setTextColor(context.getResources().getColor(LiveColorRes.color1));
                } else if (likeState.equals("2")) {
                    countText.setImageResource(LiveDrawableRes.common_estimate_up);
                    arrowImage.setImageResource(LiveDrawableRes.common_estimate_down_2);
                    nameText.setText(likeText);

                    nameText.setTextColor(context.getResources().getColor(LiveColorRes.color1));
                    commentCountText2.setText(dislikeText);
                    commentCountText2.setTextColor(context.getResources().getColor(LiveColorRes.like_or_not));
                } else {
                    countText.setImageResource(LiveDrawableRes.common_estimate_up);
                    arrowImage.setImageResource(LiveDrawableRes.common_estimate_down);
                    nameText.setText(likeText);

                    nameText.setTextColor(context.getResources().getColor(LiveColorRes.color1));
                    commentCountText2.setText(dislikeText);
                    commentCountText2.setTextColor(context.getResources().getColor(LiveColorRes.color1));
                }
            }
        } else if ("PLSystemCommentList".equals(type)) {
            Logger.forTag("VodDetailActivity").info("commentlist：成功获取到评论列表信息!!!");
            BeanCommentList beanCommentList = (BeanCommentList) bundle.getParcelable("data");
            if (beanCommentList != null) {
                Logger.forTag("VodDetailActivity").info("beanCommentList不为空！");
                int count = beanCommentList.count;
                int peopleCount = beanCommentList.peopleCount;
                int ratingCount = beanCommentList.total;

                // The header shows the total field of the result, not the size of the returned
                // list.
                commentCountText.setText(ratingCount + (String) getText(LiveStringRes.comments_lable));


                ArrayList<BeanComment> newCommentList = beanCommentList.comments;
                if (newCommentList != null && newCommentList.size() > 0) {
                    if (commentAdapter == null) {
                        commentAdapter = new CommentAdapter(context);
                        commentListView.setAdapter(commentAdapter);
                    }

                    // needStop is true only when the new result holds more comments than the list
                    // already kept. It decides below whether a pending post counts as confirmed.
                    int oldCommentCount = countComments(commentList);
                    int newCommentCount = countComments(newCommentList);
                    boolean needStop = newCommentCount > oldCommentCount;
                    if (hasMore) {
                        Logger.forTag("zhangsan").info("加载点击后获取到的数据！");
                        // Walks the new list from the end and prepends each id not already held,
                        // so new comments keep their order at the front. For example, held [c,d]
                        // and new [a,b,c] give [b,c,d] and then [a,b,c,d].
                        for (int i = newCommentList.size() - 1; i >= 0; i--) {
                            BeanComment comment = newCommentList.get(i);
                            boolean needAdd = true;
                            for (int j = 0; j < commentList.size(); j++) {
                                if (commentList.get(j).id.equals(newCommentList.get(i).id)) {
                                    needAdd = false;
                                    break;
                                }
                            }
                            if (needAdd) {
                                //往前添加评论
                                commentList.add(0, comment);
                            }
                        }
                    } else {
                        // Replacement keeps the list object taken from the Bundle.
                        commentList = newCommentList;
                    }
                    // commentsHot is rebuilt on every result as a reversed copy, so [a,b,c,d] is
                    // displayed as [d,c,b,a].
                    commentsHot.clear();
                    for (int i = 0; i < commentList.size(); i++) {
                        Logger.forTag("zhangsanVod").info("----commentList----orgin" + commentList.get(i).id);
                        commentsHot.add(commentList.get(i));
                    }
                    Collections.reverse(commentsHot);
                    for (int i = 0; i < commentList.size(); i++) {
                        Logger.forTag("zhangsanVod").info("----commentList----" + commentList.get(i).id);
                    }
                    for (int i = 0; i < commentsHot.size(); i++) {

                        Logger.forTag("zhangsanVod").info("----commentListReverse----" + commentsHot.get(i).id);
                    }

                    if (commentsHot.size() > 0) {
                        Iterator<BeanComment> it = commentsHot.iterator();
                        while (it.hasNext()) {
                            final BeanComment comment0 = it.next();
                            AppLog.info("VodDetailActivity", "评论发布时间:" + comment0.publishTime);
                        }
                    }


                    commentAdapter.setData(commentsHot);
                    commentAdapter.notifyDataSetChanged();

                    //添加评论后，若返回结果更新了，滚动到第一条评论处
                    if (commentPostPending) {
                        commentListView.setSelection(0);
                        if (needStop) {
                            commentPostPending = false;
                            Logger.forTag("VodDetailActivity").info("更改发送状态");
                        } else {
                            Logger.forTag("VodDetailActivity").info("不更改发送状态");
                        }
                    }
                } else {
                    Logger.forTag("VodDetailActivity").info("commentList为null~count: " + count + ", peopleCount: " + peopleCount);
                }
            } else {
                Logger.forTag("VodDetailActivity").info("beanCommentList为null~");
            }

        } else if ("PLSystemAppendComment".equals(type)) {
            // After a successful append, the list is re-requested with the configured count. The
            // flag makes the following list results scroll to the top.
            requestCommentList(commentCount);
            commentPostPending = true;
        } else if ("PLSystemConfigV1".equals(type)) {
            Logger.forTag("VodDetailActivity").info("CONFIG_V1获取数据成功~");
            BeanConfigV1 beanConfigV1 = (BeanConfigV1) bundle.getParcelable("data");
            if (beanConfigV1 != null) {
                BeanCommentInfo4GuangZhou beanCommentInfo4GuangZhou = beanConfigV1.commentInfo;
                // Both refreshDuration and commentCount must be non-empty, or the defaults stay.
                // refreshDuration must be an integer number of seconds for parseInt to accept it.
                if (beanCommentInfo4GuangZhou != null && !StringUtils.isEmpty(beanCommentInfo4GuangZhou.refreshDuration) && !StringUtils.isEmpty(beanCommentInfo4GuangZhou.commentCount)) {
                    defaultDuration = String.valueOf(Integer.parseInt(beanCommentInfo4GuangZhou.refreshDuration) * 1000);
                    commentCount = beanCommentInfo4GuangZhou.commentCount;
                    Logger.forTag("VodDetailActivity").debug("网络获取：refreshDuration:" + defaultDuration + ", commentCount" + commentCount, new Object[0]);
                }
            }
        } else if ("getDanmaku".equals(type)) {
            // prepareDanmaku is called exactly once in this branch: with JSON built from a
            // non-empty danmaku list, or with null when the result or its list is missing or
            // empty.
            BeanDanmakuList beanDanmakuList = (BeanDanmakuList) bundle.getParcelable("data");
            String danmakuJson = null;
            if (beanDanmakuList != null) {
                ArrayList<BeanDanmaku> danmakuList = beanDanmakuList.danmakus;
                if (danmakuList != null && danmakuList.size() > 0) {
                    danmakuJson = buildDanmakuJson(beanDanmakuList.danmakus);
                    prepareDanmaku(danmakuJson);
                    return;
                }
            }
            prepareDanmaku(danmakuJson);
        }
    }

}
