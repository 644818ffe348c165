/*
 * Turns player events into launches of the VOD or live detail screen, started from the application
 * context. A player whose getCurrentPosition3() is 0 takes the VOD path, and any other value takes
 * the live path. For a first launch or a jump, launchActivity finishes whichever detail screen of
 * the other kind is open, adds programme or look-back extras, and starts the intent on a
 * background thread after a pause. onPlayerError routes a failed request's JSON to the same two
 * screens, keyed by a type code.
 */
package app.start;
import timber.log.Timber;

import android.content.Intent;
import android.os.Looper;

import app.dlna.util.DlnaPullConfig;
import app.net.ConnectionChecker;
import app.ui.util.DateUtils2;
import app.playback.core.PlayerHolder;
import app.playback.item.LookBackItem;
import app.playback.item.ProgramPlayback;
import app.playback.portal.BasePlayer;
import app.player.callback.PlayerListener;
import app.player.config.PlayerConfig;
import app.player.config.StreamUrls;
import app.push.PushState;
import app.toast.ToastUtil;
import app.util.AppState;

import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class ActivityNavigator implements PlayerListener {

    /**
     * Set by launchActivity on both of its paths; onPlayerUpdate resets it before each event.
     */
    public boolean launched = false;
    public ConnectionChecker connectionChecker;

    public ActivityNavigator(ConnectionChecker connectionChecker) {
        this.connectionChecker = connectionChecker;
        // The VOD and live detail screens it opens take a pushed programme or channel.
        PushState.vodReady = PushState.liveReady = true;
    }

    public final void launchActivity(BasePlayer player, final Intent intent) {
        // A value of 0 marks VOD playback; any other value is treated as live.
        if (player.getCurrentPosition3() == 0) {

            // Only one kind of detail screen is kept open: a live screen is finished before a VOD
            // screen is opened, and the reverse happens at the VOD check further down.
            if (connectionChecker.isActivityOpen(LiveDetailActivity.class)) {
                LiveDetailActivity.instance.finish();
            }
            intent.setAction(StreamUrls.vodUrlPrefix);
            launched = true;
            VodDetailNewActivity.isBeClosed = true;
            // The detail screen opens the programme (its program info id) and the episode (its asset id) from its extras.
            if (player instanceof ProgramPlayback) {
                ProgramPlayback vod = (ProgramPlayback) player;
                intent.putExtra("ProgramId", vod.getProgram().id);
                if (vod.getCurrentItem() != null) {
                    intent.putExtra("EpisodeIndex", vod.getCurrentItem().movieAssertId);
                    intent.putExtra("IndexIsEpisodeID", true);
                }
            }

        } else {
            // A VOD screen is closed before the live one opens.
            if (connectionChecker.isActivityOpen(VodDetailNewActivity.class)) {
                VodDetailNewActivity.instance.finish();
            }
            intent.setAction(StreamUrls.liveUrlPrefix);
            launched = true;

            // For look-back playback the screen receives a whole-day offset from today. Both
            // calendars are cut to midnight, and the /1000 drops their leftover milliseconds. For
            // example, a programme that began two days before today gives -172800 seconds, and
            // -172800/3600/24 yields an offset of -2. A programme from today gives 0.
            if (player instanceof LookBackItem) {
                Calendar startDay = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                startDay.setTime(DateUtils2.parse(((LookBackItem) player).getCurrentEpg().startTime, "yyyyMMddHHmmss"));
                today.setTime(new Date(System.currentTimeMillis()));
                startDay.set(Calendar.HOUR_OF_DAY, 0);
                startDay.set(Calendar.MINUTE, 0);
                startDay.set(Calendar.SECOND, 0);
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                int startDaySeconds = (int) (startDay.getTime().getTime() / 1000);
                int todaySeconds = (int) (today.getTime().getTime() / 1000);
                int offset = (startDaySeconds - todaySeconds) / 3600 / 24;
                intent.putExtra("offset", offset);
                intent.putExtra("isLookBack", true);
            }
        }

        // Required because the start goes through the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (launched) {
            // 先关闭，再打开，需要休眠一会儿，避免上一个activity还未销毁台，新的就启动了
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        // An interrupted sleep is only logged, and the activity is still started.
                        Timber.e(e);
                    }
                    AppState.application.startActivity(intent);
                }
            }).start();
        } else {
            AppState.application.startActivity(intent);
        }
    }

    @Override
    public void onPlayerUpdate(BasePlayer player, String state) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
            Intent intent = new Intent();
            // The category is PlayerConfig.clientVersion, which AppConfig.initStorageDir sets to a
            // fixed client string.
            intent.addCategory(PlayerConfig.clientVersion);
            launched = false;

            // The player goes into the shared PlayerHolder before any screen is started.
            PlayerHolder.getInstance().setPlayer(player);

            if (String.valueOf(0).equals(state)) {
                // The success toast is skipped while a DLNA search is running.
                if (!DlnaPullConfig.searchRunning) {
                    ToastUtil.show("拉屏成功！");
                }
                launchActivity(player, intent);
            } else if (String.valueOf(1).equals(state)) {
                if (player.getCurrentPosition3() == 0) {
                    intent.setAction(StreamUrls.vodUrlPrefix);
                } else {
                    intent.setAction(StreamUrls.liveUrlPrefix);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppState.application.startActivity(intent);
            } else if (String.valueOf(3).equals(state)) {
                ToastUtil.show("正在为您跳转精彩节目！");
                launchActivity(player, intent);
            }
            Looper.myLooper().quitSafely();
            Looper.loop();
        } else {
            Intent intent = new Intent();
            intent.addCategory(PlayerConfig.clientVersion);
            launched = false;

            PlayerHolder.getInstance().setPlayer(player);

            if (String.valueOf(0).equals(state)) {
                if (!DlnaPullConfig.searchRunning) {
                    ToastUtil.show("拉屏成功！");
                }
                launchActivity(player, intent);
            } else if (String.valueOf(1).equals(state)) {
                if (player.getCurrentPosition3() == 0) {
                    intent.setAction(StreamUrls.vodUrlPrefix);
                } else {
                    intent.setAction(StreamUrls.liveUrlPrefix);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppState.application.startActivity(intent);
            } else if (String.valueOf(3).equals(state)) {
                ToastUtil.show("正在为您跳转精彩节目！");
                launchActivity(player, intent);
            }
        }
    }

    @Override
    public void onPlayerError(JSONObject json, int type, String way) {

        Intent intent = new Intent();
        intent.addCategory(PlayerConfig.clientVersion);
        intent.putExtra("params", json.toString());
        intent.putExtra("way", way);

        switch (type) {
            case 0:
                intent.setAction(StreamUrls.vodUrlPrefix);
                intent.putExtra("params", json.toString());
                intent.putExtra("way", way);
                break;
            case 1:
            case 2:
            case 3:
                intent.setAction(StreamUrls.liveUrlPrefix);
                break;
            default:
                return;
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppState.application.startActivity(intent);
    }
}
