/*
 * Hosts a MediaPlayer2 surface, a loading view, a control bar and an ad view inside a
 * RelativeLayout. Playback starts only after three conditions meet: playback URLs have arrived
 * (urlsReady), a go-ahead event has set playReady, and the start ad has ended (adEnded); each of
 * these paths calls playChannel once it finds the other two already satisfied. playChannel prefers
 * newP2pUrl, then p2pUrl, then videoUrl. playUrl resets and prepares the player and opens an
 * analytics event, which reportStayStats closes when stop or an ad video's completion ends the
 * session. One PlayerEventListener is registered with P2pManager, VideoUrlFetcher, PlayLimiter and
 * the ad view, so their events share one switch, while a Handler carries start, completion and URL
 * messages on the view's thread. prepareToPlay must run first, since every later path reads the
 * channelInfo it builds.
 */
package com.selnofen.sdk.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selnofen.VideoUrlInfo;
import com.selnofen.TimeUtils;
import com.selnofen.UmengReporter;
import com.selnofen.media.ThinkoPlayerLoadingView;
import com.selnofen.types.DChannel;

import sdk.core.DeviceUtils;
import sdk.core.engine.MediaPlayer2;
import sdk.core.engine.SdkInitChecker;
import sdk.core.Analytics;
import sdk.core.PlayerEventListener;
import sdk.core.P2pManager;
import sdk.core.VideoUrlFetcher;
import sdk.core.PlayLimiter;
import sdk.core.PlayerEvent;
import sdk.core.ChannelInfo;
import logging.core.Logger;
import sdk.core.Checks;
import sdk.core.api.listener.ThinkoPlayerListener;
import sdk.core.config.UmengConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the surface callback and the player's prepared, error, info, seek and completion
 * listeners; setPlayer registers this instance for all five.
 */
