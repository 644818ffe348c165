/*
 * Drives the detail and playback screen for on-demand video. It builds the bitrate and episode
 * pickers from the loaded program items and starts playback by handing the PlaylistController and
 * a parsed URI to the VodPlayer. It also manages the danmaku overlay, the pause ad, screen lock,
 * fullscreen and DLNA casting. Slow work such as device discovery and cast queries runs on
 * short-lived threads, and results come back through runOnUiThread or numbered messages on the
 * shared handler. Many static helpers take the activity as an argument so the nested and anonymous
 * classes can reach its fields and methods. The fields playlist, player, playStarted and the ad
 * flags are shared across these paths.
 */
package com.torsazo.sanping.master.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import java.util.ArrayList;
import java.util.Map;
import lib.client.app.Colors;
import lib.client.app.Drawables;
import lib.client.app.Strings;
import lib.client.app.Styles;
import lib.client.app.ui.RequestCodes;
import lib.client.app.ui.base.BaseActivity;
import lib.client.app.ui.base.adapter.EpisodeAdapter;
import lib.client.app.ui.base.adapter.ProgramListAdapter;
import lib.client.app.ui.dlna.control.DlnaController;
import lib.client.app.ui.headset.HeadsetEventCenter;
import lib.client.app.ui.headset.HeadsetPlugReceiver;
import lib.client.app.ui.headset.PageListener;
import lib.client.app.ui.listener.HeadsetListener;
import lib.client.app.ui.util.TimeFormat;
import lib.client.app.ui.widget.CastSeekBar;
import lib.client.cache.CacheListener;
import lib.client.cache.CacheManager;
import lib.client.cache.CacheStateListener;
import lib.client.cache.model.BitrateInfo;
import lib.platform.core.discovery.DiscoveryClient;
import lib.platform.core.discovery.DiscoveryPacket;
import lib.platform.core.discovery.config.DiscoveryConfig;
import lib.platform.core.discovery.packet.SearchPacket;
import lib.platform.core.logic.manager.account.AccountManager;
import lib.platform.core.logic.manager.barrage.DanmakuManager;
import lib.platform.core.logic.manager.config.FeatureFlags;
import lib.platform.core.logic.manager.detail.DetailViewCallback;
import lib.platform.core.logic.manager.device.DeviceInfo;
import lib.platform.core.logic.manager.favorite.FavoriteManager;
import lib.platform.core.logic.manager.record.PlayRecordManager;
import lib.platform.core.logic.manager.user.UserInfoManager;
import lib.platform.core.logic.manager.user.UserManager;
import lib.platform.core.logic.manager.vod.VodManager;
import lib.platform.core.logic.player.engine.vod.VodPlayer;
import lib.platform.core.logic.player.playlist.vod.PlaylistController;
import lib.platform.core.settings.env.AppConfig;
import lib.platform.core.util.log.AppLog;
import lib.platform.core.util.log.TraceLog;
import lib.platform.core.util.text.TextCodec;
import logging.core.Logger;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * The activity registers itself as a listener with the VOD, account, headset, favourite,
 * play-record, danmaku, user-info and cache managers and with the sensor manager.
 * unregisterListeners is the single place that removes all of those registrations again.
 */
