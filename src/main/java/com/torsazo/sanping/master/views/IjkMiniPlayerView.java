/*
 * Hosts an IjkVideoView inside a floating window added through WindowManager, with a controller
 * overlay (play button, seek bar, time text, close button) and a loading indicator. Outside code
 * drives it through the VideoPlayer returned by getCallBackPlayer, whose setRect places or resizes
 * the window. It can also be driven through startPlay, which either plays a Uri already set or
 * first requests authorization and plays from the listener's result. A single Handler orders
 * controller show and hide (messages 3 and 2) and window removal (message 4). Two self-reposting
 * runnables refresh progress about once a second and check for stalls every 500 ms, with the flags
 * seeking, showing and paused shared between these paths and gating the reposts.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torsazo.mediaplayer.IjkVideoView;

import app.log.DebugLog;
import app.player.events.PlayerEventListener;
import app.main.ViewIds;
import h.y.d.b.web.VideoPlayer;
import h.y.d.b.web.WebEventListener;
import app.portal.util2.PlaybackHelper;

import java.util.Formatter;
import java.util.Locale;

import app.report.util.Logger2;

/**
 * Custom player view to facilitate movement of the media player in app.
 */
public class IjkMiniPlayerView extends FrameLayout {
    /**
     * True while the user drags the seek bar; updateProgress then returns 0 without touching the
     * bar, and progressUpdater stops reposting.
     */
    public boolean seeking = false;
    /**
     * Tracks whether the controller is shown; set by the handler's messages and by init, and must
     * be true for progressUpdater to keep running.
     */
    public boolean showing = false;
    /**
     * True while playback is paused or not yet started; loadingChecker hides the loading view
     * whenever this is set.
     */
    public boolean paused = true;
    public boolean hasController = true;
    public Activity activity;
    public View rootView;
    public IjkVideoView player;
    public FrameLayout playerContainer;
    public View touchView;
    public View controller;
    public View playButton;
    public SeekBar seekBar;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    public View closeButton;
    public TextView timeText;
    public LoadingView loadingView;
    public WindowManager windowManager;
    /**
     * Window position and size last given through setRect; showWindow falls back to full display
     * width and a 16:9 height when the stored width or height is not positive.
     */
    public int windowX = 0, windowY = 0, windowWidth = 0, windowHeight = 0;

