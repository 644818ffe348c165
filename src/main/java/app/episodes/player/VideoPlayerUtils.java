/*
 * Static helpers for the player. They format times, find the Activity behind a Context, switch the
 * window in and out of full screen, hide or show the system bars, and save play positions in
 * SharedPreferences along with a history record through SyncNewManager. setFullScreen,
 * hideActionBar and showActionBar call getWindow directly on scanForActivity's result, so they
 * need a context backed by an Activity. restoreWindow and refreshActionBar return early when there
 * is none.
 */
package app.episodes.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import app.log.DebugLog;
import app.sync.SyncNewManager;

import java.util.Formatter;
import java.util.Locale;

public class VideoPlayerUtils {

	public static String formatTime(long duration) {

		// only durations shorter than 24 hours are formatted
		if (duration <= 0 || duration >= 86400000L) {
			return "00:00";
		}

		// 3723000 ms is 3723 s, which gives 1:02:03 with the hour shown. 95000 ms has no hours and
		// gives 01:35.
		long totalSeconds = duration / 1000;
		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;

		StringBuilder stringBuilder = new StringBuilder();
		Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());

		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	/**
	 * Follows the ContextWrapper chain through getBaseContext until it reaches an Activity. It
	 * returns null when the chain ends without one, as with the application context.
	 */
	public static Activity scanForActivity(Context context) {
		if (context == null) return null;
		if (context instanceof Activity) {
			return (Activity) context;
		} else if (context instanceof ContextWrapper) {
			return scanForActivity(((ContextWrapper) context).getBaseContext());
		}
		return null;
	}

	public static void setFullScreen(boolean fullScreen, Context context) {
		if (fullScreen) {
			// Full screen sets FLAG_FULLSCREEN in the window attributes and adds
			// FLAG_LAYOUT_NO_LIMITS, and leaving full screen clears both. restoreWindow and
			// refreshActionBar read the same FLAG_FULLSCREEN bit.
			WindowManager.LayoutParams attrs = scanForActivity(context).getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			scanForActivity(context).getWindow().setAttributes(attrs);
			scanForActivity(context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams attrs = scanForActivity(context).getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			scanForActivity(context).getWindow().setAttributes(attrs);
			scanForActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	public static void hideActionBar(Context context) {
		// Below KitKat only the status bar is hidden, via FLAG_FULLSCREEN. From KitKat on, sticky
		// immersive flags hide both the status and navigation bars, and a swipe shows them
		// briefly.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
			final Window window = scanForActivity(context).getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}else{
			DebugLog.logDebugTagged("test", "hideActionBar");
			View decorView = scanForActivity(context).getWindow().getDecorView();
			 int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	public static void showActionBar(Context context) {
		final int sdk=android.os.Build.VERSION.SDK_INT;
		final Window window= scanForActivity(context).getWindow();
        //4.4以前
		if(sdk<Build.VERSION_CODES.KITKAT){
			// setFlags changes only the bits in the mask, and ~FLAG_FULLSCREEN has that bit clear,
			// so this clears FLAG_FULLSCREEN and leaves the other flags alone.
			window.setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //4.4以上
		}else{
			View decorView =  window.getDecorView();
			// Keeps the layout flags from hideActionBar but drops the fullscreen and
			// hide-navigation flags, so the bars come back while the content stays laid out as
			// before.
			int uiOptions =View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	/**
	 * Reads the value stored by savePlayPosition, which keys by programId, so the argument must be
	 * a programId to find it; an unknown key gives 0.
	 */
	public static long getPlayPosition(Context context, String url) {
		return context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION",
				Context.MODE_PRIVATE).getLong(url, 0);
	}

	public static void savePlayPosition(Context context, BeanProgram bp, long position) {
		// A null program saves neither the position nor the history record.
		if(bp == null ) return;
		String url = bp.programId;
		saveHistoryRecord(context, bp, position);
		context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION",
				Context.MODE_PRIVATE).edit().putLong(url, position).apply();
	}

	public static void saveHistoryRecord(Context context, BeanProgram bp, long position) {
		BeanTblHistoryQuery beanTblHistory =  new BeanTblHistoryQuery();
		beanTblHistory.programId = bp.programId;
		beanTblHistory.historyType = "0";
		beanTblHistory.programName = bp.programName;
		beanTblHistory.remark = "";
		beanTblHistory.lastPosition = String.valueOf(position);
		beanTblHistory.syncFlag = "0";
		beanTblHistory.columnId = bp.columnId;
		beanTblHistory.title = bp.programName;
		beanTblHistory.episodeIndex = "0";
		beanTblHistory.programCode = bp.programCode;
		beanTblHistory.programType = bp.programType;
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread.
		SyncNewManager manager = SyncNewManager.getInstance(context, new Handler());
		//保存点播历史记录
		manager.saveHistory(beanTblHistory);
	}

	/** The activity behind the context (a view's context may wrap it). */
	public static Activity getActivity(Context context) {
		return scanForActivity(context);
	}

	/** True while a dialog of the player (clarity, screenshot share) is over the video. */
	public static boolean dialogMode;

	public static void setDialogMode(boolean dialog, Context context) {
		dialogMode = dialog;
	}

	/**
	 * After a dialog closes: a full-screen player window gets its hidden system bars back, since
	 * showing the dialog brings them up.
	 */
	public static void restoreWindow(Context context) {
		Activity activity = scanForActivity(context);
		if (activity == null) {
			return;
		}
		if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
			hideActionBar(context);
		}
	}

	/** Shows or hides the system bars to match the window: hidden while it is full screen. */
	public static void refreshActionBar(Context context) {
		Activity activity = scanForActivity(context);
		if (activity == null) {
			return;
		}
		if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
			hideActionBar(context);
		} else {
			showActionBar(context);
		}
	}
}