public class VodDetailActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener {
    public LinearLayout titleBar;
    /**
     * Assigned through setCachedBitrateList, which returns the same list so the call can sit
     * inside an expression.
     */
    public ArrayList<BitrateInfo> cachedBitrateList;
    public ImageView smallPlayButton;
    public SensorManager sensorManager;
    public Sensor motionSensor;
    public ImageView barrageToggle;
    public Sensor orientationSensor;
    public ImageView barrageInputButton;
    public CustomAlertDialog wifiTipDialog;
    public String contentTitle;
    public String programCode;
    public Context context;
    public ImageView lockButton;
    public PlaylistController playlist;
    public VodPlayer player;
    /**
     * lastTrafficBytes and lastTrafficTime hold the previous traffic sample, and
     * updateNetworkSpeed overwrites both on every call.
     */
    public long lastTrafficBytes;
    public long lastTrafficTime;
    public String networkSpeed;
    public ArrayList<BeanProgramItem> programItems;
    public IDanmakuView danmakuView;
    public GridView episodeGrid;
    public UserInfoManager userInfoManager;
    public DanmakuContext danmakuContext;
    public TextView titleText;
    public BaseDanmakuParser danmakuParser;
    public DanmakuManager danmakuManager;
    public ImageView shareButton;
    public GridView relatedGrid;
    /**
     * Flipped only by toggleBarrage, which keeps the barrage icon, the input button and the detail
     * visibility in step with it.
     */
    public boolean barrageOn;
    public ImageView collectButton;
    public ImageView downloadButton;
    public LinearLayout bitrateContainer;
    public ImageView castButton;
    public ImageView castIcon;
    public Runnable delayedTask;
    public ImageView fullscreenButton;
    public ImageView settingsButton;
    public ProgramListAdapter programListAdapter;
    public PlayerSpeedView speedView;
    public ImageView moreButton;
    public LinearLayout episodeLayout;
    public DlnaController dlnaController;
    public LinearLayout speedLayout;
    public RelativeLayout playerContainer;
    public EpisodeAdapter episodeAdapter;
    public TextView directorText;
    public TextView actorText;
    public CastSeekBar castSeekBar;
    public LinearLayout menuLayout;
    public TextView typeText;
    public TextView timeText;
    public TextView areaText;
    public TextView bitrateTitle4;
    /**
     * Volatile because it is written through setAdPlayState and read in pausePlayback; the pause
     * ad appears only while it is 0.
     */
    public volatile int adPlayState;
    public ImageView backButton;
    public TextView yearText;
    public TextView bitrateTitle3;
    public TextView currentTimeText;
    public TextView descriptionText;
    public TextView bitrateTitle2;
    public TextView totalTimeText;
    public TextView scoreText;
    public TextView bitrateTitle1;
    public ImageView smallBackButton;
    public ImageView speedButton;
    public TextView bitrateTitle0;
    public ImageView nextButton;
    public GridView recommendGrid;
    public TextView cacheMark4;
    public ImageView smallFullscreenButton;
    public LinearLayout detailLayout;
    public TextView cacheMark3;
    public ImageView smallCastButton;
    public TextView introText;
    public TextView cacheMark2;
    public ImageView smallShareButton;
    public GridView seriesGrid;
    public TextView cacheMark1;
    public ImageView bufferingIcon;
    public GridView hotGrid;
    public TextView cacheMark0;
    public String playUrl;
    public SurfaceView surfaceView;
    public RelativeLayout bitratePanel;
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView episodeCountText;
    public TextView speedText;
    public TextView updateText;
    public ArrayList<BitrateInfo> bitrateList;
    /**
     * screenLocked is read and flipped by toggleScreenLock, which picks the lock icon, handler
     * messages and orientation from it.
     */
    public boolean screenLocked = false;
    public String defaultDuration = "60000";
    public String defaultCount = "50";
    public boolean isFullScreen = false;
    public boolean isSeries = false;
    public int retryCount = 0;
    public VodManager vodManager;
    public PlayRecordManager playRecordManager;
    public String currentMediaId;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public BroadcastReceiver headsetReceiver;
    /**
     * Guards startPlay so that repeated calls do not restart the player once playback has been
     * requested.
     */
    public boolean playStarted;
    public HeadsetListener headsetListener;
    public CacheListener cacheListener;
    public CacheStateListener cacheStateListener;
    /**
     * Volatile and checked together with adPlayState; while true, pausePlayback never shows the
     * pause ad.
     */
    public volatile boolean adBlocked;
    public boolean castActive;

    /**
     * Tab pager adapter that keeps no state of its own. The count and both the page and tab views
     * come from the activity's lists, so position must stay below getPageCount.
     */
    public class TabPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        public TabPagerAdapter() {}

        @Override
        public int getCount() {
            return VodDetailActivity.getPageCount(VodDetailActivity.this);
        }

        @Override
        public View getViewForPage(int position, View view, ViewGroup group) {
            return (View) VodDetailActivity.getPageViews(VodDetailActivity.this).get(position);
        }

