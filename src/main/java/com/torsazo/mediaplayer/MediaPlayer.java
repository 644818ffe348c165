/*
 * Wraps a native player library through JNI: the static initializer loads the native libraries,
 * instance methods forward playback commands to native methods, and a static Handler turns integer
 * message codes into state changes and listener callbacks. State, the seeking flag, the stop
 * timestamp, the decode mode and every listener are static, so all instances share them, while
 * position, duration and the surface belong to each instance. Preparation runs through message 1,
 * which reads the saved hardware-decode preference; message 17 switches that preference off and
 * prepares again with software decoding. Native positions arrive in seconds and are converted here
 * to whole milliseconds.
 */
package com.torsazo.mediaplayer;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.util.Prefs;
import app.player.config.PlayerConfig;

import java.lang.ref.WeakReference;

import logging.core.Logger;

public class MediaPlayer {
	/**
	 * 当前播放状态
	 */
	public static int state = 0;
	/**
	 * 可播放状态
	 */
	public static boolean ready;
	/**
	 * 缓冲事件监听器
	 */
	public static OnFFBufferListener bufferListener;
	/**
	 * 播放完成事件监听器
	 */
	public static OnFFCompleteListener completeListener;
	/**
	 * 硬解码错误事件监听器
	 */
	public static OnFFHardCodecNotSupportListener hardCodecNotSupportListener;
	/**
	 * 播放器事件监听器
	 */
	public static OnFFListener listener;
	/**
	 * 播放错误事件监听器
	 */
	public static OnFFErrorListener errorListener;
	/**
	 * 外部事件处理器
	 */
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message, including codes with no case below, is first passed to the general
			// event listener with its code.
			if (getListener() != null) {
				getListener().onEvent(msg.what);
			}
			switch (msg.what) {
			case 1: /* 选择解码方式并准备 */
				setState(1);
				// The preference is read again on each prepare, so a false written by the message
				// 17 branch makes later prepares use mode 0 (software).
				setHardwareDecode(Prefs.getBoolean("player.hardware.decode.fujian", PlayerConfig.hardwareDecode));
				if (isHardwareDecode()) {
					prepareWithMode(1);
				} else {
					prepareWithMode(0);
				}
	            break;	
			case 2: /* 开始播放 */
				setState(2);
				startPlayback();
				if (getPreparedListener() != null) {
					getPreparedListener().onPrepared();
				}
				Logger.tag("DDDDDD").info(getNativeDuration() + "", new Object[0]);
				echo(true);
				break;
			case 3:
				setState(3);
				// Pauses only while the ready flag is false; when ready is true this message just
				// records state 3.
				if (!isReady()) {
					pausePlayback();
				}
				break;
			case 5: /* seek缓冲 */
				setState(4);
				setSeeking(true);
				if (getBufferListener() != null) {
					getBufferListener().onBufferStart();
				}
				break;
			case 6: /* seek完成继续播放 */
				setState(9);
				setSeeking(false);
				if (getBufferListener() != null) {
					getBufferListener().onBufferEnd();
				}
				break;
			case 12:
				if (MediaPlayer.getSeekListener() != null) {
					MediaPlayer.getSeekListener().onSeekCompleted();
				}
				break;
			case 13:
				if (MediaPlayer.getSeekListener() != null) {
					MediaPlayer.getSeekListener().onSeekStarted();
				}
				break;
			case 14:
				if (MediaPlayer.getSeekListener() != null) {
					MediaPlayer.getSeekListener().onSeekHandled();
				}
				break;
			case 7: /* 播放状态为停止 */
				setState(7);
				// stopTime still holds the timestamp taken in stop(); this turns it into elapsed
				// milliseconds, e.g. stop() at 5000 and this message at 5300 leave stopTime at
				// 300.
				setStopTime(System.currentTimeMillis() - getStopTime());
				Logger.tag("123_MediaPlayer").debug("Stop complete, Time cost " + getStopTime());
				break;
			case 15: /* 播出器反馈错误事件 */
				if (getErrorListener() != null) {
					getErrorListener().onError(msg.arg1, msg.arg2);
				}
				break;
			case 17: /* 不支持硬解码，停止后改用软解码 */
				if (getHardCodecNotSupportListener() != null) {
					getHardCodecNotSupportListener().onHardCodecNotSupport();
				}
				Logger.tag("123_MediaPlayer").info("_prepare(isHarddecode) : false", new Object[0]);
				// Saving false here means later message 1 prepares also read software decoding,
				// not only this one.
				Prefs.putBoolean("player.hardware.decode.fujian", false);
				// The current session is stopped before preparing again in mode 0.
				stopPlayback();
				prepareWithMode(0);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 播放状态位置
	 */
	public int position = 0;
	/**
	 * 播放总时间
	 */
	public int duration = 0;
	/**
	 * 停止的时间
	 */
	public static long stopTime;
	/**
	 * 当前跳转标识 true:正在跳转
	 */
	public static boolean seeking;
	/**
	 * 视频显示的Surface
	 */
	public Surface surface;
	/**
	 * Keeps the completion callback to one call per end reached: updatePosition clears it after
	 * notifying and sets it again once the end condition no longer holds.
	 */
	public boolean completeNotified = true;
	/**
	 * 是否硬解码
	 */
	public static boolean hardwareDecode = true;

	/**
	 * 播放器构造器
	 */
	@SuppressWarnings("unused")
	public MediaPlayer() {
		// A WeakReference is passed so the handle kept for native callbacks does not by itself
		// keep this player reachable.
		native_setup(new WeakReference<MediaPlayer>(this));
	}

	/**
	 * 更新播放器状态
	 * 
	 * @param state
	 *            播放器状态
	 * @return 播放器状态
	 */
	public static int setState(int state) {
		MediaPlayer.state = state;
		return state;
	}

	/**
	 * 设置停止时间
	 * 
	 * @param stoptime
	 *            停止时间
	 * @return 停止时间
	 */
	public static long setStopTime(long stoptime) {
		MediaPlayer.stopTime = stoptime;
		return stoptime;
	}

	/**
	 * 是否是硬解码
	 * 
	 * @param hardwareDecode
	 *            true:硬解码
	 * @return true:硬解码
	 */
	public static boolean setHardwareDecode(boolean hardwareDecode) {
		MediaPlayer.hardwareDecode = hardwareDecode;
		return hardwareDecode;
	}

	/**
	 * 准备好播放器
	 * 
	 * @param mode
	 *            模式
	 */
	public static void prepareWithMode(int mode) {
		_prepare(mode);
	}

	/**
	 * 回声
	 * 
	 * @param echo
	 *            是回声
	 * @return 是回声
	 */
	public static boolean echo(boolean echo) {
		return echo;
	}

	/** 跳转 */
	public static boolean setSeeking(boolean seeking) {
		MediaPlayer.seeking = seeking;
		return seeking;
	}

	/**
	 * The ready flag is read only by message 3, which pauses playback while it is false.
	 */
	public static void setReady(boolean ready) {
		MediaPlayer.ready = ready;
	}

	/** 获取播放器事件监听器 */
	public static OnFFListener getListener() {
		return listener;
	}

	/** 获取硬解码接口 */
	public static OnFFHardCodecNotSupportListener getHardCodecNotSupportListener() {
		return hardCodecNotSupportListener;
	}

	/** 获取错误监听器 */
	public static OnFFErrorListener getErrorListener() {
		return errorListener;
	}

	/** 判断当前播放器是否处于预备状态 */
	public static boolean isReady() {
		return ready;
	}

	/** 暂停播放 */
	public static void pausePlayback() {
		_pause();
	}

	/** 停止播放 */
	public static void stopPlayback() {
		_stop();
	}

	/** 开始播放 */
	public static void startPlayback() {
		_start();
	}

	/** 获取时间间隔 */
	public static long getStopTime() {
		return stopTime;
	}

	/** 判断是否为硬解码 */
	public static boolean isHardwareDecode() {
		return hardwareDecode;
	}

	/** 获取预备监听器接口 */
	public static OnFFPreparedListener getPreparedListener() {
		return preparedListener;
	}

	/** 获取固定播放所需时间 */
	public static double getNativeDuration() {
		return _getDuration();
	}

	/** 获取缓冲接口 */
	public static OnFFBufferListener getBufferListener() {
		return bufferListener;
	}

	public static OnFFSeekListener seekListener;

	/** 获取跳转监听器接口 */
	public static OnFFSeekListener getSeekListener() {
		return seekListener;
	}

	/** 播放器准备预备状态事件 */
	public static OnFFPreparedListener preparedListener;

	public final native void native_setup(Object MediaPlayer_this);

	public final native void _setSurface(Object surface);

	public final native void setDataSource(String url);

	public static native void _start();

	public static native void _stop();

	public static native void _pause();

	public final native boolean _isPlaying();

	public final native void _seekTo(double msec);

	public final native double _getCurrentPosition();

	public static native double _getDuration();

	public static native void _prepare(int isHarddecode);

	/**
	 * 播放端初始化
	 * 
	 * <p>
	 * 功能：初始化ffmpeg；根据android版本号选择对应库；设置播放器解码方式
	 * </p>
	 */

	static {
		// Loads sumaffmpeg on every API level, then one player library chosen by API level: below
		// 18 (JELLY_BEAN_MR2) SumaPlayer4.0, 18 to 20 (KITKAT_WATCH) SumaPlayer4.4, and above that
		// SumaPlayer5.0.
		int api = Build.VERSION.SDK_INT;
		if (api < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (api >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				System.loadLibrary("sumaffmpeg");
			} else {
				System.loadLibrary("sumaffmpeg");
			}
		} else if (api >= Build.VERSION_CODES.JELLY_BEAN_MR2 && api <= Build.VERSION_CODES.KITKAT_WATCH) {
			System.loadLibrary("sumaffmpeg");
		} else {
			System.loadLibrary("sumaffmpeg");
		}
		Logger.tag("MediaPlayer").debug("android version:" + api);
		if (api < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			System.loadLibrary("SumaPlayer4.0");
		} else if (api >= Build.VERSION_CODES.JELLY_BEAN_MR2 && api <= Build.VERSION_CODES.KITKAT_WATCH) {
			System.loadLibrary("SumaPlayer4.4");
		} else {
			System.loadLibrary("SumaPlayer5.0");
		}
		// The starting decode mode comes from the saved preference, with
		// PlayerConfig.hardwareDecode as the default.
		MediaPlayer.hardwareDecode = Prefs.getBoolean("player.hardware.decode.fujian", PlayerConfig.hardwareDecode);
	}

	/**
	 * 获取目前的播放位置，单位毫秒
	 */
	public int updatePosition() {
		// While a seek is pending, it counts as finished once the current reading equals the
		// previous position plus one second; that clears seeking and fires onBufferEnd.
		if (seeking) {
			if ((int) _getCurrentPosition() * 1000 == (position + 1000)) {
				seeking = false;
				if (bufferListener != null) {
					bufferListener.onBufferEnd();
				}
			}
		}
		// The cast applies before the multiply, so native seconds are cut to whole seconds: 12.7
		// becomes 12 and then 12000 ms.
		position = (int) _getCurrentPosition() * 1000;
		// The end is detected one whole second before duration, e.g. duration 60000 and position
		// 59000; a duration of 0, never updated or just reset, never matches.
		if (position + 1000 == duration && duration != 0) {
			if (completeListener != null && completeNotified) {
				// Position and duration are reset to 0 before onComplete, so later calls do not
				// match the end again until updateDuration runs.
				position = 0;
				duration = 0;
				completeListener.onComplete();
				completeNotified = false;
			}
		} else {
			completeNotified = true;
		}
		return position;
	}

	/**
	 * 更新播放器状态
	 */
	public void updateState(int state) {
		MediaPlayer.state = state;
	}

	/**
	 * 开始播放
	 */
	public void start() {
		_start();
	}

	/**
	 * 获取总时间，单位毫秒
	 * 
	 * @return 获取总时间
	 */

	public int updateDuration() {
		// Uses the same cut-then-scale as updatePosition: a 95.8 s stream gives 95000.
		duration = (int) _getDuration() * 1000;
		return duration;
	}

	/**
	 * 指定播放位置开始播放,单位毫秒
	 * 
	 * @param msec
	 *            播放位置
	 */
	public void seekTo(long msec) {
		// seeking is set before the native call so updatePosition compares against the position
		// from before the seek. Message 5 goes to whatever handler is current; the default one
		// records state 4 and fires onBufferStart.
		seeking = true;
		if (handler != null) {
			handler.sendEmptyMessage(5);
		}
		// The native seek takes seconds: 90500 ms becomes 90.5.
		_seekTo((msec / 1000.0));
	}

	/**
	 * 停止播放
	 */
	public void stop() {
		// Skips when state is 0, 7 or 8, so repeat calls neither call _stop again nor overwrite
		// the timestamp; state 8 holds until message 7 sets 7.
		if (state != 8 && state != 0 && state != 7) {
			state = 8;
			// Start timestamp that message 7 later turns into elapsed time.
			stopTime = System.currentTimeMillis();
			_stop();
		}
	}

	/**
	 * 暂停播放
	 */
	public void pause() {
		Logger.tag("123_MediaPlayer").info("pause", new Object[0]);
		_pause();
	}

	/**
	 * 设置Handler
	 */
	public void setHandler(Handler handler) {
		// Replaces the shared handler for all instances; seekTo then posts message 5 there instead
		// of to the default dispatcher.
		MediaPlayer.handler = handler;
	}

	/**
	 * 设置界面视频显示槽
	 * 
	 * @param sh
	 *            the SurfaceHolder to render the media data on
	 */
	public void setDisplay(SurfaceHolder sh) {
		surface = sh.getSurface();
		// Hands the holder's Surface to native code; sh must be non-null.
		_setSurface(surface);
	}

	/**
	 * 设置播放源地址
	 */
	public void setSource(String path) {
		setDataSource(path);
	}

	/**
	 * 准备播放
	 * 
	 * @param isHarddecode
	 *            true:硬解码
	 */
	public void prepare(boolean isHarddecode) {
		// Maps true to mode 1 and false to mode 0, the same values the message 1 branch passes to
		// _prepare.
		_prepare(isHarddecode ? 1 : 0);
	}

	/**
	 * 获取播放器状态
	 * 
	 * @return 播放器状态
	 */

	public int getState() {
		return state;
	}

	/**
	 * 播放器是否预备
	 * 
	 * @return true:预备
	 */
	public boolean isReadyFlag() {
		return ready;
	}

	/**
	 * 判断是否正在播放
	 * 
	 * @return 是否正在播放
	 */
	public boolean isPlaying() {
		return _isPlaying();
	}

	public interface OnFFListener {
		void onEvent(int what);
	}

	public interface OnFFSeekListener {
		void onSeekHandled();

		void onSeekCompleted();

		void onSeekStarted();
	}

	public interface OnFFBufferListener {
		void onBufferEnd();

		void onBufferStart();
	}

	public interface OnFFHardCodecNotSupportListener {
		void onHardCodecNotSupport();
	}

	public interface OnFFCompleteListener {
		void onComplete();
	}

	public interface OnFFErrorListener {
		void onError(int what, int extra);
	}

	public interface OnFFPreparedListener {
		void onPrepared();
	}

	public interface OnFFVideoSizeChangedListener {}

	public interface onSurfaceInitListener {}
}
