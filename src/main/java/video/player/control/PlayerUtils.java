/*
 * Static helpers for the player: time formatting, finding the Activity behind a Context, switching
 * fullscreen and system bars, and saving playback position. savePosition stores the position in
 * two places: in sync history and in a private SharedPreferences file keyed by programId.
 * getSavedPosition reads that same file, so its key must be the program id for a match. The window
 * helpers use getActivity's result without a null check, so they need a context backed by an
 * Activity.
 */
package video.player.control;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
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

public class PlayerUtils {

    /**
     * Returns 0 when nothing has been stored under that key.
     */
    public static long getSavedPosition(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE);
        return sp.getLong(url, 0);
    }

    public static String formatTime(long timeMs) {
        // Zero, negative and any value of 24 hours or more all display as "00:00".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not reduced by any modulus. For example, 3725000 ms gives 3725 s and
        // "1:02:05", while 65000 ms gives "01:05".
        long hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 隐藏ActionBar
     */
    public static void hideActionBar(Context context) {
        // Below KitKat only the fullscreen window flag is set. From KitKat on, the navigation and
        // status bars are hidden with sticky immersive mode.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.KITKAT) { // lower api
            getActivity(context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            DebugLog.logDebugTagged("test", "hideActionBar");
            View decorView = getActivity(context).getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Copies the program's fields into a history row. The type, sync flag and episode index are
     * fixed at "0". new Handler() binds to the calling thread's Looper, so this must run on a
     * thread that has one.
     */
    public static void saveHistory(Context context, BeanProgram playingProgram, long currPos) {
        BeanTblHistoryQuery query = new BeanTblHistoryQuery();

        query.programId = playingProgram.programId;
        query.historyType = "0";
        query.programName = playingProgram.programName;
        query.remark = "";
        query.lastPosition = String.valueOf(currPos);
        query.syncFlag = "0";
        query.columnId = playingProgram.columnId;
        query.title = playingProgram.programName;
        query.episodeIndex = "0";
        query.programCode = playingProgram.programCode;
        query.programType = playingProgram.programType;

        SyncNewManager.getInstance(context, new Handler()).saveHistory(query);
    }

    /**
     * Turning fullscreen on adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and turning it off
     * clears both.
     */
    public static void setFullScreen(boolean isFullScreen, Context context) {
        if (isFullScreen) {
            WindowManager.LayoutParams attr = getActivity(context).getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity(context).getWindow().setAttributes(attr);
            getActivity(context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getActivity(context).getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity(context).getWindow().setAttributes(attr);
            getActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 获取Activity
     */
    public static Activity getActivity(Context context) {
        // Walks down the ContextWrapper chain until it finds an Activity, and returns null if the
        // chain ends without one.
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void savePosition(Context context, BeanProgram playingProgram, long currPos) {
        // A null program saves nothing, either to history or locally.
        if (null == playingProgram) return;
        saveHistory(context, playingProgram, currPos);

        SharedPreferences sp = context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE);
        // apply() writes to disk in the background, so a read right after this still sees the new
        // value in memory.
        sp.edit().putLong(playingProgram.programId, currPos).apply();

    }

    /**
     * 显示ActionBar
     */
    public static void showActionBar(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = getActivity(context).getWindow();
        if (sdkInt < Build.VERSION_CODES.KITKAT) { // lower api
            // setFlags changes only the bits in the mask, and the value has the fullscreen bit
            // cleared, so this removes fullscreen.
            window.setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Keeps the layout flags but drops the hide flags, so the bars show again while the
            // content stays laid out behind them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
