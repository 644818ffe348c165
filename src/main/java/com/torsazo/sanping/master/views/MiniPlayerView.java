/*
 * A floating video player view that is added to the window manager as a system overlay. It
 * inflates a layout holding a VideoView, a frame for an IjkVideoView, a controller bar, a seek
 * bar, time text and a loading indicator. Playback starts directly when a URI is set. When no URI
 * is set, it first asks PlaybackHelper to authorize program info (type 1) or a DRM live source
 * (type 2); the callback then sets the URI and plays. A Handler shows and hides the controller and
 * detaches the view, while runnables posted to this view refresh progress every second and toggle
 * the loading indicator every 500 ms. Outside code drives the player through playerCallback.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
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
import android.widget.VideoView;

import com.torsazo.mediaplayer.IjkVideoView;

import app.sync.listener.AdvListener;
import user.session.UserSession;
import app.player.core.VideoPlayer;
import app.log.DebugLog;
import app.lib.common.text.StringUtil;
import h.y.d.b.web.WebEventListener;
import app.main.StringResources;
import app.main.ViewIds;
import app.portal.util2.PlaybackHelper;
import app.toast.ToastUtil;
import app.collection.CollectionManager;
import app.report.util.Logger2;

import java.util.Formatter;
import java.util.Locale;

public class MiniPlayerView extends FrameLayout {
    public WindowManager windowManager;
    public Context appContext;

    public View containerView;
    public VideoView videoView;
    public FrameLayout ijkLayout;
    public VideoPlayer ijkVideoView;

    public View touchView;
    public View controller;
    public View playButton;
    public SeekBar seekBar;
    public View closeButton;
    public TextView timeText;
    public LoadingView loadingView;

    /**
     * True while the user holds the seek bar thumb; it freezes updateProgress and stops
     * progressUpdater from rescheduling itself.
     */
    public boolean dragging = false;
    // 视频进度条是否显示
    public boolean controllerShowing = false;
    // 是否处于暂停状态
    public boolean paused = true;
    /**
     * When false, message 3 leaves the controller hidden and keeps controllerShowing false.
     */
    public boolean hasController = true;
    // 播放类型(0-无，1-节目信息鉴权，2-DRM鉴权)
    public int playType = 0;
    // 播放类型为1时使用
    public String contentType, contentId;
    // 播放类型为2时使用
    public String drmContentId, drmUrlPrefix;

    public Uri uri;
    /**
     * Message 2 hides the controller, message 3 shows it and message 4 removes this view from the
     * window. Messages arrive on the looper of the thread that built the view. Callers queue them
     * through hideController, showController and close.
     */
    public Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				//hide controller
				if(controller != null){
					controller.setVisibility(View.GONE);
				}
				controllerShowing = false;
				break;
			case 3:
				//show controller
				if (hasController) {
					if(controller != null){
						controller.setVisibility(View.VISIBLE);
					}
					controllerShowing = true;
					// Showing restarts progress polling, because progressUpdater stops
					// rescheduling whenever controllerShowing is false.
					postProgressUpdate();
				} else {
					controllerShowing = false;
				}
				break;
			case 4:
				// The WindowManager is fetched here as well, because close can run before
				// addToWindow has ever set it.
				if(windowManager == null){
					windowManager = (WindowManager) appContext
				            .getSystemService(Context.WINDOW_SERVICE);
				}
				try {
					// The runnables are removed first so that bufferChecker and progressUpdater do
					// not keep rescheduling on a detached view. If the view is not attached,
					// removeViewImmediate throws, and that error is logged instead of propagating.
					MiniPlayerView.this.removeCallbacks(progressUpdater);
					MiniPlayerView.this.removeCallbacks(bufferChecker);
					windowManager.removeViewImmediate(MiniPlayerView.this);
				} catch (Exception e) {
					Logger2.logException(e);
				}
				break;
			default:
				break;
			}
			// Returning true marks every message as handled, including unknown codes.
			return true;
		}
	});
    
    /**
     * One listener serves three views. The touch area toggles the controller, the play button
     * toggles playback, and the close button pauses and then detaches the view.
     */
    public android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == ViewIds.vwp_video_touchview) {
            	if(controller.getVisibility() == View.GONE){
            		showController(true);
            	} else {
            		hideController(0L);
            	}
            } else if(view.getId() == ViewIds.vwp_playbutton){
            	if(videoView.isPlaying()){
            		videoView.pause();
            		paused = true;
            		updatePlayButton(false);
            	} else {
            		// The resume path starts the video, shows the controller with its 5-second
            		// auto-hide and restarts the progress loop.
            		startVideo();
            		updatePlayButton(true);
            		showController(true);
            		paused = false;
            		postProgressUpdate();
            	}
            } else if(view.getId() == ViewIds.vwp_close){
            	videoView.pause();
                close();
            }
        }
    };
    public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        
        // The seek bar runs from 0 to 1000 (set in init), so progress is a fraction in thousandths
        // of the duration. For example, duration 120000 ms and progress 250 seek to 30000 ms. The
        // long cast before multiplying avoids int overflow on long videos.
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Programmatic setProgress calls from updateProgress also land here, and they must not
            // trigger a seek.
            if (!fromuser) {
                return;
            }
            long newposition = (long) videoView.getDuration() * progress
                    / (long) 1000;
            videoView.seekTo((int) newposition);
        }

        public void onStartTrackingTouch(SeekBar bar) {
            // Touching the thumb keeps the controller on screen and restarts its 5-second hide
            // timer.
            showController(true);
            dragging = true;
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Once the thumb is released, the display is refreshed once and the one-second polling
            // loop restarts.
            dragging = false;
            updateProgress();
            postProgressUpdate();
        }
    };
    /**
     * Each run refreshes the display, then schedules the next run at the next whole second of
     * playback. For example, at pos 3400 the delay is 1000 - 400 = 600 ms. The loop ends when
     * dragging starts, the controller hides or playback stops, and postProgressUpdate restarts it.
     */
    public final Runnable progressUpdater = new Runnable() {
        public void run() {
            int pos = updateProgress();
            if (!dragging){
            	if(controllerShowing && videoView.isPlaying()){
                    postDelayed(progressUpdater, 1000 - (pos % 1000));
            	}
            }
              
        }
    };
    public int position = 0;
    // 播放位置未变化且未暂停时显示加载中
    public final Runnable bufferChecker = new Runnable() {
		@Override
		public void run() {
			if (videoView != null) {
				boolean isLoading = position == videoView.getCurrentPosition();
				position = videoView.getCurrentPosition();
				if(paused || !isLoading){
					loadingView.setVisibility(View.GONE);
				} else {
					loadingView.setVisibility(View.VISIBLE);
				}
				// The check reschedules itself for as long as videoView exists; only message 4 or
				// addToWindow removes it.
				postDelayed(bufferChecker, 500);
			}
		}
	};

    /**
     * Shared by stringForTime, which clears the builder before each format so that earlier results
     * do not pile up.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;

    public void setHasController(boolean value) {
    	hasController = value;
    	// Turning the controller off hides it at once, and any pending show or hide messages are
    	// dropped.
    	if(!value){
        	hideController(0L);
    	}
    }

    public void setPlayType(int value) {
    	playType = value;
    }

    public WebEventListener vodCallback, drmCallback;
    /**
     * Both constructors build the same two authorization callbacks and then call init. Each
     * callback stores the returned URL, even a null or empty one, so a failed authorization also
     * clears uri. A failure shows a toast with the error text looked up from the bundle. A success
     * calls play, which now finds a URI and starts the video directly.
     */
    public MiniPlayerView(Context context) {
        super(context);
        vodCallback = new WebEventListener() {
			@Override
			public void onEvent(String assetUrl, Bundle bundle) {
				setUri(assetUrl);
				if (assetUrl == null || assetUrl.isEmpty()) {
					String errCode = PlaybackHelper.getErrorCode(bundle);
					String errInfo = PlaybackHelper.getDrmErrorMessage(getContext(), errCode);
					Toast.makeText(getContext(), errInfo, Toast.LENGTH_SHORT).show();
				} else {
					play();
				}
			}
		};
		drmCallback = new WebEventListener() {
			@Override
			public void onEvent(String assetUrl, Bundle bundle) {
				setUri(assetUrl);
				if (assetUrl == null || assetUrl.isEmpty()) {
					String errCode = PlaybackHelper.getErrorCode(bundle);
					String errInfo = PlaybackHelper.getDrmErrorMessage(getContext(), errCode);
					Toast.makeText(getContext(), errInfo, Toast.LENGTH_SHORT).show();
				} else {
					play();
				}
			}
		};
        init();
    }

    public MiniPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vodCallback = new WebEventListener() {
			@Override
			public void onEvent(String assetUrl, Bundle bundle) {
				setUri(assetUrl);
				if (assetUrl == null || assetUrl.isEmpty()) {
					String errCode = PlaybackHelper.getErrorCode(bundle);
					String errInfo = PlaybackHelper.getDrmErrorMessage(getContext(), errCode);
					Toast.makeText(getContext(), errInfo, Toast.LENGTH_SHORT).show();
				} else {
					play();
				}
			}
		};
		drmCallback = new WebEventListener() {
			@Override
			public void onEvent(String assetUrl, Bundle bundle) {
				setUri(assetUrl);
				if (assetUrl == null || assetUrl.isEmpty()) {
					String errCode = PlaybackHelper.getErrorCode(bundle);
					String errInfo = PlaybackHelper.getDrmErrorMessage(getContext(), errCode);
					Toast.makeText(getContext(), errInfo, Toast.LENGTH_SHORT).show();
				} else {
					play();
				}
			}
		};
        init();
    }

    /**
     * Converts milliseconds to H:MM:SS when there is at least one hour, otherwise to MM:SS. For
     * example, 3725000 ms gives 3725 s, which is 1:02:05, and 65000 ms gives 01:05. A duration of
     * -1 rounds to 0 under integer division and shows 00:00.
     */
    public final String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return ((hours > 0) ? formatter.format("%d:%02d:%02d", hours, minutes,
                seconds) : formatter.format("%02d:%02d", minutes, seconds))
                .toString();
    }

    public void addToWindow() {
    	if(windowManager == null){
	        windowManager = (WindowManager) appContext
	                .getSystemService(Context.WINDOW_SERVICE);
    	}
        // The overlay is placed at windowX/windowY from the top-left corner because of the
        // LEFT|TOP gravity.
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
        		WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        wmParams.x = windowX;
        wmParams.y = windowY;
        // A rectangle from setWindowRect is used only when both sides are positive. Otherwise the
        // window takes the full display width at 16:9, so a width of 1920 gives a height of 1080.
        if(windowWidth > 0 && windowHeight > 0){
	        wmParams.width = windowWidth;
	        wmParams.height = windowHeight;
        } else {
	        wmParams.width = windowManager.getDefaultDisplay().getWidth();
	        wmParams.height = windowManager.getDefaultDisplay().getWidth() * 9
	                / 16;
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside the overlay pass through to the windows behind
        // it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Removing before posting keeps exactly one bufferChecker loop running, even though init
        // already posted one.
        removeCallbacks(bufferChecker);
        post(bufferChecker);
        windowManager.addView(this, wmParams);
    }

    /**
     * Runs from both constructors and must finish before any other method. It sets appContext,
     * binds all child views, wires the listeners and starts the controller's hide timer and the
     * buffer check. The inflated layout is added as this view's only child at the very end.
     */
    public final void init() {
    	appContext = getContext();
    	containerView = LayoutInflater.from(appContext).inflate(R.layout.view_window_player, null);
        videoView = (VideoView) containerView.findViewById(ViewIds.vwp_player);
        ijkLayout = (FrameLayout) containerView.findViewById(ViewIds.vwp_ijk_layout);
        ijkVideoView = new com.torsazo.mediaplayer.IjkVideoView(getContext());
        touchView = containerView.findViewById(ViewIds.vwp_video_touchview);
        controller = containerView.findViewById(ViewIds.vwp_controller);
        playButton = containerView.findViewById(ViewIds.vwp_playbutton);
        seekBar = (SeekBar) containerView.findViewById(ViewIds.vwp_seekbar);
        closeButton = containerView.findViewById(ViewIds.vwp_close);
        timeText = (TextView) containerView.findViewById(ViewIds.vwp_time);
        loadingView = (LoadingView) containerView.findViewById(ViewIds.vwp_loading);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
            	DebugLog.logDebugTagged("Marlo.c_MiniPlayerVP", "onPrepared");
            }
        });
        // When playback finishes, the controller stays visible with no auto-hide and the button
        // shows the paused state.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
            	showController(false);
            	updatePlayButton(false);
            	paused = true;
            	DebugLog.logDebugTagged("Marlo.c_MiniPlayerVP", "onCompletion");
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// On any player error, the view is detached, and the toast is queued on the
				// handler so that it appears on the handler's looper.
				DebugLog.logErrorTagged("Marlo.c_MiniPlayerVP", "player error: " + what + "---" + extra);
				close();
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getContext(), "播放出错", Toast.LENGTH_SHORT).show();
					}
				});
				return false;
			}
		});
        LayoutParams lp = new FrameLayout.LayoutParams(
        		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        ((IjkVideoView) ijkVideoView).addToGroup(ijkLayout, lp);

        // Progress is kept in thousandths; updateProgress maps the buffer percentage 0 to 100 onto
        // this scale by multiplying by 10.
        seekBar.setMax(1000);

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        seekBar.setOnSeekBarChangeListener(seekListener);
        closeButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        touchView.setOnClickListener(clickListener);

        
        
    	// Marking the controller as showing makes it start visible, and hideController(5000L) then
    	// hides it after five seconds.
    	controllerShowing = true;

        hideController(5000L);
        
        post(bufferChecker);
        
        addView(containerView);
    }
    /**
     * Expects playButton to be an ImageView backed by a LevelListDrawable; level 0 is the playing
     * image and level 1 is the paused image.
     */
    public final void updatePlayButton(boolean playing){
        ImageView pauseButton = (ImageView) playButton;
        LevelListDrawable drawable = (LevelListDrawable)pauseButton.getDrawable();
        drawable.setLevel(playing?0:1);
    }

    public final void hideController(long timeout) {
    	// Dropping pending show and hide messages means that only this latest request takes
    	// effect. A timeout of zero or less hides at once.
    	handler.removeMessages(3);
    	handler.removeMessages(2);
        
    	if (timeout <= 0){
    		handler.sendEmptyMessage(2);
    	} else {
    		handler.sendEmptyMessageDelayed(2, timeout);
    	}
    }
    /**
     * Cancels any pending hide and shows the controller. With includeDelayed set, it hides again
     * after 5000 ms; otherwise it stays until hidden explicitly, as happens on completion and
     * stop.
     */
    public final void showController(boolean includeDelayed) {
    	handler.removeMessages(2);
        handler.sendEmptyMessage(3);
    	if(includeDelayed){
    		handler.sendEmptyMessageDelayed(2, 5000);
    	}
    }
    /**
     * Returns the position in milliseconds, or 0 when there is no player or the user is dragging,
     * and updates the seek bar and the time text. For example, position 30000 and duration 120000
     * give progress 250. An unknown duration of 0 or less leaves the primary progress untouched.
     */
    public final int updateProgress() {
        if (videoView == null || dragging) {
            return 0;
        }
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = videoView.getBufferPercentage();
            seekBar.setSecondaryProgress(percent * 10);
        }

        setTimeText(stringForTime(duration), stringForTime(position));

        return position;
    }

    public final void setTimeText(String duration, String position) {
    	if (timeText != null) {
    		// Displayed as position, then "//", then duration.
    		timeText.setText(position + "//" + duration);
		}
    }

    public final void postProgressUpdate() {
        // Removing before posting keeps a single progressUpdater loop alive.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    /**
     * Stores the DRM parameters but keeps any existing uri; startPlay(true) is what forces
     * re-authorization.
     */
    public void setDrmSource(String aliasCode, String urlPrefix) {
    	drmContentId = aliasCode;
    	drmUrlPrefix = urlPrefix;
		setPlayType(2);
    }

    public void setProgramInfo(String id, String type) {
		contentId = id;
		contentType = type;
		setPlayType(1);
    }

    public void startPlay(boolean restart) {
    	DebugLog.logDebugTagged("Marlo.c_MiniPlayerVP", "call start play");
		// A restart of an authorized source drops the cached URI, so a fresh authorization runs.
		if (restart && (playType == 1 || playType == 2)) {
			uri = null;
		}
		if (uri == null || uri.toString().isEmpty()) {
			// The matching callback sets uri later and calls play again, which then takes the else
			// branch. With type 0 and no URI, this method returns and leaves paused unchanged.
			switch (playType) {
			case 1:
				PlaybackHelper.getInstance().authorizeFromProgramInfo(
						getContext(), vodCallback, contentId, contentType);
				break;
			case 2:
				PlaybackHelper.getInstance().authorizeLive(getContext(),
						drmCallback, drmContentId, drmUrlPrefix);
				break;
			default:
				return;
			}
			// paused is cleared before the stream exists, so bufferChecker shows the loading
			// indicator while authorization and preparation are still running.
			paused = false;
		} else {
			DebugLog.logDebugTagged("Marlo.c_MiniPlayerVP", "start play!!!");
			paused = false;
			startVideo();
		}
	}

    public void play(){
    	startPlay(false);
    }
    public final void startVideo(){
    	DebugLog.logDebugTagged("Marlo.c_MiniPlayerVP", "video play!");
    	videoView.start();
    }
    /**
     * The control surface handed to outside code through getCallBackPlayer. Every method acts on
     * the VideoView, and the UI updates are posted to the VideoView's queue.
     */
    public final h.y.d.b.web.VideoPlayer playerCallback = new h.y.d.b.web.VideoPlayer(){
		@Override
		public void prepare() {
			try{
				// Any exception from pausing is swallowed so that close still runs.
				videoView.pause();
			}catch(Exception e){
				
			}
			close();
		}

		@Override
		public void seekTo(int skipToTime) {
			videoView.seekTo(skipToTime);
		}

		@Override
		public boolean setRect(final int x,final int y,final int width,final int height) {
			setWindowRect(x, y, width, height);
			ViewGroup.LayoutParams myLayoutParams = getLayoutParams();  
			if(myLayoutParams instanceof WindowManager.LayoutParams){
				
				if(width > 0 && height > 0){
					((WindowManager.LayoutParams)myLayoutParams).width = width;
					((WindowManager.LayoutParams)myLayoutParams).height = height;
				} else {
					((WindowManager.LayoutParams)myLayoutParams).width = windowManager.getDefaultDisplay().getWidth();
					((WindowManager.LayoutParams)myLayoutParams).height = windowManager.getDefaultDisplay().getWidth() * 9 / 16;
				}
				((WindowManager.LayoutParams)myLayoutParams).x = x;
				((WindowManager.LayoutParams)myLayoutParams).y = y;
			}
			if(myLayoutParams instanceof WindowManager.LayoutParams && MiniPlayerView.this.getParent() != null){
				windowManager.updateViewLayout(MiniPlayerView.this, myLayoutParams);
			} else {
				addToWindow();
			}
			
			return false;
		}

		@Override
		public int getCurrentPosition() {
			return videoView.getCurrentPosition();
		}

		@Override
		public int getDuration() {
			return videoView.getDuration();
		}

		@Override
		public void pause() {
			videoView.pause();
			paused = true;
			videoView.post(new Runnable() {
				@Override
				public void run() {
					updatePlayButton(false);
				}
			});
		}

		@Override
		public void resume() {
			// Playback restarts, and the controller's auto-hide timer is renewed only if the
			// controller was already visible.
			paused = false;
			startVideo();
			videoView.post(new Runnable() {
				@Override
				public void run() {
					updatePlayButton(true);
					if(controllerShowing){
						showController(true);
					}
				}
			});
			postProgressUpdate();
		}

		@Override
		public void stop() {
			// Seeking to 0 and pausing leave the video at its start, with the controller pinned
			// visible and the button showing paused.
			seekTo(0);
			pause();
			videoView.post(new Runnable() {
				@Override
				public void run() {
					showController(false);
					updatePlayButton(false);
				}
			});
		}
    };

	public void setUri(String uri) {
		// A null string stays null rather than being parsed.
		this.setUri(uri == null ? null : Uri.parse(uri));
	}
	/**
	 * The same URI is handed to both the VideoView and the IjkVideoView, and it is kept in uri so
	 * that startPlay can skip authorization.
	 */
	public void setUri(Uri uri) {
		this.uri = uri;
		videoView.setVideoURI(uri);
		ijkVideoView.setUri(uri);
	}
	/**
	 * Detaching goes through message 4, so the window removal runs on the handler's looper even
	 * when this is called from player callbacks.
	 */
	public void close(){
		handler.sendEmptyMessage(4);
	}
	public VideoView getPlayer(){
		return videoView;
	}
	public h.y.d.b.web.VideoPlayer getCallBackPlayer(){
		return playerCallback;
	}
	/**
	 * Position and size saved by setWindowRect and read by addToWindow; a width or height of 0
	 * selects the default size.
	 */
	public int windowX = 0;
	public int windowY = 0;
	public void setWindowRect(int x,int y,int width,int height){
		windowX = x;
		windowY = y;
		windowWidth = width;
		windowHeight = height;
	}
	public int windowWidth = 0;
	public int windowHeight = 0;
	/**
	 * Handles two event codes. On DRM authorization success, it plays the URL from the bundle, and
	 * for type 2 it builds the URL from drmUrlPrefix plus cacheDrmData. On failure, it reports the
	 * code under category "02" and shows a dialog whose text is chosen by the error code.
	 */
	private AdvListener listener = new AdvListener() {
		@Override
		public void onCallBack(final Class<?> pageClass, int paramInt, Bundle bundle,
				String... paramVarArgs) {
			
			switch (paramInt) {
			case 983042:
				String dataType = bundle.getString("dataType");
				if ("authsuccess".equals(dataType)) {
					// drm认证成功
					String playUrl = bundle.getString("playUrl");

					if (playType == 2) {
						playUrl = drmUrlPrefix
								+ bundle.getString("cacheDrmData");
					}
					setUri(playUrl);
					play();
					DebugLog.logDebugTagged("Marlo.c_MiniPlayerVP", " drm success and get the url: " + playUrl);
				} else if ("authfail".equals(dataType)) {
					bundle.getString("errorMsg");
					final String errorCode = bundle.getString("errorCode");
					DebugLog.logDebugTagged("Marlo.c_MiniPlayerVP", "errorCode; " + errorCode);
					CollectionManager.obtain(getContext()).sendError(
							"02", errorCode);
					String string;
					// Each listed error code has its own string resource, and any other code,
					// including null, uses drm_other.
					if ("1011".equals(errorCode)) {
						string = getContext().getResources().getString(
								StringResources.drm_1011);
					} else if ("0671".equals(errorCode)) {
						string = getContext().getResources().getString(
								StringResources.drm_0671);
					} else if ("0662"
							.equals(errorCode)) {
						string = getContext().getResources().getString(
								StringResources.drm_0662);
					} else if ("0702"
							.equals(errorCode)) {
						string = getContext().getResources().getString(
								StringResources.drm_0702);
					} else if ("9982"
							.equals(errorCode)) {
						string = getContext().getResources().getString(
								StringResources.drm_9982);
					} else if ("9980"
							.equals(errorCode)) {
						string = getContext().getResources().getString(
								StringResources.drm_9980);
					} else {
						string = getContext().getResources().getString(
								StringResources.drm_other);
					}
					final CustomAlertDialog dialog = new CustomAlertDialog(
							getContext(), R.style.MyDialog, string);
					dialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
						// 点击确定按钮事件
						@Override
						public void onConfirm() {
							// On confirm, code 1011 shows a toast and code 9980 marks the current
							// user with "freeuser"; every code then dismisses the dialog.
							if ("1011"
									.equals(errorCode)) {
								ToastUtil.showIconToast("暂时不可购买！");
							} else if ("0671"
									.equals(errorCode)) {
							} else if ("0662"
									.equals(errorCode)) {
							} else if ("0702"
									.equals(errorCode)) {
							} else if ("9982"
									.equals(errorCode)) {
								
							} else if ("9980"
									.equals(errorCode)) {
								StringUtil.markUser(UserSession
										.getInstance().getUserName(),
										"freeuser");
							}
							dialog.dismiss();
						}

						@Override
						public void onCancel2() {
							dialog.dismiss();
							if ("9982"
									.equals(errorCode)) {
								
							} else if ("0702"
									.equals(errorCode)) {
								DebugLog.logDebugTagged("Marlo.c_MiniPlayerVP", "oncancel click");
							} else if ("9980"
									.equals(errorCode)) {

							}
						}
					});
					dialog.show();

					// Code 9980 relabels the OK button as bind_card, and every other code labels
					// it btn_confirm.
					if ("9980".equals(errorCode)) {
						dialog.getOkButton().setText(StringResources.bind_card);
					} else {
						dialog.getOkButton().setText(
								StringResources.btn_confirm);
					}
				}
				break;
			case 983043:
				// A SeriesProgramDes event only shows the no_play message.
				if ("SeriesProgramDes".equals(bundle.getString("dataType"))) {
					ToastUtil.showToastLong(getContext().getResources()
							.getString(StringResources.no_play));
				}
				break;
			default:
				break;
			}
		}
	};

}