public class ThinkoPlayerView  extends RelativeLayout implements SurfaceHolder.Callback,
        MediaPlayer2.PreparedListener, MediaPlayer2.ErrorListener, MediaPlayer2.InfoListener,
        MediaPlayer2.SeekListener, MediaPlayer2.CompletionListener {

    /**
     * Handler message codes. P2P_EVENT_SET_CHANNEL_URL expects an Integer seek position in
     * msg.obj, and EVENT_SET_CHANNEL_URL expects a String URL.
     */
    private static final int PLAYCTRL_EVENT_START = 0;
    private static final int EVENT_COMPLETION = 1;
    private static final int EVENT_REMOVE_LOADING_VIEW = 5;
    private static final int P2P_EVENT_SET_CHANNEL_URL = 10;
    private static final int EVENT_SET_CHANNEL_URL = 20;

    public String cachingLength;
    public String p2pStartTime;
    public String adStartTime;
    public ProgressBar loadingBar;
    public int bufferState;
    /**
     * Created by prepareToPlay when null and set back to null by stop, so each prepared session
     * gets a fresh limiter bound to that channel id.
     */
    public PlayLimiter playLimiter;
    /**
     * A one-shot time window for the next URL fetch; prepareToPlay passes it to the fetcher and
     * then zeroes both ends, so later fetches run unbounded.
     */
    public long presetStartTime;
    public long presetEndTime;
    public MediaPlayer2 player;
    public ThinkoPlayerCtrlView controlBar;
    public ThinkoPlayerLoadingView loadingView;
    public ThinkoPlayerAdView adView;
    public ThinkoPlayerListener playerListener;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public ChannelInfo channelInfo;
    public Calendar startCalendar;
    public String sessionStartTime;
    /**
     * Keeps the channel's own type, because playAdVideo overwrites channelInfo.type with 15 and
     * EVENT_COMPLETION restores it from here.
     */
    public int channelType;
    /**
     * A copy of the last prepared channel; prepareToPlay compares its id with the next channel's
     * id to decide switchChannel.
     */
    public DChannel mChannel;
    /**
     * When non-empty, playChannel plays this URL in place of the p2pUrl it found and then clears
     * it; stop also clears it.
     */
    public String pendingUrl;
    /**
     * The ad video URL set by playAdVideo; it keys the ad's resume position and is the analytics
     * url while ad stats are open.
     */
    public String currentUrl;
    /**
     * Rx+tx byte count taken at the last playUrl, so reportStayStats can report only the traffic
     * since then.
     */
    public long trafficBaseline;

    /**
     * True between reportStop and reportStayStats, i.e. while an analytics stop event is open;
     * onAdEnd will not start playback while it is set.
     */
    public boolean statsStarted = false;

    /**
     * Sent as "staytype" with every stay report.
     */
    public String stayType = "vv";

    // whether ad has been shown
    public boolean adShown = false;
    // whether ad is playing as video
    public boolean isAdVideo = false;
    // whether the ad has ended
    public boolean adEnded = false;
    /**
     * Set when event 20 pauses the ad video; onAdEnd then replays currentUrl instead of finishing
     * the ad, and stop copies it into isAdVideo.
     */
    public boolean adVideoRestart = false;
    /**
     * Set by event 21 and cleared only by playChannel; while set, onAdEnd does not start the
     * channel.
     */
    public boolean showAdWebView = false;
    // set when a float ad is shown; suppresses the preinsert ad
    public boolean preinsertAdPending = false;
    // whether user is switching between channels
    public boolean switchChannel = true;

    /**
     * Reported as caching_num and reset to 0 each time reportStop opens a new event.
     */
    public int cachingNum = 0;

    /**
     * CDN error codes without duplicates and per-IP error counts, filled by recordErrorCode;
     * prepareToPlay and stop do not clear them, so they accumulate across channels.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();
    public HashMap<String, Integer> errorIps = new HashMap<>();

    // playing position on last stop
    public int seekPositionMsec = 0;
    // playing position of live stream
    public int liveSeekPositionMsec = 0;

    /**
     * -1 until the first layout pass; onGlobalLayout sets 0 when the display is narrower than tall
     * and 1 when wider, and ads are only added in mode 1.
     */
    public int playMode = -1;
    /**
     * Allows one preinsert ad per layout cycle; cleared once the ad is added and set again by
     * stop.
     */
    public boolean layoutChanged = true;

    // 0: direct url 1: p2p url 2: new p2p url
    public int playType = 0;

    /**
     * Start gates: urlsReady is set by applyVideoUrls or a direct videoUrl, playReady by events
     * 65545 and 65552, and playFailed by 65545 alone, which makes playChannel report 401.
     */
    public boolean urlsReady = false;
    public boolean playReady = false;
    public boolean playFailed = false;

    public int playStage = 0; // 0 idle 1 playing

    /**
     * Shared by every component that reports back, so event codes from all of them arrive in this
     * one switch.
     */
    public PlayerEventListener playerEventListener = new PlayerEventListener() {
        @Override
        public void onEvent(PlayerEvent e) {
            switch (e.type) {
                // Marks the channel as decided but failed; if the ad has already ended the error
                // is raised now, otherwise playChannel raises it later through playFailed.
                case 65545:
                    playReady = true;
                    playFailed = true;
                    if (adEnded) {
                        notifyError(401, -1);
                        player.stop();
                    }
                    break;
                // Starts the channel only when the ad has ended, URLs are in and nothing is
                // playing; if the other gates are not yet met, those paths call playChannel
                // themselves.
                case 65552:
                    playReady = true;
                    if (adEnded && urlsReady && playStage == 0) {
                        playChannel();
                    }
                    break;
                case 1048577:
                    // Carries the fetched URL set; a null payload reaches applyVideoUrls, which
                    // reports 404 once the ad has ended.
                    VideoUrlInfo vui = (VideoUrlInfo) e.data;
                    applyVideoUrls(vui);
                    break;
                case 17:
                    onAdEnd();
                    break;
                case 18:
                    markAdShown();
                    break;
                case 19:
                    String videoUrl = (String) e.data;
                    playAdVideo(videoUrl);
                    break;
                // Pauses the ad video and flags it for replay, so the next onAdEnd restarts it
                // instead of moving on to the channel.
                case 20:
                    player.pause();
                    adVideoRestart = true;
                    break;
                case 21:
                    String adType = (String) e.data;
                    // A float ad sets preinsertAdPending, which stops the next start or layout
                    // pass from adding a preinsert ad.
                    if (adType.equals("float")) {
                        preinsertAdPending = true;
                    }
                    showAdWebView = true;
                    // Keeps prepareToPlay's same-channel state while the ad web view is up, and
                    // hides the controls for it.
                    switchChannel = false;
                    if (controlBar != null) {
                        controlBar.setVisibility(GONE);
                    }
                    Logger.verbose("sdk", "[onEventMainThread] mShowAdWebView:" + showAdWebView);
                    break;
                case 131073:
                    // A URL delivered for playback; a null one is reported as error 404 instead of
                    // being played.
                    Object channelUrl = e.data;
                    if (channelUrl != null) {
                        playUrl((String) channelUrl);
                    } else {
                        notifyError(404, -1);
                    }
                    break;
                case 131074:
                    // e.data holds the P2P type as an Integer and e.extra the version string used
                    // by reportP2pPrepared.
                    reportP2pPrepared(((Integer) e.data).intValue(), e.extra);
                    break;
                case 131075:
                    String errorInfo = (String) e.data;
                    recordErrorCode(errorInfo);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Select which analytics event reportStop opens: stayScene non-empty means the ad event,
     * seekScene non-empty the seek event, and both empty the player event.
     */
    public String stayScene = "";
    public String seekScene = "";
    /**
     * Treated as seconds: playChannel multiplies it by 1000 for the limit check, and
     * reportStayStats adds elapsed seconds to it.
     */
    public long seekTargetTime = 0L;
    public int p2pRetryCount = 0;
    /**
     * Set by stop and cleared by prepareToPlay; it stops pending retries from restarting playback
     * and makes release skip a second stop.
     */
    public boolean released = false;

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * created the view.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Receive start playing event
                case PLAYCTRL_EVENT_START:
                    // The loading view goes away and the controls are attached before the player
                    // starts, so the first frame is not hidden behind the loading view.
                    hideLoadingView();
                    addCtrlView();
                    player.start();
                    if (!isAdVideo) {
                        // In landscape, main content gets the preinsert ad once per layout cycle
                        // unless a float ad suppressed it, then the attach ad; the suppression
                        // applies to one start only.
                        if (adView != null && playMode == 1) {
                            if (layoutChanged && !preinsertAdPending) {
                                adView.addPreinsertAd(channelInfo.videoId, 0);
                                layoutChanged = false;
                            }
                            adView.showAttachAd(channelInfo.videoId, 0);
                            preinsertAdPending = false;
                        }
                        if (controlBar != null) {
                            controlBar.setVisibility(VISIBLE);
                        }
                    } else {
                        if (controlBar != null) {
                            controlBar.setVisibility(GONE);
                        }
                        if (adView != null) {
                            // The ad's consume time is reported when its video actually begins.
                            adView.onAdVideoStart();
                            reportAdConsume();
                        }
                    }
                    loadingBar.setVisibility(View.GONE);
                    bufferState = 0;
                    break;
                // Ends an ad video: its saved position is reset so it replays from the start, stay
                // stats close, and the channel is prepared again.
                case EVENT_COMPLETION:
                    if (isAdVideo) {
                        Logger.debug("sdk", "EVENT_COMPLETION");
                        setSeekPosition(0);
                        player.stop();
                        reportStayStats();
                        // Undoes the type 15 set by playAdVideo so the channel reloads under its
                        // real type.
                        channelInfo.type = channelType;
                        switchChannel = false;
                        adVideoRestart = false;
                        // isAdVideo is still true during this call, so prepareToPlay, seeing the
                        // same channel id, takes its resume branch and plays the channel without
                        // fetching URLs again; it is cleared afterwards.
                        prepareToPlay(mChannel);
                        isAdVideo = false;
                    }
                    break;
                case EVENT_REMOVE_LOADING_VIEW:
                    if (loadingView != null) {
                        removeView(loadingView);
                    }
                    break;
                case P2P_EVENT_SET_CHANNEL_URL:
                    // Restarts P2P from the position in msg.obj; the two branches differ only in
                    // the last argument, which is true only when playType is 2.
                    if (playType == 2) {
                        int seekTo = ((Integer) msg.obj).intValue();
                        P2pManager.getInstance().start(channelInfo.newP2pUrl, channelInfo.p2pUrl, seekTo, true);
                        p2pStartTime = TimeUtils.now();
                    } else {
                        int seekTo = ((Integer) msg.obj).intValue();
                        P2pManager.getInstance().start(channelInfo.newP2pUrl, channelInfo.p2pUrl, seekTo, false);
                        p2pStartTime = TimeUtils.now();
                    }
                    break;
                case EVENT_SET_CHANNEL_URL:
                    String channelUrl = (String) msg.obj;
                    if (!TextUtils.isEmpty(channelUrl)) {
                        // A URL arriving this way is always tagged playType 2; an empty one is
                        // ignored.
                        playType = 2;
                        playUrl(channelUrl);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Re-checks the play limit every 60 seconds after playUrl schedules it; when the limit is
     * reached it reports 401 and stops the player and P2P, which also ends the cycle.
     */
    public Runnable playLimitChecker = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                long position = getCurrentPosition();
                // The position is scaled by 1000 before the check, the same scaling playChannel
                // applies to seekTargetTime.
                if (playLimiter != null && playLimiter.isLimitReached(position * 1000L)) {
                    notifyError(401, -1);
                    player.stop();
                    P2pManager.getInstance().stop();
                } else {
                    handler.postDelayed(playLimitChecker, 60000L);
                }
            }
        }
    };

    public Context context;
    public SharedPreferences seekPrefs;

    public ThinkoPlayerView(Context context) {
        this(context, null);
    }

    public ThinkoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Builds the child views first, then points the P2P and fetcher singletons at this view's
     * listener; resume positions live in the "VOD_SEEKPOS" preferences.
     */
    public ThinkoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPlayerView();
        P2pManager.getInstance().init(this.context);
        P2pManager.getInstance().setListener(playerEventListener);
        VideoUrlFetcher.getInstance(this.context).setListener(playerEventListener);
        seekPrefs = context.getSharedPreferences("VOD_SEEKPOS", Context.MODE_PRIVATE);
    }

    /**
     * Joins the time flag and the device flag into the tag that groups one playback's analytics
     * events.
     */
    public static String getVideFlag() {
        return new StringBuffer().append(TimeUtils.getTimeFlag()).append(DeviceUtils.getDeviceFlag()).toString();
    }

    /**
     * Common analytics properties. A NullPointerException while filling them leaves whatever was
     * added so far, and "mediaplayer" is still added.
     */
    private HashMap<String, String> getAnalyticsMap() {
        HashMap<String, String> properties = new HashMap<>();
        try {
            if (channelInfo != null) {
                properties.put("videoid", String.valueOf(channelInfo.videoId));
                if (!TextUtils.isEmpty(channelInfo.name)) {
                    properties.put("videoname", channelInfo.name);
                }
                properties.put("videotype", String.valueOf(channelInfo.type));
                properties.put("videoflag", channelInfo.videoFlag);
                // While ad stats are open the reported url is the ad's currentUrl; otherwise it is
                // the channel's videoUrl.
                if (!TextUtils.isEmpty(stayScene)) {
                    if (!TextUtils.isEmpty(currentUrl)) {
                        properties.put("url", currentUrl);
                    }
                } else if (!TextUtils.isEmpty(channelInfo.videoUrl)) {
                    properties.put("url", channelInfo.videoUrl);
                }
            }
        } catch (NullPointerException e) {
        }
        properties.put("mediaplayer", "ijkplayer");
        return properties;
    }

    /**
     * Total bytes received and sent by this app's uid; any exception yields 0, so the traffic
     * delta can come out negative.
     */
    private long getDataTraffic() {
        long downloadSize;
        try {
            downloadSize = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid)
                    + TrafficStats.getUidTxBytes(context.getApplicationInfo().uid);
        }catch(Exception e){
            return 0;
        }
        return downloadSize;
    }

    /**
     * A type 0 position is read by name and id and an ad video's by currentUrl. Other types always
     * return 0.
     */
    private int getSeekPosition() {
        int seekPosition = 0;
        if (channelInfo != null) {
            if (channelInfo.type == 0) {
                // The key joins name and id, e.g. name "News" with videoId "42" reads "News42".
                seekPosition = seekPrefs.getInt(channelInfo.name + channelInfo.videoId, 0);
            } else if (channelInfo.type == 15) {
                seekPosition = seekPrefs.getInt(currentUrl, 0);
            }
        }
        return seekPosition;
    }

    /**
     * Mirrors getSeekPosition's keys; for other types commit writes an empty edit. commit is
     * synchronous, so the value is stored before the method returns.
     */
    private void setSeekPosition(int position) {
        SharedPreferences.Editor seekEditor = seekPrefs.edit();
        // save resume position
        if (channelInfo != null) {
            if (channelInfo.type == 0) {
                seekEditor.putInt(channelInfo.name + channelInfo.videoId, position);
            } else if (channelInfo.type == 15) {
                seekEditor.putInt(currentUrl, position);
            }
        }
        seekEditor.commit();
    }

    /**
     * Return current play position; p2p playback reports it through the p2p manager
     */
    public int getCurrentPosition() {
        int cp = 0;
        // channelInfo must be non-null here. Types other than 0 and 1, including the ad type 15,
        // report 0, so the limit checker sees 0 during an ad video.
        if (channelInfo.type == 0) {
            cp = player.getCurrentPosition();
        } else if (channelInfo.type == 1) {
            if (playType == 1 || playType == 2) {
                cp = P2pManager.getInstance().getCurrentPosition();
            } else {
                cp = player.getCurrentPosition();
            }
        }
        return cp;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void setChannelInfo(ChannelInfo channelInfo) {
        // A null argument leaves the current channel in place; a missing videoFlag is generated so
        // begin, update and end events share one tag.
        if (channelInfo != null) {
            this.channelInfo = channelInfo;
            if (TextUtils.isEmpty(this.channelInfo.videoFlag)) {
                this.channelInfo.videoFlag = getVideFlag();
            }
        }
    }

    public void setChannelUrl(String url) {
        // Only logs; playback URLs enter through playUrl from the handler and listener paths.
        Logger.verbose("sdk", "setChannelUrl");
    }

    public void release() {
        Logger.info("sdk", "[release]");
        // stop() runs only if not already stopped, so the stay stats are not closed twice. The
        // fetcher and P2P singletons' listeners are cleared to drop their references to this view.
        if (!released) {
            stop();
        }
        // Runs after stop so the player is stopped and reset before its resources go.
        if (player != null) {
            player.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        VideoUrlFetcher.getInstance(context).setListener((PlayerEventListener)null);
        P2pManager.getInstance().setListener((PlayerEventListener)null);
    }

    public void setMediaType(int type) {
        // Passed straight through to the P2P singleton.
        P2pManager.getInstance().setMediaType(type);
    }

    /**
     * Initialize player status
     *
     */
    public final void initPlayerView() {
        // Called from the constructor. The control bar and loading view are created but not
        // attached yet; only the progress bar is added, centered and hidden.
        Logger.info("sdk", "[initPlayerView]");
        controlBar = new ThinkoPlayerCtrlView(context);
        loadingView = new ThinkoPlayerLoadingView(context);
        loadingBar = new ProgressBar(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(loadingBar, layoutParams);
        loadingBar.setVisibility(View.GONE);
        initViewTreeListener();
    }

    /**
     * Listen to layout changes and update the ads on orientation change
     *
     */
    public final void initViewTreeListener() {
        // Runs on every layout pass but acts only when the orientation differs from playMode, so
        // repeated passes in one orientation do nothing. A square display changes nothing.
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                getWidth();
                getHeight();

                DisplayMetrics localDisplayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getMetrics(
                        localDisplayMetrics);
                int screenWidth = localDisplayMetrics.widthPixels;
                int screenHeight = localDisplayMetrics.heightPixels;
                if (screenWidth < screenHeight && playMode != 0) {
                    // Going narrow removes any playing ad.
                    playMode = 0;
                    Logger.debug("sdk", "竖屏");
                    if (adView != null) {
                        adView.removePlayingAd();
                    }
                } else if (screenWidth > screenHeight && playMode != 1) {
                    playMode = 1;
                    Logger.debug("sdk", "横屏");
                    Logger.verbose("sdk", "mIsAdVideo:" + isAdVideo);
                    // Ads appear on turning wide only while main content is playing; the ad view
                    // is created here if initAdView has not made one.
                    if (player.isPlaying() && !isAdVideo) {
                        if (adView == null) {
                            adView = new ThinkoPlayerAdView(context);
                            adView.setEventListener(playerEventListener);
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            addView(adView, lp);
                        }
                        if (layoutChanged && !preinsertAdPending) {
                            Logger.verbose("sdk", "addPreinsertAd");
                            adView.addPreinsertAd(channelInfo.videoId, 0);
                            layoutChanged = false;
                        }
                        preinsertAdPending = false;
                        adView.showAttachAd(channelInfo.videoId, 0);
                    }
                }
            }
        });
    }

    /**
     * Start loading channel
     *
     * @param channel
     */
    public void prepareToPlay(DChannel channel)  {

        // The argument checks come before any state is touched; they require a positive id, a
        // non-empty name and an initialized SDK.
        Logger.verbose("sdk", "[prepareToPlay]");
        Checks.checkNotNull(channel, "channel can't be null");
        Checks.checkArgument(channel.id > 0L, "channel.id is must positive");
        Checks.checkArgument(!TextUtils.isEmpty(channel.name), "channel.name can't be null");
        Checks.checkArgument(SdkInitChecker.isInitialized(), "sdk is not initialized");

        SdkInitChecker.refresh();

        if (UmengConfig.reportEnabled) {
            Logger.info("sdk", "umeng report");
            String umengKey = UmengConfig.alternateChannel ? "play_sdk_changhong" : "play_sdk_qx";
            UmengReporter.onResume(context);
            UmengReporter.onEvent(context, umengKey);
        }

        // Reopens the session so delayed P2P retries may run again.
        released = false;

        // show loading view
        if (loadingView != null) {
            // Detached first because addView needs a view without a parent; bringToFront keeps it
            // above the surface and ad view.
            if (loadingView.getParent() != null) {
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(loadingView, lp);
            loadingView.setVisibility(VISIBLE);
            loadingView.bringToFront();
        }

        playStage = 0;

        Logger.verbose("sdk", "ch:" + channel.toString());

        if (mChannel != null) {
            // Preparing the same id again, e.g. from EVENT_COMPLETION, gives false, which selects
            // the resume branch below.
            switchChannel = mChannel.id != channel.id;
        } else {
            switchChannel = true;
        }
        Logger.debug("sdk", "[prepareToPlay] channel.id:" + channel.id);
        Logger.debug("sdk", "[prepareToPlay] mLastVideoId:" +
            (mChannel != null ? mChannel.id : 0L));

        // Copies five fields into a fresh object, so later edits to the caller's channel do not
        // change the stored one.
        mChannel = new DChannel();
        mChannel.id  = channel.id;
        mChannel.name = channel.name;
        mChannel.url_id = channel.url_id;
        mChannel.type = channel.type;
        mChannel.url = channel.url;

        if (playLimiter == null) {
            playLimiter = new PlayLimiter(context);
            playLimiter.setListener(playerEventListener);
        }
        playLimiter.setChannelId("" + channel.id);

        // Every prepare waits for a new playReady event, even when the URLs are already known.
        playReady = false;
        playFailed = false;
        p2pRetryCount = 0;

        TimeUtils.now();

        Logger.verbose("sdk", "[prepareToPlay] mAdShow:" + adShown);
        Logger.verbose("sdk", "[prepareToPlay] mIsAdVideo:" + isAdVideo);
        Logger.verbose("sdk", "[prepareToPlay] mShowAdWebView:" + showAdWebView);
        Logger.verbose("sdk", "[prepareToPlay] mSwitchChannel:" + switchChannel);

        // Same channel with ad state present: keeps channelInfo and its URLs, then either replays
        // the paused ad video or marks the ad done and tries to play.
        if (!switchChannel && (isAdVideo || adShown || showAdWebView)) {
            if (adVideoRestart) {
                onAdEnd();
            } else {
                adEnded = true;
                playChannel();
            }
        } else {
            // New channel: URLs must arrive again, channelInfo is rebuilt, and the start ad is
            // loaded.
            urlsReady = false;

            // init channel info
            ChannelInfo info = new ChannelInfo();
            info.videoId = "" + channel.id;
            info.urlId = "" + channel.url_id;
            info.name = channel.name;
            info.type = channel.type;
            info.videoUrl = channel.url;
            setChannelInfo(info);

            channelType = channel.type;

            if (channelInfo != null) {
                initAdView();
            }

            // Without a direct URL the fetcher is asked (once with the preset window if one is
            // set); a direct URL counts as ready at once, but playChannel still waits for
            // playReady.
            if (TextUtils.isEmpty(channelInfo.videoUrl)) {
                if (presetStartTime > 0L) {
                    VideoUrlFetcher.getInstance(context).fetch(channelInfo.urlId, presetStartTime, presetEndTime);
                    presetStartTime = 0L;
                    presetEndTime = 0L;
                } else {
                    fetchVideoUrls(channelInfo.urlId);
                }
            } else {
                urlsReady = true;
                playChannel();
            }
        }
    }

    /**
     * Returns quietly without playReady; every other exit either reports 401 or 404 or starts
     * playback through P2P or playUrl.
     */
    public final void playChannel() {

        Logger.info("sdk", "playChannel");
        if (!playReady) {
            return;
        }
        showAdWebView = false;
        // Limit is checked at seekTargetTime in milliseconds when set, else at now; e.g.
        // seekTargetTime 1700 checks 1,700,000.
        if (playFailed || playLimiter.isLimitReached(seekTargetTime > 0L ? seekTargetTime *
                1000L : System.currentTimeMillis())) {
            notifyError(401, -1);
            return;
        }

        if (TextUtils.isEmpty(channelInfo.newP2pUrl) && TextUtils.isEmpty(channelInfo.p2pUrl)
                && TextUtils.isEmpty(channelInfo.videoUrl)) {
            notifyError(404, -1);
            return;
        }

        // Only type 0 loads a saved position, from name plus videoId.
        if (channelInfo.type == 0) {
            seekPositionMsec = getSeekPosition();
            Logger.verbose("sdk", "mSeekPositionMsec:" + seekPositionMsec);
        }

        // With newP2pUrl, P2P starts with its flag true and playChannel itself calls no playUrl.
        if (!TextUtils.isEmpty(channelInfo.newP2pUrl)) { //优先使用分片p2p
            String url = channelInfo.newP2pUrl;
            playType = 2;
            P2pManager.getInstance().start(url, channelInfo.p2pUrl, liveSeekPositionMsec, true);
            p2pStartTime = TimeUtils.now();
        } else {
            // A p2pUrl still starts P2P; a videoUrl without an http prefix is passed through
            // NativeUtils.decryptUrl first.
            String realUrl = "";
            if (!TextUtils.isEmpty(channelInfo.p2pUrl)) {
                playType = 1;
                realUrl = channelInfo.p2pUrl;
                P2pManager.getInstance().start(channelInfo.newP2pUrl, realUrl, liveSeekPositionMsec, false);
                p2pStartTime = TimeUtils.now();
            } else if (!TextUtils.isEmpty(channelInfo.videoUrl)) {
                playType = 0;
                realUrl = channelInfo.videoUrl;
                if (!realUrl.startsWith("http") && !realUrl.startsWith("https")) {
                    realUrl = NativeUtils.getInstance().decryptUrl(realUrl);
                    Logger.info("sdk", "realUrl:" + realUrl);
                }
            }
            if (!TextUtils.isEmpty(realUrl)) {
                Logger.info("sdk", "url:" + realUrl);
                // A pending URL takes priority over realUrl and is consumed once.
                if (!TextUtils.isEmpty(pendingUrl)) {
                    playType = 1;
                    playUrl(pendingUrl);
                    pendingUrl = "";
                } else {
                    if (realUrl.startsWith("p2p://")) {
                        p2pRetryCount++;
                        if (p2pRetryCount < 3) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!released) {
                                        playChannel();
                                    }
                                }
                            }, 300L);
                        } else {
                            notifyError(404, -1);
                        }
                    } else {
                        playType = 0;
                        playUrl(realUrl);
                    }
                }
            } else {
                Logger.verbose("sdk", "[playChannel] url is null");
                notifyError(404, -1);
            }
        }
    }

    /**
     * Only the first call per ad view creates it and loads the start ad; adStartTime measures the
     * ad's load for reportAdConsume.
     */
    public final void initAdView() {
        Logger.info("sdk", "[initAdView]");
        if (adView == null) {
            adView = new ThinkoPlayerAdView(context);
            adView.setEventListener(playerEventListener);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(adView, lp);
            adView.loadStartAd(channelInfo.videoId, 0);
            adStartTime = TimeUtils.now();
        }
    }

    public final void onAdEnd() {
        Logger.verbose("sdk", "[onAdEnd]");
        // Set for both branches, which marks the ad as done even if the replay path runs next.
        adEnded = true;
        if (isAdVideo) {
            if (adVideoRestart) {
                Logger.verbose("sdk", "ad video restart");
                adVideoRestart = false;
                if (player != null) {
                    playAdVideo(currentUrl);
                }
            } else {
                // Finishing goes through the handler so EVENT_COMPLETION stops the ad and prepares
                // the channel on the handler's thread.
                handler.sendEmptyMessage(EVENT_COMPLETION);
            }
        } else {
            Logger.verbose("sdk", "!TextUtils.isEmpty(mChannelInfo.videoUrl):" + !TextUtils.isEmpty(channelInfo.videoUrl));
            if (urlsReady && playReady && playStage == 0) {
                Logger.debug("sdk", "[onAdEnd] playChannel");
                // Does not start while stats are already open or the ad web view is up; otherwise
                // the controls are shown.
                if (!statsStarted && !showAdWebView) {
                    playChannel();
                }
            } else {
                if (controlBar != null) {
                    controlBar.setVisibility(VISIBLE);
                }
            }
        }
    }

    public final void fetchVideoUrls(String videoId) {

        Logger.info("sdk", "[getVideoUrls]");
        // Zero bounds mean no time window; results come back as a URL-info event.
        VideoUrlFetcher.getInstance(context).fetch(videoId, 0L, 0L);
    }

    public final void applyVideoUrls(VideoUrlInfo vui) {
        // Set even for a null result, since the fetch has finished either way.
        urlsReady = true;
        if (vui != null) {
            if (!TextUtils.isEmpty(vui.newP2pUrl)) { //分片p2p链接
                Logger.verbose("sdk", "parse new p2p url");
                // Only non-empty values overwrite, so a URL already on channelInfo survives a
                // partial result.
                channelInfo.newP2pUrl = vui.newP2pUrl;
            }
            if (!TextUtils.isEmpty(vui.p2pUrl)) { //p2p链接
                Logger.verbose("sdk", "parse p2p url");
                channelInfo.p2pUrl = vui.p2pUrl;
            }
            if (vui.m3u8Urls != null && vui.m3u8Urls.size() > 0) { //m3u8链接
                Logger.verbose("sdk", "parse m3u8 url");
                // Only the first m3u8 URL is kept.
                channelInfo.videoUrl = vui.m3u8Urls.get(0);
            }

            if (TextUtils.isEmpty(channelInfo.newP2pUrl) && TextUtils.isEmpty(channelInfo.p2pUrl)
                    && TextUtils.isEmpty(channelInfo.videoUrl)) {
                Logger.info("sdk", "[getVideoUrls] url is null");
            }

            // Starts once the ad has ended and playReady is set; otherwise onAdEnd or event 65552
            // starts it later.
            if (adEnded && playReady) {
                playChannel();
            }
        } else {
            Logger.info("sdk", "[getVideoUrls] url is null");
            if (adEnded) {
                notifyError(404, -1);
            }
        }
    }

    public final void stopPlayerStats() {
        stayScene = "";
        reportStop();
    }

    public final void stopAdStats()  {
        stayScene = "ad_view";
        reportStop();
    }

    public final void stopSeekStats() {
        // stayScene is left as is, so if ad stats are pending the ad event still wins in
        // reportStop.
        seekScene = "seek_view";
        reportStop();
    }

    /**
     * Opens one analytics event named by scene, tagged with videoFlag, and starts the clock used
     * for the seek end time.
     */
    public final void reportStop() {
        if (channelInfo != null) {
            statsStarted = true;
            HashMap<String, String> properties = getAnalyticsMap();
            if (!TextUtils.isEmpty(stayScene)) {
                Analytics.trackEvent(context, stayScene, properties);
                Analytics.beginEvent(context, "ad_stop", properties, channelInfo.videoFlag);
            } else if (!TextUtils.isEmpty(seekScene)) {
                // The property key is spelled "taget_time" and reportStayStats uses
                // "taget_time_end" to match.
                properties.put("taget_time", "" + seekTargetTime);
                Analytics.trackEvent(context, seekScene, properties);
                Analytics.beginEvent(context, "seek_stop", properties, channelInfo.videoFlag);
            } else {
                Analytics.trackEvent(context, "View", properties);
                Analytics.beginEvent(context, "player_stop", properties, channelInfo.videoFlag);
            }
            new Date();
            startCalendar = Calendar.getInstance();
            cachingNum = 0;
        }
    }

    /**
     * Closes the event reportStop opened, choosing it by the same scene order, and clears the
     * scene so the next report falls to the player event.
     */
    public final void reportStayStats() {
        if (channelInfo != null) {
            statsStarted = false;
            String sessionEndTime = TimeUtils.now();
            HashMap<String, String> propertiesMap = new HashMap<>();
            propertiesMap.put("staytype", stayType);
            propertiesMap.put("caching_num", "" + cachingNum);
            propertiesMap.put("caching_length", cachingLength);
            propertiesMap.put("p2pcaching_num", "" + P2pManager.getInstance().getCachingCount());
            if (!TextUtils.isEmpty(sessionStartTime)) {
                propertiesMap.put("staytime", TimeUtils.interval(sessionStartTime, sessionEndTime));
            }
            if (!TextUtils.isEmpty(stayScene)){
                DecimalFormat df = new DecimalFormat("0.00");
                // Bytes since playUrl in MB with two decimals, e.g. 3,145,728 bytes gives "3.00".
                String trafficStr = df.format((getDataTraffic() - trafficBaseline) / 1024f / 1024f);
                propertiesMap.put("network_traffic", trafficStr);
                Analytics.updateEvent(context, "ad_stop", propertiesMap, channelInfo.videoFlag);
                Analytics.endEvent(context, "ad_stop", channelInfo.videoFlag);
                stayScene = "";
            } else if (!TextUtils.isEmpty(seekScene)){
                propertiesMap.put("network_traffic", P2pManager.getInstance().getTraffic());
                Calendar calendarEnd = Calendar.getInstance();
                // Seek end time is the seek start plus whole seconds since reportStop, e.g. target
                // 1000 after 90 s gives 1090.
                long period = (calendarEnd.getTimeInMillis() - startCalendar.getTimeInMillis()) / 1000L;
                long currentTargetTime = seekTargetTime + period;
                propertiesMap.put("taget_time_end", "" + currentTargetTime);
                Analytics.updateEvent(context, "seek_stop", propertiesMap, channelInfo.videoFlag);
                Analytics.endEvent(context, "seek_stop", channelInfo.videoFlag);
                seekScene = "";
                seekTargetTime = 0L;
            } else {
                // Type 1 takes traffic from the P2P manager; other types use the uid byte delta.
                if (channelInfo.type == 1) {
                    propertiesMap.put("network_traffic", P2pManager.getInstance().getTraffic());
                } else {
                    DecimalFormat df = new DecimalFormat("0.00");
                    String trafficStr = df.format((getDataTraffic() - trafficBaseline) / 1024f / 1024f);
                    propertiesMap.put("network_traffic", trafficStr);
                }
                Analytics.updateEvent(context, "player_stop", propertiesMap, channelInfo.videoFlag);
                Analytics.endEvent(context, "player_stop", channelInfo.videoFlag);
            }
        }
    }

    public final void reportAdConsume() {
        // Reports only when the ad view says an ad was loaded (loading type above 0).
        if (adView != null && adView.getLoadingType() > 0) {
            HashMap<String, String> properties = getAnalyticsMap();
            properties.put("adtype", "" + adView.getLoadingType());
            String adEndTime = TimeUtils.now();
            String adConsumeInterval = TimeUtils.interval(adStartTime, adEndTime);
            properties.put("length", adConsumeInterval);
            Analytics.trackEvent(context, "ad_consume", properties);
        }
    }

    public final void markAdShown() {
        // Marks the ad as shown so a later prepare of the same channel skips reloading it.
        adShown = true;
        reportAdConsume();
    }

    /**
     * Expects JSON with "code" and "ip". Codes are kept once each and IPs are counted, e.g. the
     * same IP reported twice maps to 2; unparsable text is logged and ignored.
     */
    public final void recordErrorCode(String logInfo) {
        if (!TextUtils.isEmpty(logInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(logInfo);
                int code = jsonObject.optInt("code");
                String ip = jsonObject.optString("ip");
                if (!errorCodes.contains(code)) {
                    errorCodes.add(code);
                }
                if (!errorIps.containsKey(ip)) {
                    errorIps.put(ip, 1);
                } else {
                    int num = errorIps.get(ip) + 1;
                    errorIps.put(ip, num);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @param url play url
     */
    public final void playAdVideo(String url) {
        Logger.verbose("sdk", "[playAdVideo]");
        // Type and currentUrl must be set before getSeekPosition, which reads the ad's position by
        // currentUrl.
        isAdVideo = true;
        currentUrl = url;
        channelInfo.type = 15;
        seekPositionMsec = getSeekPosition();
        Logger.verbose("sdk", "[playAdVideo] mSeekPositionMsec:" + seekPositionMsec);
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ThinkoSdk/video/";
        String filePath = savePath;
        String fileName = URLUtil.guessFileName(url, null, null);
        filePath = filePath + fileName;
        if (!TextUtils.isEmpty(filePath)) {
            File videoFile = new File(filePath);
            if (videoFile.exists()) {
                playUrl("file://" + filePath);
            } else {
                playUrl(url);
            }
        } else {
            playUrl(url);
            Logger.info("sdk", "[playAdVideo] url:" + url);
        }
    }

    public void setLoadingView(View view) {
        // The given view goes inside the loading view, so it shows and hides with it.
        if (loadingView != null) {
            loadingView.addView(view);
        }
    }

    public void setMediaCtrlView(ThinkoPlayerCtrlView ctrlView) {
        // A null argument keeps the current control bar.
        if (ctrlView != null) {
            controlBar = ctrlView;
        }
    }

    public void setPlayerListener(ThinkoPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public final void removeCtrlView() {
        // Also drops the reference, so after stop a control bar appears again only once
        // setMediaCtrlView supplies one.
        if (controlBar != null && controlBar.getParent() != null) {
            removeView(controlBar);
            controlBar = null;
        }
    }

    public void setPlayer(MediaPlayer2 player) {
        Logger.verbose("sdk", "[setPlayer]");
        this.player = player;
        if (this.player != null) {
            // This view receives all player callbacks, so a player set later replaces the earlier
            // wiring.
            this.player.setCompletionListener((MediaPlayer2.CompletionListener) this);
            this.player.setSeekListener((MediaPlayer2.SeekListener) this);
            this.player.setInfoListener((MediaPlayer2.InfoListener) this);
            this.player.setErrorListener((MediaPlayer2.ErrorListener) this);
            this.player.setPreparedListener((MediaPlayer2.PreparedListener) this);
        }
        // Each call adds a new SurfaceView; the player gets the display in surfaceCreated, once
        // the surface exists.
        surfaceView = new SurfaceView(context);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        addView(surfaceView);
    }

    public final void addCtrlView() {
        // Adds the control bar only if it is not already attached.
        if (controlBar != null && controlBar.getParent() == null) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(controlBar, rlp);
        }
    }

    public final void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            removeView(loadingView);
        }
    }

    public final void reportP2pPrepared(final int type, final String p2pInfo) {
        Logger.debug("sdk", "reportP2pPrepared");
        String p2pEndTime = TimeUtils.now();
        HashMap<String, String> properties = getAnalyticsMap();
        // Without a start time the event is still tracked, but without length, type or version.
        if (!TextUtils.isEmpty(p2pStartTime)) {
            String p2pConsumeInterval = TimeUtils.interval(p2pStartTime, p2pEndTime);
            properties.put("length", p2pConsumeInterval);
            properties.put("p2p_type", "" + type);
            properties.put("p2p_version", p2pInfo);
        }
        Analytics.trackEvent(context, "p2p_consume", properties);
    }

    /**
     * Analytics are sent before the listener hears the error, so the report goes out even if the
     * listener tears the view down.
     */
    public final void notifyError(int what, int extra) {
        Logger.info("sdk", "onError[what:" + what + ",extra:" + extra + "]");
        reportError(String.valueOf(what), String.valueOf(extra));
        if (playerListener != null) {
            playerListener.onError(what, extra);
        }
    }

    public void reportError(String what, String extra) {
        HashMap<String, String> properties = getAnalyticsMap();
        properties.put("error_code_what", what);
        properties.put("error_code_extra", extra);
        // CDN details are attached only once recordErrorCode has stored at least one code.
        if (errorCodes != null && errorCodes.size() > 0) {
            putCdnErrors(properties);
        }
        Analytics.trackEvent(context, "Play_Error", properties);
    }

    public final void putCdnErrors(HashMap<String, String> properties) {
        // Produces {"codes":[...],"ips":[{"num":n,"ip":...}]}; a JSON failure still stores
        // whatever object was built.
        JSONObject cdnError = new JSONObject();
        try {
            JSONArray codes = new JSONArray();
            for (int i = 0; i < errorCodes.size(); i++) {
                codes.put(errorCodes.get(i));
            }
            JSONArray ips = new JSONArray();
            for (Object key : errorIps.keySet()) {
                String ip = key.toString();
                int num = errorIps.get(ip).intValue();
                JSONObject ipInfo = new JSONObject();
                ipInfo.put("num", num);
                ipInfo.put("ip", ip);
                ips.put(ipInfo);
            }
            cdnError.put("codes", codes);
            cdnError.put("ips", ips);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        properties.put("cdn_error", cdnError.toString());
    }

    /**
     * Marks the view as playing, wires the controls, starts async preparation and opens the stats
     * event; a null player or empty URL skips the player steps but still opens stats.
     */
    public final void playUrl(String url) {
        Logger.debug("sdk", "[play] url:" + url);
        try {
            if (player != null && !TextUtils.isEmpty(url)) {
                int type = channelInfo.type;
                playStage = 1;
                if (controlBar != null) {
                    controlBar.setPlayer(player);
                }
                // The player is reset before each new data source. prepareAsync returns
                // immediately, and any exception in this method is reported as an error.
                player.reset();
                player.setDataSource(url);
                player.prepareAsync();

                if (channelInfo.type == 0 && seekPositionMsec > 0) {
                    Logger.debug("sdk", "[play] seekTo:" + seekPositionMsec);
                }

                // Baseline taken after prepareAsync, so the traffic reported later covers this URL
                // only.
                trafficBaseline = getDataTraffic();

                // Starts the 60-second limit cycle; stop removes it.
                handler.postDelayed(playLimitChecker, 60000L);
            }
            // The event matches what is playing: ad stats for type 15, seek stats when a seek
            // target is set, and player stats otherwise.
            if (channelInfo.type == 15) {
                stopAdStats();
            } else if (seekTargetTime > 0L) {
                stopSeekStats();
            } else {
                stopPlayerStats();
            }
            TimeUtils.now();
        } catch (Exception ex) {
            notifyError(404, -1);
        }
    }

    /**
     * Saves the position, stops and resets the player, closes stats, and tears down the controls,
     * ads, P2P and limiter; flags are reset for the next prepareToPlay.
     */
    public void stop() {
        switchChannel = false;
        Logger.verbose("sdk", "[stop]");
        if (player != null) {
            if (channelInfo != null) {
                if (channelInfo.type == 0) {
                    seekPositionMsec = player.getCurrentPosition();
                    int duration = player.getDuration();
                    // A position at or within 5 of the duration is saved as 0 so a finished item
                    // starts over.
                    if (channelInfo.type == 0 && seekPositionMsec >= duration - 5) {
                        seekPositionMsec = 0;
                    }
                    Logger.verbose("sdk", "[stop] mSeekPositionMsec:" + seekPositionMsec);
                    setSeekPosition(seekPositionMsec);
                } else if (channelInfo.type == 1){
                    // The live position is kept only when a seek target is set; otherwise the next
                    // start is at 0.
                    liveSeekPositionMsec = seekTargetTime == 0L ? 0 : getCurrentPosition();
                    Logger.verbose("sdk", "[stop] mSeekPositionMsecLive:" + liveSeekPositionMsec);
                }
            }
            Logger.verbose("sdk", "[stop] mIsAdVideo:" + isAdVideo);
            player.stop();
            player.reset();
        }
        playStage = 0;
        reportStayStats();
        removeCtrlView();
        handler.removeCallbacks(playLimitChecker);
        if (adView != null) {
            adView.destroy();
            if (adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
            adView = null;
        }
        P2pManager.getInstance().stop();
        playLimiter = null;
        SdkInitChecker.refresh();
        if (UmengConfig.reportEnabled){
            UmengReporter.onPause(context);
        }
        // Only an ad video paused for restart stays flagged as ad video after stop.
        isAdVideo = adVideoRestart;
        adEnded = false;
        released = true;
        pendingUrl = "";
        // Allows the preinsert ad again on the next start.
        layoutChanged = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.verbose("sdk", "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.verbose("sdk", "surfaceCreated");
        // Binds the holder created in setPlayer.
        if (player != null) {
            player.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.verbose("sdk", "surfaceDestroyed");
    }
}
