/*
 * Turns a stored reminder into playback and never shows anything itself. From the channelId and
 * remindTime extras it finds the channel and picks a route by how long ago the remind time was.
 * The routes are live play, time-shift play at the same delay, or look-back of the program that
 * started exactly then. For look-back it requests that day's EPG and handles the reply in
 * onCallBack. Each route puts a playback item on PlayerHolder and goes through
 * launchAfterClosingPlayers, and onCreate finishes the activity on every path.
 */
package com.torsazo.sanping.master.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;

import app.ui.util.DateUtils2;
import app.log.DebugLog;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.sync.listener.AdvListener;
import app.live.MessageBus;
import app.live.request.EPGListRequest;
import app.config3.AppConfig;
import app.playback.core.PlayerHolder;
import app.playback.item.LivePlaybackItem;
import app.playback.item.LookBackItem;
import app.playback.item.TimeShiftInfo;
import app.toast.ToastUtil;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SanpingActivity extends Activity implements AdvListener {

    /**
     * Remind time in epoch milliseconds, parsed from the "remindTime" string extra.
     */
    public long remindTimeMillis;
    public String channelId;
    public BeanChannelList channelList;
    public LiveInfo liveInfo;

    /** 当前时间距离提醒时间超过 jumpThresholdMillis 时走直播回看，否则走时移播放。*/
    public long jumpThresholdMillis = 14440000L;

    public String remindTime;

    /**
     * Plays the channel live from a LivePlaybackItem; the implicit action is limited to this app's
     * own package.
     */
    public final void openLiveDetail() {
        final Intent intent = new Intent("android.intent.action.LiveDetailActivity");
        final String packageName = getPackageName();
        intent.setPackage(packageName);

        LivePlaybackItem livePlaybackItem = new LivePlaybackItem(channelList);
        // The player item is set before launching, so it is already in place when the new screen
        // starts.
        PlayerHolder.getInstance().setPlayer(livePlaybackItem);

        launchAfterClosingPlayers(intent);
    }

    public final void launchAfterClosingPlayers(final Intent intent) {
        // Any detail or news player screen recorded in these static fields is finished before the
        // new launch.
        if (VodDetailNewActivity.instance != null) {
            VodDetailNewActivity.instance.finish();
        }
        if (LiveDetailActivity.instance != null) {
            LiveDetailActivity.instance.finish();
        }
        if (NewsPlayerActivity.instance != null) {
            NewsPlayerActivity.instance.finish();
        }
        ToastUtil.show(getResources().getString(StringResources.the_jump));
        // The launch runs on a separate thread after an 800 ms pause that follows the toast; if
        // the thread is interrupted during the pause, nothing starts and the error is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(800);
                    startActivity(intent);
                } catch (InterruptedException e) {
                    Timber.e(e);
                }
            }
        }).start();
    }

    @Override
    public void onCallBack(Class<?> clazz, final int method, Bundle data, String... params) {
        // Replies for other request classes are ignored; class names are compared, so only
        // EPGListRequest replies pass.
        if (clazz.getName().equals(EPGListRequest.class.getName())) {
            MessageBus.getInstance().unregister(SanpingActivity.this); // EPG数据只拉取一次
            // The map is keyed by day in yyyyMMdd form, which is the key jumpToMatchingProgram
            // looks up.
            HashMap<String, ArrayList<BeanEPGInfoList>> epgMap = LiveInfo.getInstance().getEpgMap(channelId);

            // If the channel's EPG or the channel itself is missing, the activity stays
            // unregistered and nothing launches.
            if (epgMap != null && channelList != null) {
                jumpToMatchingProgram(epgMap, channelList);
            }
        }
    }

    public final void jumpToMatchingProgram(HashMap<String, ArrayList<BeanEPGInfoList>> epgMap,
                                            BeanChannelList channelList) {
        // Formats with the full pattern, parses back and formats again with the day pattern to get
        // the yyyyMMdd key.
        String dateTime = DateUtils2.format(remindTimeMillis, "yyyyMMddHHmmss");
        Date remindDate = DateUtils2.parse(dateTime, "yyyyMMddHHmmss");
        dateTime = DateUtils2.format(remindDate, "yyyyMMdd");
        ArrayList<BeanEPGInfoList> epgInfoList = epgMap.get(dateTime);

        if (null != epgInfoList) {
            for (int i = 0; i < epgInfoList.size(); i++) {
                BeanEPGInfoList epgInfo = epgInfoList.get(i);

                String remindTime = DateUtils2.format(remindTimeMillis, "yyyyMMddHHmmss");
                String jumpTime = epgInfo.startTime;
                // Only a program whose startTime string equals the remind time to the second
                // matches. If none does, or the day has no list, nothing launches.
                if (remindTime.equals(jumpTime)) {
                    LookBackItem lookBackItem = new LookBackItem(channelList, epgInfo);
                    PlayerHolder.getInstance().setPlayer(lookBackItem);

                    // 组装待发出的点击直播回看节目的Intent
                    Intent intent = new Intent(this, LiveDetailActivity.class);
                    //计算offsetDays
                    Calendar startCalendar = Calendar.getInstance();
                    Calendar nowCalendar = Calendar.getInstance();
                    Date date = DateUtils2.parse(epgInfo.startTime, "yyyyMMddHHmmss");
                    startCalendar.setTime(date);
                    Date now = new Date(System.currentTimeMillis());
                    nowCalendar.setTime(now);
                    // Both calendars are cut to midnight; milliseconds stay set, but the division
                    // by 1000 below drops them.
                    startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    startCalendar.set(Calendar.MINUTE, 0);
                    startCalendar.set(Calendar.SECOND, 0);
                    nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    nowCalendar.set(Calendar.MINUTE, 0);
                    nowCalendar.set(Calendar.SECOND, 0);
                    int offsetSecond = (int) (startCalendar.getTime().getTime() / 1000 - nowCalendar.getTime().getTime() / 1000);
                    // Rounding absorbs days that are not exactly 24 hours. A program two days back
                    // gives about -169200 or -172800 seconds, and both round to -2; today gives 0.
                    int offsetDays = Math.round(offsetSecond / 3600f / 24);

                    intent.putExtra("offset", offsetDays);
                    // 这个值代表是从回看跳转过来的
                    intent.putExtra("isLookBack", true);

                    launchAfterClosingPlayers(intent);
                    break;
                }
            }
        }
    }

    /**
     * Time-shift route: plays the channel from a point as far back as the reminder is old,
     * measured on the server clock.
     */
    public final void openLiveAfterWait() {
        Intent intent = new Intent("android.intent.action.LiveDetailActivity");
        final String packageName = getPackageName();
        intent.setPackage(packageName);

        Date date = AppConfig.getInstance().getServerTime();
        // Server time minus the time elapsed since the reminder: a reminder 20 minutes old gives
        // server time minus 1,200,000 ms.
        long realPlaybackTime = date.getTime() - (new Date(System.currentTimeMillis()).getTime() - remindTimeMillis);
        TimeShiftInfo timeShiftInfo = new TimeShiftInfo(channelList, realPlaybackTime);
        PlayerHolder.getInstance().setPlayer(timeShiftInfo);

        launchAfterClosingPlayers(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.blank);

        // remindTime must be a decimal string of epoch milliseconds; Long.valueOf throws on a
        // missing or malformed value.
        channelId = getIntent().getStringExtra("channelId");
        remindTime = getIntent().getStringExtra("remindTime");
        remindTimeMillis = Long.valueOf(remindTime);
        // 跳转阈值可由配置项 "42" 指定（单位秒）
        HashMap<String, String> configMap = BeanConfig.configMap;
        if (configMap != null) {
            String tmpThreshold = configMap.get("42");
            // Reset to the default before parsing, so a missing key (null) or bad text makes the
            // parse throw and leaves the default in place.
            jumpThresholdMillis = 14440000L;
            try {
                // Converts seconds to milliseconds: a value of "3600" gives 3,600,000.
                jumpThresholdMillis = (long) Float.valueOf(tmpThreshold).floatValue() * 1000;
            }
            catch (Exception e) {
                DebugLog.logDebugTagged("test", "e: " + e.toString());
                Timber.e(e);
            }
        }
        liveInfo = LiveInfo.getInstance();
        // With no channel for the id, no route runs and the activity just finishes.
        channelList = liveInfo.getChannelById(channelId);

        if (channelList != null) {
            // While a player is running and matching is required but not yet done, a toast asks
            // for matching and the activity ends without playback.
            if (PlayerConfig.playing && PlayerConfig.matchRequired && !Prefs.getBoolean("hasmatched")) {
                ToastUtil.show(getResources().getString(StringResources.please_match_first));
                finish();
                return;
            } else {
                long nowMillis = System.currentTimeMillis();
                long diffMillis = nowMillis - remindTimeMillis;
                // A remind time in the future gives a negative difference and also takes the live
                // route.
                if (diffMillis < 60000) {
                    // 1分钟内，跳转到当前直播
                    openLiveDetail();
                } else if (diffMillis < jumpThresholdMillis) {
                    // Between one minute and the threshold the route is time-shift; at or beyond
                    // the threshold it is look-back from the EPG.
                    openLiveAfterWait();
                } else {
                    // The day key sent with the EPG request uses the same yyyyMMdd form as the
                    // reply map.
                    String startDate = DateUtils2.format(remindTimeMillis, "yyyyMMdd");
                    // Registers before requesting so the reply reaches onCallBack, which
                    // unregisters on the first EPG reply.
                    MessageBus.getInstance().register(SanpingActivity.this);
                    MessageBus.getInstance().requestEpg(channelId, startDate);
                }
            }
        }
        // Reached on every path except the early return above, which finishes on its own; playback
        // screens are started separately by launchAfterClosingPlayers.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }

}