    /**
     * Message 2 hides the controller, 3 shows it (or only clears showing when hasController is
     * false), and 4 stops both runnables and removes this view from the window manager; the
     * handler runs on the looper of the thread that constructed the view.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (controller != null) {
                        controller.setVisibility(GONE);
                    }
                    showing = false;
                    break;
                case 3:
                    if (hasController) {
                        if (controller != null) {
                            controller.setVisibility(VISIBLE);
                        }
                        showing = true;
                        startProgressUpdates();
                        break;
                    }
                    showing = false;
                    break;
                case 4:
                    if (windowManager == null) {
                        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    }
                    try {
                        // Removing the runnables first stops their repost chains, which would
                        // otherwise keep running after the view leaves the window.
                        IjkMiniPlayerView.this.removeCallbacks(progressUpdater);
                        IjkMiniPlayerView.this.removeCallbacks(loadingChecker);
                        windowManager.removeViewImmediate(IjkMiniPlayerView.this);
                    } catch (Exception e) {
                        // Failures, such as removing a view that is not attached, are logged
                        // rather than thrown.
                        Logger2.logError(e);
                    }
                    break;
            }
            return true;
        }
    });
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap on the video shows the controller with a 5 s auto-hide when it is gone, and
            // hides it at once otherwise.
            if (view.getId() == ViewIds.vwp_video_touchview) {
                if (controller.getVisibility() == GONE) {
                    setControllerVisible(true);
                } else {
                    showControllerDelayed(0);
                }
            } else if (view.getId() == ViewIds.vwp_playbutton) {
                // Toggles playback, keeping paused and the icon level in step with the player.
                if (player.isPlaying()) {
                    player.pause();
                    paused = true;
                    updatePlayIcon(false);
                } else {
                    startPlayback();
                    updatePlayIcon(true);
                    setControllerVisible(true);
                    paused = false;
                    startProgressUpdates();
                }
            } else if (view.getId() == ViewIds.vwp_close) {
                // Playback is paused before the window removal message is sent.
                player.pause();
                close();
            }
        }
    };
    public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            setControllerVisible(true);
            seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;
            // Seek bar progress is in thousandths of the duration: for a 120000 ms video and
            // progress 250 this seeks to 30000 ms. The cast to long keeps duration times progress
            // from overflowing int.
            long position = (long) player.getDuration() * seekBar.getProgress() / 1000L;
            player.seekTo((int) position);
            // Refresh the bar and time at once, then restart the progress chain that stopped while
            // seeking.
            updateProgress();
            startProgressUpdates();
        }
    };

    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int pos = updateProgress();
            if (!seeking && showing && player.isPlaying()) {
                // The delay lines the next tick up with the next whole second of playback: at
                // 12345 ms it waits 655 ms.
                postDelayed(progressUpdater, 1000 - (pos % 1000));
            }
        }
    };
    public int currentPosition;
    /**
     * Every 500 ms compares the current position with the one seen on the last tick; if playback
     * is not paused and the position has not moved, the loading view is shown. It keeps reposting
     * while player is non-null, until close removes it.
     */
    public final Runnable loadingChecker = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                boolean stalled = currentPosition == player.getCurpos();
                currentPosition = (int) player.getCurpos();
                if (paused || stalled == false) {
                    loadingView.setVisibility(View.GONE);
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                }
                postDelayed(loadingChecker, 500);
            }
        }
    };
    public final VideoPlayer callback = new VideoPlayer() {

        @Override
        public void prepare() {
            // Any failure from the player is ignored so the window is still removed.
            try {
                player.pause();
            } catch (Exception ignored) {
            }
            close();
        }

        @Override
        public void seekTo(int time) {
            player.seekTo(time);
        }

        @Override
        public boolean setRect(int x, int y, int width, int height) {
            // The bounds are stored first so that showWindow, if it is reached below, uses them.
            setWindowBounds(x, y, width, height);
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params instanceof WindowManager.LayoutParams) {
                // Non-positive width or height falls back to full display width and a 16:9 height,
                // so a 1080 wide display gives 607 high.
                if (width > 0 && height > 0) {
                    ((WindowManager.LayoutParams) params).width = width;
                    ((WindowManager.LayoutParams) params).height = height;
                } else {
                    ((WindowManager.LayoutParams) params).width = windowManager.getDefaultDisplay().getWidth();
                    ((WindowManager.LayoutParams) params).height = windowManager.getDefaultDisplay().getWidth() * 9 / 16;
                }
                ((WindowManager.LayoutParams) params).x = x;
                ((WindowManager.LayoutParams) params).y = y;
            }
            // An attached window is moved and resized in place; otherwise the view is added as a
            // new window from the stored bounds.
            if (params instanceof WindowManager.LayoutParams && IjkMiniPlayerView.this.getParent() != null) {
                windowManager.updateViewLayout(IjkMiniPlayerView.this, params);
            } else {
                showWindow();
            }
            return false;
        }

        @Override
        public int getCurrentPosition() {
            return (int) player.getCurpos();
        }

        @Override
        public int getDuration() {
            return player.getDuration();
        }

        @Override
        public void pause() {
            player.pause();
            paused = true;
            // The icon change is posted to the player view so it runs on the UI thread even when
            // pause is called from another thread.
            player.post(new Runnable() {
                @Override
                public void run() {
                    updatePlayIcon(false);
                }
            });
        }

        @Override
        public void resume() {
            paused = false;
            startPlayback();
            player.post(new Runnable() {
                @Override
                public void run() {
                    updatePlayIcon(true);
                    // The auto-hide timer is refreshed only if the controller was already showing.
                    if (showing) {
                        setControllerVisible(true);
                    }
                }
            });
            startProgressUpdates();
        }

        @Override
        public void stop() {
            // Rewinds to 0 and pauses; the posted setControllerVisible(false) still sends the show
            // message but schedules no auto-hide.
            seekTo(0);
            pause();
            player.post(new Runnable() {
                @Override
                public void run() {
                    setControllerVisible(false);
                    updatePlayIcon(false);
                }
            });
        }
    };
    public String drmUrl;
    public String drmToken;
    public String vodUrl;
    public String vodToken;
    public Uri uri;

    /**
     * Receives the result of the DRM authorization that startPlay requests for play type 1. A
     * non-null event is set as the Uri even when empty; a null or empty event shows an error toast
     * built from the error code in data, and any other value starts playback.
     */
    public WebEventListener drmCallback = new WebEventListener() {
        @Override
        public void onEvent(String event, Bundle data) {
            if (event != null) {
                setUri(event);
            }
            DebugLog.logDebugTagged("Joker.c_MiniPlayerVP", "vod drm url: " + event);
            if (event == null || event.isEmpty()) {
                String msg = PlaybackHelper.getDrmErrorMessage(getContext(), PlaybackHelper.getErrorCode(data));
                android.widget.Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            } else {
                play();
            }
        }
    };

    /**
     * Handles the result for play type 2 the same way as drmCallback, without logging the URL.
     */
    public WebEventListener vodCallback = new WebEventListener() {
        @Override
        public void onEvent(String event, Bundle data) {
            if (event != null) {
                setUri(event);
            }
            if (event == null || event.isEmpty()) {
                String msg = PlaybackHelper.getDrmErrorMessage(getContext(), PlaybackHelper.getErrorCode(data));
                android.widget.Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            } else {
                play();
            }
        }
    };

    /**
     * Player state events are only logged.
     */
    public PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onBuffered() {
            DebugLog.logDebugTagged("Joker.c_MiniPlayerVP", "player on buffered");
        }

        @Override
        public void onStarted() {
            DebugLog.logDebugTagged("Joker.c_MiniPlayerVP", "player on prepared");
        }

        @Override
        public void onBuffering() {
            DebugLog.logDebugTagged("Joker.c_MiniPlayerVP", "player on buffering");
        }

        @Override
        public void onSeeking() {
            DebugLog.logDebugTagged("Joker.c_MiniPlayerVP", "player on seek");
        }

        @Override
        public void onComplete() {
            DebugLog.logDebugTagged("Joker.c_MiniPlayerVP", "player on complete");
        }

        @Override
        public void onError(int i_error) {
            DebugLog.logDebugTagged("Joker.c_MiniPlayerVP", "player on error");
        }
    };
    // play types: 1 = DRM source, 2 = VOD source
    public int playType = 0;


    public IjkMiniPlayerView(Activity activity) {
        super(activity);
        init(activity);
    }

    public static IjkMiniPlayerView create(Activity activity) {
        return new IjkMiniPlayerView(activity);
    }

    /**
     * Adds this view as a system alert window at the stored position; Gravity LEFT|TOP makes x and
     * y offsets from the top-left of the screen, and FLAG_NOT_TOUCH_MODAL lets touches outside the
     * window reach the windows behind it.
     */
    public void showWindow() {
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        params.x = windowX;
        params.y = windowY;
        if (windowWidth > 0 && windowHeight > 0) {
            params.width = windowWidth;
            params.height = windowHeight;
        } else {
            params.width = windowManager.getDefaultDisplay().getWidth();
            params.height = windowManager.getDefaultDisplay().getWidth() * 9 / 16;
        }

        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // Removing before posting keeps a single loadingChecker chain, since init already posted
        // one.
        removeCallbacks(loadingChecker);
        post(loadingChecker);
        windowManager.addView(this, params);
    }

    public void setWindowBounds(int x, int y, int width, int height) {
        windowX = x;
        windowY = y;
        windowWidth = width;
        windowHeight = height;
    }

    /**
     * Hide the controller after 'delayed' milliseconds,
     * or at once when 'delayed' is not positive.
     */
    public final void showControllerDelayed(long delayed) {
        // Pending show and hide messages are dropped so only this hide takes effect.
        handler.removeMessages(3);
        handler.removeMessages(2);
        if (delayed <= 0) {
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessageDelayed(2, delayed);
        }
    }

    /**
     * format time
     */
    public final String formatTime(int timeMs) {
        // For example 3723000 ms gives 1:02:03, while 65000 ms gives 01:05, since hours appear
        // only when non-zero.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The formatter appends to formatBuilder, so the builder is cleared before each use.
        formatBuilder.setLength(0);
        return ((hours > 0) ? formatter.format("%d:%02d:%02d", hours, minutes, seconds) : formatter.format("%02d:%02d", minutes, seconds)).toString();
    }

    /**
     * Only an Activity is accepted, because it is needed later for the window manager service; any
     * other context leaves every view field null.
     */
    public final void init(Context context) {

        if (!(context instanceof Activity)) {
            return;
        }
        this.activity = (Activity) context;
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_window_player, null);
        // The layout's own player view is hidden; playback goes through an IjkVideoView added into
        // the vwp_ijk_layout container instead.
        rootView.findViewById(ViewIds.vwp_player).setVisibility(View.GONE);

        player = new IjkVideoView(activity);
        playerContainer = (FrameLayout) rootView.findViewById(ViewIds.vwp_ijk_layout);
        playerContainer.setVisibility(VISIBLE);
        touchView = rootView.findViewById(ViewIds.vwp_video_touchview);
        controller = rootView.findViewById(ViewIds.vwp_controller);
        playButton = rootView.findViewById(ViewIds.vwp_playbutton);
        seekBar = rootView.findViewById(ViewIds.vwp_seekbar);
        closeButton = rootView.findViewById(ViewIds.vwp_close);
        timeText = rootView.findViewById(ViewIds.vwp_time);
        loadingView = rootView.findViewById(ViewIds.vwp_loading);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        player.addToGroup(playerContainer, params);

        // A range of 0 to 1000 lets progress express thousandths of the duration, matching
        // seekListener and updateProgress.
        seekBar.setMax(1000);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        seekBar.setOnSeekBarChangeListener(seekListener);
        closeButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        touchView.setOnClickListener(clickListener);

        // The controller starts visible and is hidden after 5 seconds.
        showing = true;
        showControllerDelayed(5 * 1000);

        // Starts the stall check; showWindow later restarts it.
        post(loadingChecker);
        addView(rootView);
    }

    public final void setTimeText(String duration, String current) {
        if (timeText != null) {
            // Shown as the current position, two slashes, then the duration.
            timeText.setText(current + "//" + duration);
        }
    }

    /**
     * update play button icon
     */
    public final void updatePlayIcon(boolean play) {
        // The play button must be an ImageView whose drawable is a LevelListDrawable; level 0 is
        // used while playing and 1 while paused.
        LevelListDrawable playIcon = (LevelListDrawable) ((ImageView) playButton).getDrawable();
        playIcon.setLevel(play ? 0 : 1);
    }

    public VideoPlayer getCallBackPlayer() {
        return callback;
    }

    public IjkVideoView getPlayer() {
        return player;
    }

    public void close() {
        // Removal goes through the handler, so it runs on the handler's thread after any messages
        // already queued.
        handler.sendEmptyMessage(4);
    }

    public void setHasController(boolean has) {
        this.hasController = has;
        // Turning the controller off hides it at once; later show messages then only clear
        // showing.
        if (!has) {
            showControllerDelayed(0);
        }
    }

    public void setDrmSource(String url, String token) {
        this.drmUrl = url;
        this.drmToken = token;
        setPlayType(1);
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        player.setUri(uri);
    }

    public void setUri(String uriStr) {
        setUri(Uri.parse(uriStr));
    }

    public void play() {
        startPlay(false);
    }

    public void startPlay(boolean refresh) {
        DebugLog.logDebugTagged("Joker.c_MiniPlayerVP", "call start play");
        // A refresh with play type 1 or 2 clears the Uri, which forces a new authorization below.
        if (refresh && (playType == 1 || playType == 2)) {
            uri = null; // 清空url，以便播放的时候去获取一个新的链接
        }
        // Without a usable Uri, play type 1 or 2 requests authorization and playback begins from
        // that listener's call to play(); any other type does nothing.
        if (uri == null || uri.toString().isEmpty()) {
            if (playType == 1) {
                PlaybackHelper.getInstance().authorizeFromProgramInfo(getContext(), drmCallback, drmUrl, drmToken);
            } else if (playType == 2) {
                PlaybackHelper.getInstance().authorizeLive(getContext(), vodCallback, vodUrl, vodToken);
            } else {
                return;
            }
            paused = false; // 获取播放授权需要耗时，应在此时改变暂停状态，便于正常显示加载状态
        } else {
            DebugLog.logDebugTagged("Joker.c_MiniPlayerVP", "start play!!!");
            paused = false;
            startPlayback();
        }
    }

    /**
     * Always sends the show message; only a true argument also schedules the hide 5 s later, which
     * replaces any pending hide.
     */
    public final void setControllerVisible(boolean visible) {
        handler.removeMessages(2);
        handler.sendEmptyMessage(3);
        if (visible) {
            handler.sendEmptyMessageDelayed(2, 5000);
        }
    }

    public final void startPlayback() {
        DebugLog.logDebugTagged("Joker.c_MiniPlayerVP", "video play! url:");
        // The event listener is attached again on each start.
        player.setPlayListener(playerListener);
        player.start();
    }

    public final int updateProgress() {
        // Returns 0 while seeking or without a player, and progressUpdater then uses that as its
        // position.
        if (player == null || seeking) {
            return 0;
        }
        int position = (int) player.getCurpos();
        int duration = player.getDuration();
        if (seekBar != null) {
            // Without a known duration only the time text is updated; position 30000 of 120000
            // sets progress 250.
            if (duration > 0) {
                // use long to avoid overflow
                int pos = (int) ((1000L * position) / duration);
                seekBar.setProgress(pos);
            }
        }
        setTimeText(formatTime(duration), formatTime(position));
        return position;
    }

    public final void startProgressUpdates() {
        // Removing first keeps a single progressUpdater chain.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }
}