        @Override
        public View getViewForTab(int position, View view, ViewGroup group) {
            return (View) VodDetailActivity.getTabViews(VodDetailActivity.this).get(position);
        }
    }

    /**
     * Rebuilds the bitrate picker and the episode grid from programItems and colours the cache
     * mark of any bitrate already stored for this single program. It ends by flushing the cache
     * manager.
     */
    public final void initVodCache() {
        AppLog.debug("jordanCache", (Object) "    initVodCache");
        // Nothing is built until the program list has loaded.
        if (programItems == null) {
            return;
        }
        AppLog.debug("jordanCache", (Object) "    initVodCache11");
        // Only the first item's bitrates decide which quality rows appear, so every episode is
        // assumed to offer the same set.
        Map map = programItems.get(0).bitrates.asMap();
        bitrateContainer.removeAllViews();
        // The first available bitrate title gets the highlight colour
        int highlighted;
        // Keys are tested from "4" down to "0", and highlighted stops later matches from taking
        // the colour. For example, with keys {"3","1"} the "3" title gets color9 while "1" is only
        // made visible. Titles whose keys are missing are never hidden here.
        if (map.containsKey("4")) {
            bitrateTitle4.setVisibility(0);
            bitrateTitle4.setTextColor(getResources().getColor(Colors.color9));
            cacheMark4.setVisibility(0);
            highlighted = 1;
        } else {
            highlighted = 0;
        }
        if (map.containsKey("3")) {
            bitrateTitle3.setVisibility(0);
            cacheMark3.setVisibility(0);
            if (highlighted == 0) {
                bitrateTitle3.setTextColor(getResources().getColor(Colors.color9));
                highlighted = 1;
            }
        }
        if (map.containsKey("2")) {
            bitrateTitle2.setVisibility(0);
            this.cacheMark2.setVisibility(0);
            if (highlighted == 0) {
                bitrateTitle2.setTextColor(getResources().getColor(Colors.color9));
                highlighted = 1;
            }
        }
        if (map.containsKey("1")) {
            bitrateTitle1.setVisibility(0);
            cacheMark1.setVisibility(0);
            if (highlighted == 0) {
                bitrateTitle1.setTextColor(getResources().getColor(Colors.color9));
                highlighted = 1;
            }
        }
        if (map.containsKey("0")) {
            bitrateTitle0.setVisibility(0);
            cacheMark0.setVisibility(0);
            if (highlighted == 0) {
                bitrateTitle0.setTextColor(getResources().getColor(Colors.color9));
            }
        }
        // Series skip this step. A single program looks up its cached bitrate by content id and
        // episode id.
        if (!isSeries) {
            BitrateInfo cached = CacheManager.getInstance().getCachedBitrate(playlist.getContentId(), playlist.getEpisodeId());
            if (cached != null) {
                AppLog.debug("-jordanCache",
                        (Object) ("\u5355\u96c6 setCacheBitrate " + playlist.getContentId() + "  " + playlist.getEpisodeId()
                        + "   \u5206\u8fa8\u7387\uff1a" + cached.getBitrateKey()));
                String bitrateKey = cached.getBitrateKey();
                // All ten labels go back to color7 first, so at most one cache mark ends up
                // coloured.
                resetBitrateColors();
                if ("4".equals(bitrateKey)) {
                    cacheMark4.setTextColor(getResources().getColor(Colors.color9));
                } else if ("3".equals(bitrateKey)) {
                    cacheMark3.setTextColor(getResources().getColor(Colors.color9));
                } else if ("2".equals(bitrateKey)) {
                    this.cacheMark2.setTextColor(getResources().getColor(Colors.color9));
                } else if ("1".equals(bitrateKey)) {
                    cacheMark1.setTextColor(getResources().getColor(Colors.color9));
                } else if ("0".equals(bitrateKey)) {
                    cacheMark0.setTextColor(getResources().getColor(Colors.color9));
                }
            }
        }
        refreshBitrateView(false);
        // The adapter and click listener are created only once. Later calls reuse them and just
        // swap the data.
        if (episodeAdapter == null) {
            episodeAdapter = new EpisodeAdapter(context, programItems);
            episodeGrid.setAdapter(episodeAdapter);
            episodeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AppLog.debug("jordanCache",
                            (Object) ("position: " + position + ", currentEpi: "
                            + VodDetailActivity.getEpisodeSource(VodDetailActivity.this).getCurrentIndex() + ", playingUri: "
                            + VodDetailActivity.getPlayingUrl(VodDetailActivity.this)));
                    // The tapped cell is highlighted before playEpisodeAt starts the episode at
                    // that grid position.
                    VodDetailActivity.highlightEpisode(VodDetailActivity.this, view);
                    BeanProgramItem item = (BeanProgramItem) VodDetailActivity.getEpisodeSource(VodDetailActivity.this).getItems().get(position);
                    VodDetailActivity.playEpisodeAt(VodDetailActivity.this, position);
                }
            });
        }
        // Clears the selection so no stale row stays marked when the new list is bound.
        episodeAdapter.setSelected(-1);
        episodeAdapter.setData(programItems);
        episodeAdapter.notifyDataSetChanged();
        CacheManager.getInstance().flush();
    }

    /**
     * The result comes back to onActivityResult under RequestCodes.LOGIN, and the "from" extra
     * tells the login screen it was opened by the player.
     */
    public final void startLoginActivity() {
        Intent intent = new Intent(context, MyLoginActivity.class);
        intent.putExtra("from", "player");
        startActivityForResult(intent, RequestCodes.LOGIN);
    }

    public final void refreshUserInfo() {
        userInfoManager.refresh();
    }

    // Broadcasts a device search packet on the local network
    public void sendDiscoveryBroadcast() {
        // The broadcast runs on its own thread because Android forbids network I/O on the main
        // thread. The packet itself is built when the Runnable is constructed, which happens on
        // the calling thread.
        new Thread(new Runnable() {
            public SearchPacket packet = new SearchPacket(VodDetailActivity.getHostContext(VodDetailActivity.this),
                    TextCodec.encode(AppConfig.deviceCode));

            @Override
            public void run() {
                DiscoveryPacket message = packet;
                // Type, broadcast address and search port are set on the packet before it is sent.
                message.type = 1;
                message.address = "255.255.255.255";
                message.port = DiscoveryConfig.searchPort;
                // After sending, the activity's handler becomes the discovery result handler, and
                // a message is queued one second later so the handler can act once replies have
                // had time to arrive.
                DiscoveryClient.broadcast(message);
                (DiscoveryClient.resultHandler = VodDetailActivity.this.handler).sendEmptyMessageDelayed(9371764, 1000L);
            }
        }).start();
    }

    /**
     * Pausing is skipped while the feature flag is off or the overlay is missing or not yet
     * prepared, so early calls are harmless.
     */
    public final void pauseDanmaku() {
        if (FeatureFlags.danmakuEnabled) {
            IDanmakuView view = danmakuView;
            if (view != null && view.isPrepared()) {
                danmakuView.pause();
                Logger.tag("kai").debug("danmku pause", new Object[0]);
            }
        }
    }

    /**
     * After resuming, the overlay is moved to the seek bar's progress so comments line up with the
     * video again. This only happens if the view was actually paused.
     */
    public final void resumeDanmaku() {
        if (FeatureFlags.danmakuEnabled) {
            IDanmakuView view = danmakuView;
            if (view != null && view.isPrepared() && danmakuView.isPaused()) {
                danmakuView.resume();
                SeekBar bar = seekBar;
                if (bar != null) {
                    seekDanmakuTo(bar.getProgress());
                    Logger.tag("kai").debug("danmaku resume   " + seekBar.getProgress(), new Object[0]);
                }
            }
        }
    }

    /**
     * Synchronized so two callers cannot advance the playlist twice. At the last episode, hasNext
     * is false and nothing changes.
     */
    public final synchronized void playNextEpisode() {
        if (playlist != null && playlist.hasNext()) {
            playlist.moveToNext();
            resetPlayState();
            showTip(context, "\u5373\u5c06\u64ad\u653e", playlist.getTitle());
        }
    }

    /**
     * Restarts playback at the playlist's current index through playEpisode.
     */
    public void playCurrentEpisode() {
        playEpisode(playlist.getCurrentIndex());
    }

    public final void pausePlayback() {
        // The pause ad is shown only when no ad is playing (state 0) and ads are not blocked. The
        // player is paused either way.
        if (!adBlocked && adPlayState == 0) {
            setAdVisible(true);
            Logger.tag("kai").debug("\u663e\u793a\u6682\u505c\u5e7f\u544a", new Object[0]);
        }
        player.pause();
        pauseDanmaku();
        // The buffering icon is removed and both the large and small buttons switch to the play
        // image, so both layouts match the paused state.
        bufferingIcon.setVisibility(8);
        playButton.setImageResource(Drawables.player_play);
        smallPlayButton.setImageResource(Drawables.player_play);
    }

    public final void registerHeadsetReceiver() {
        // A new receiver is made on every call, so each registration must be paired with one
        // unregisterHeadsetReceiver call before registering again.
        headsetReceiver = new HeadsetPlugReceiver(headsetListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetReceiver, filter);
    }

    public final void registerSensors() {
        // The activity receives events from both sensors at different rates, and
        // unregisterListeners removes both with a single unregisterListener(this).
        sensorManager.registerListener(this, motionSensor, 1);
        sensorManager.registerListener(this, orientationSensor, 2);
    }

    /**
     * Mirrors every registration made for this activity, so a new listener added elsewhere needs a
     * matching removal here. The sensor manager is null-checked because it may never have been
     * set.
     */
    public final void unregisterListeners() {
        vodManager.unregister(this);
        AccountManager.getInstance().unregister(this);
        HeadsetEventCenter.getInstance().unregister(this);
        FavoriteManager.getInstance().unregister(this);
        playRecordManager.unregister(this);
        danmakuManager.unregister(this);
        userInfoManager.unregister(this);
        CacheManager.getInstance().removeCacheListener(cacheListener);
        CacheManager.getInstance().removeStateListener(cacheStateListener);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Returns all five bitrate titles and all five cache marks to color7, the neutral state before
     * one item is highlighted.
     */
    public final void resetBitrateColors() {
        bitrateTitle4.setTextColor(getResources().getColor(Colors.color7));
        bitrateTitle3.setTextColor(getResources().getColor(Colors.color7));
        bitrateTitle2.setTextColor(getResources().getColor(Colors.color7));
        bitrateTitle1.setTextColor(getResources().getColor(Colors.color7));
        bitrateTitle0.setTextColor(getResources().getColor(Colors.color7));
        cacheMark4.setTextColor(getResources().getColor(Colors.color7));
        cacheMark3.setTextColor(getResources().getColor(Colors.color7));
        cacheMark2.setTextColor(getResources().getColor(Colors.color7));
        cacheMark1.setTextColor(getResources().getColor(Colors.color7));
        cacheMark0.setTextColor(getResources().getColor(Colors.color7));
    }

    public final void hideSystemUi() {
        // Older Android versions use a window flag, and API 19 and later use system UI visibility
        // on the decor view.
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().setFlags(1024, 1024);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public final void startPlay() {
        if (playStarted) {
            return;
        }
        // The flag is set before the playlist check, so a call made while playlist is null still
        // blocks later calls until playStarted is reset.
        playStarted = true;
        String url = this.playUrl;
        TraceLog.info("vod url = " + url);
        PlaylistController controller = playlist;
        if (controller == null) {
            return;
        }
        // The current item's media id is recorded before playback, so currentMediaId is updated
        // even if parsing or play then fails.
        currentMediaId = controller.getCurrentItem().media.id;
        // Any exception from parsing the URI or starting the player is logged and swallowed, which
        // leaves the screen open without playback.
        try {
            Uri uri = Uri.parse(url);
            player.setPlaylist(playlist);
            player.play(uri);
        } catch (Exception e) {
            TraceLog.error("No program url!");
        }
    }

    /**
     * The work for message 4678 happens in the handler, so calling this from any thread is only a
     * post.
     */
    public final void notifyProgressChanged() {
        handler.sendEmptyMessage(4678);
    }

    public final void toggleBarrage() {
        // Both branches update the flag, the detail visibility, the input button and the icon
        // together, keeping them consistent.
        if (barrageOn) {
            barrageOn = false;
            setDetailVisible(false);
            barrageInputButton.setVisibility(8);
            barrageToggle.setImageResource(Drawables.player_barrage_off);
        } else {
            barrageOn = true;
            setDetailVisible(true);
            barrageInputButton.setVisibility(0);
            barrageToggle.setImageResource(Drawables.player_barrage_on);
        }
    }

    // Computes the download speed since the previous sample
    public final void updateNetworkSpeed() {
        long bytes = getTotalRxBytes();
        long currentTimeMillis = System.currentTimeMillis();
        // Speed is the byte delta scaled to one second. For example, 512000 new bytes over 2000 ms
        // gives 512000 * 1000 / 2000 = 256000. The sample fields are then moved forward for the
        // next call.
        long speed = (bytes - lastTrafficBytes) * 1000L / (currentTimeMillis - lastTrafficTime);
        lastTrafficTime = currentTimeMillis;
        lastTrafficBytes = bytes;
        // The result is stored as text and the handler is told through message 4684 to display it.
        networkSpeed = String.valueOf(speed) + ".0KB/s";
        handler.sendEmptyMessage(4684);
    }

    public final void showBitratePanel() {
        // The slide-in animation starts before the panel is made visible, so it is seen from its
        // first frame.
        bitratePanel.startAnimation(slideInAnimation);
        bitratePanel.setVisibility(0);
    }

    public final void showWifiTipDialog() {
        // The dialog and its listener are created once and reused on later calls. Confirm only
        // marks the tip as handled, while cancel also stops playback and turns off mobile-network
        // play.
        if (wifiTipDialog == null) {
            String string = getResources().getString(Strings.net_wifi_player_tip3);
            wifiTipDialog = new CustomAlertDialog(context, Styles.MyDialog, string);
            wifiTipDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                @Override
                public void onConfirm() {
                    VodDetailActivity.getAlertDialog(VodDetailActivity.this).dismiss();
                    VodDetailActivity.setWifiTipHandled(VodDetailActivity.this, true);
                }

                @Override
                public void onCancel() {
                    VodDetailActivity.getAlertDialog(VodDetailActivity.this).dismiss();
                    VodDetailActivity.stopPlayback(VodDetailActivity.this);
                    VodDetailActivity.setAllowMobilePlay(VodDetailActivity.this, false);
                    VodDetailActivity.setWifiTipHandled(VodDetailActivity.this, true);
                }
            });
        }
        wifiTipDialog.show();
        // Marks playback as paused by the dialog and the tip as showing, so other code can tell
        // why playback stopped.
        setPausedByDialog(true);
        setWifiTipShowing(true);
    }

    public final void scheduleProgressUpdate() {
        // Queues message 8193 one second later; cancelProgressUpdate removes it by the same code.
        handler.sendEmptyMessageDelayed(8193, 1000L);
    }

    public final void refreshPlayerInfo() {
        handler.sendEmptyMessage(4685);
    }

    public final void cancelProgressUpdate() {
        handler.removeMessages(8193);
    }

    public final void cancelDragSeek() {
        // Drops any pending message 8194 so a queued drag seek does not fire after the cast state
        // changes.
        handler.removeMessages(8194);
    }

    /**
     * Pending drag-seek and progress messages are cancelled first. Then the cast device's playing
     * state is queried on a worker thread and applied on the UI thread, and nothing happens when
     * no DLNA controller exists.
     */
    public final synchronized void refreshCastPlayState() {
        cancelDragSeek();
        cancelProgressUpdate();
        if (dlnaController == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                boolean playing = VodDetailActivity.getDlnaController(VodDetailActivity.this).queryPlaying(VodDetailActivity.getCastDevice(VodDetailActivity.this));
                VodDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VodDetailActivity.applyCastPlayState(VodDetailActivity.this, playing);
                    }
                });
            }
        }.start();
    }

    public final void toggleScreenLock() {
        // Unlocking posts message 4672 and restores orientation. Locking posts 4660, then removes
        // any pending 4673 before queuing a new one five seconds later, so only one delayed
        // message is ever pending.
        if (screenLocked) {
            screenLocked = false;
            lockButton.setImageResource(Drawables.player_lock_largewindow);
            handler.sendEmptyMessage(4672);
            setRequestedOrientation(6);
        } else {
            screenLocked = true;
            lockButton.setImageResource(Drawables.player_lock_largewindow_2);
            handler.sendEmptyMessage(4660);
            handler.removeMessages(4673);
            handler.sendEmptyMessageDelayed(4673, 5000L);
            setRequestedOrientation(14);
        }
    }

    /**
     * Free users get an id built from the device id. For example, a device id ending in "ABCD1234"
     * gives "UID-ABCD1234".
     */
    public final String getDisplayUserId() {
        String userId = UserManager.getInstance().getUserId();
        if (userId.equals("freeuser")) {
            String deviceId = DeviceInfo.getDeviceId();
            userId = "UID-" + deviceId.substring(deviceId.length() - 8, deviceId.length());
        }
        return userId;
    }

    public final void unregisterHeadsetReceiver() {
        unregisterReceiver(headsetReceiver);
    }

    /**
     * Each of these static helpers assigns a field or forwards to an instance method for the inner
     * classes. The setters return the value they stored.
     */
    public static boolean setCastActive(VodDetailActivity activity, boolean active) {
        activity.castActive = active;
        return active;
    }

    public static void applyFullscreenFlags(VodDetailActivity activity, boolean enabled) {
        activity.setFullscreenFlags(enabled);
    }

    public static void loadComments(VodDetailActivity activity, String s1) {
        activity.requestCommentList(s1);
    }

    public static ArrayList setCachedBitrateList(VodDetailActivity activity, ArrayList list) {
        activity.cachedBitrateList = list;
        return list;
    }

    public static void seekCast(VodDetailActivity activity, String s1) {
        activity.castSeek(s1);
    }

    public static String setPlayUrl(VodDetailActivity activity, String url) {
        activity.playUrl = url;
        return url;
    }

    public static String setContentTitle(VodDetailActivity activity, String s1) {
        activity.contentTitle = s1;
        return s1;
    }

    public static int setAdPlayState(VodDetailActivity activity, int state) {
        activity.adPlayState = state;
        return state;
    }

    public static void displayMessage(VodDetailActivity activity, String s1) {
        activity.showMessage(s1);
    }

    public static void report(VodDetailActivity activity, String s1) {
        activity.sendReport(s1);
    }

    public static void submitPlayPosition(VodDetailActivity activity, String s1) {
        activity.reportPlayPosition(s1);
    }

    /**
     * Sends a report event with fixed codes "04" and "01" around the given value.
     */
    public final void sendReport(String s1) {
        reportEvent("04", s1, "01");
    }

    @Override
    public void onInterrupt() {
        // Only acts when not in TV mode and the player is playing. It pauses the video and
        // overlay, updates the UI and reports the seek bar progress as a string.
        if (!AppConfig.tvMode && player.isPlaying()) {
            player.pause();
            showPausedState();
            pauseDanmaku();
            if (seekBar != null) {
                reportPlayPosition("" + seekBar.getProgress());
            }
        }
    }

    /**
     * The DLNA seek runs on a worker thread. On success the cast seek bar moves to the position
     * converted by TimeFormat.toMillis. In every case, the play or pause view is then refreshed on
     * the UI thread from the current cast state.
     */
    public final synchronized void castSeek(String position) {
        if (dlnaController == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                if (VodDetailActivity.getDlnaController(VodDetailActivity.this).seek(VodDetailActivity.getCastDevice(VodDetailActivity.this), position)) {
                    TraceLog.debug("VodDetailActivity", "seek success");
                    VodDetailActivity.getCastSeekBar(VodDetailActivity.this).setProgress(TimeFormat.toMillis(position));
                    AppLog.debug("VodDetailActivity",
                            (Object) ("DLNA\u6295\u5c4fseek targetPosition:" + position + " setProgress:" + TimeFormat.toMillis(position)));
                } else {
                    TraceLog.debug("VodDetailActivity", "seek failed..");
                }
                VodDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (VodDetailActivity.isCastPlaying(VodDetailActivity.this)) {
                            VodDetailActivity.showCastPlaying(VodDetailActivity.this);
                        } else {
                            VodDetailActivity.showCastPaused(VodDetailActivity.this);
                        }
                    }
                });
            }
        }.start();
    }

    public final void startDanmaku(String s1) {
        if (FeatureFlags.danmakuEnabled && danmakuView != null) {
            // A new parser is built from the argument, and the view releases its previous session
            // before preparing with that parser and the shared danmaku context.
            danmakuParser = createDanmakuParser(s1);
            danmakuView.release();
            danmakuView.prepare(danmakuParser, danmakuContext);
            danmakuView.enableDanmakuDrawingCache(true);
            Logger.tag("kai").debug("danmaku start", new Object[0]);
        }
    }
}
