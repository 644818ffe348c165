/*
 * Reacts to wifi and connectivity broadcasts by telling player screens about network changes and
 * by resuming, idling or resetting downloads. The class does not register itself. The first
 * onReceive builds the ConnectionChecker that isNetworkAvailable and isPlayerActivityForeground
 * read, so those two need a prior broadcast. Player screens, matched by class name against
 * vodActivityNames, get plain action broadcasts when wifi turns off, when wifi is connected, or
 * when mobile connects. Stored items go to DownloadManager2 on mobile connect, while paused
 * DownloadTaskManager tasks are handled by downloadListener, which is registered, triggered
 * through notifyTaskListListeners and then removes itself.
 */
package app.download.network;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import app.download.DownloadInfoTable;
import app.download.DownloadManager2;
import app.download.model.DownloadTaskInfo;
import app.download2.DownloadTaskManager;
import app.download2.TaskListListener;
import app.log.DebugLog;
import app.report.util.Logger2;
import app.player.config.PlayerConfig;
import app.util.AppState;
import app.util.Prefs;
import app.net.ConnectionChecker;
import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.NewsPlayerActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NetworkDownloadReceiver extends BroadcastReceiver {
    public String logTag = "GlobalNetworkConnect*";

    /**
     * Null until the first onReceive, which creates it from the receiving context and keeps it for
     * all later broadcasts.
     */
    public ConnectionChecker connectivityHelper;


    /**
     * 是否有网络连接
     */
    public final boolean isNetworkAvailable() {
        // Dereferences connectivityHelper, so it throws NullPointerException if called before any
        // broadcast has set that field.
        return connectivityHelper.isConnected();
    }
    /**
     * Compared by exact equality with the top activity's class name, so a screen whose class name
     * is not listed, even a subclass, does not count as a player.
     */
    public final List<String> vodActivityNames = Arrays.asList(
            VodDetailNewActivity.class.getName(),
            LiveDetailActivity.class.getName(),
            NewsPlayerActivity.class.getName(),
            "com.torsazo.omc.app.common.player.GatewayVodPlayerActivity");

    /**
     * 前台页面是否为播放相关页面
     */
    public final boolean isPlayerActivityForeground() {
        ComponentName cn = connectivityHelper.getTopActivity();
        // An unknown top activity counts as no player screen.
        if (cn == null) {
            return false;
        }
        return vodActivityNames.contains(cn.getClassName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityHelper == null) {
            connectivityHelper = new ConnectionChecker(context);
        }


        // With no network at all the method ends here for all but connectivity broadcasts, so the
        // wifi-disabled handling below only runs while some other network, such as mobile, is still connected.
        if (!isNetworkAvailable() && !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }

        //wifi连接发生改变
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra reads as 0, the value of WIFI_STATE_DISABLING, so such an intent
            // only logs.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    0);

            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                    DebugLog.logVerboseTagged(logTag, "WIFI_STATE_CHANGED_ACTION --> WIFI_STATE_DISABLING");

                    break;
                case WifiManager.WIFI_STATE_DISABLED:

                    //播放相关页面在前台时通知wifi已关闭
                    if (isPlayerActivityForeground()) {
                        Intent intentDisabled = new Intent();
                        intentDisabled.setAction("ACTION_NETWORK_WIFI_DISABLED");
                        context.sendBroadcast(intentDisabled);
                    }

                    // With mobile downloads disallowed, the listener is attached and fired so that
                    // its reset branch can act on paused tasks once wifi reads as down; with the
                    // preference on, losing wifi leaves tasks alone here.
                    if (!Prefs.getBoolean("mobile_download")) {
                        // 获取下载任务，在回调中处理

                        DownloadTaskManager.getInstance().addTaskListListener(downloadListener);
                        //通知任务列表监听器
                        DownloadTaskManager.getInstance().notifyTaskListListeners();
                    }

                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    DebugLog.logVerboseTagged(logTag, "WIFI_STATE_CHANGED_ACTION --> WIFI_STATE_ENABLED");
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    DebugLog.logVerboseTagged(logTag, "WIFI_STATE_CHANGED_ACTION --> WIFI_STATE_ENABLING");
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:

                    break;
                default:
                    break;
            }
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                DebugLog.logVerboseTagged(logTag, "NETWORK_STATE_CHANGED_ACTION--> isConnected：" + isConnected);
                DebugLog.logVerboseTagged(logTag, "NETWORK_STATE_CHANGED_ACTION--> getTypeName：" + networkInfo.getTypeName());
            }
        }




        //网络连接状态改变
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // These reflect the current state; the intent's NetworkInfo below only picks the
            // branch.
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mobInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            DebugLog.logVerboseTagged(logTag, "wifi网络状态改变:" + (wifiInfo != null && wifiInfo.isConnected()));

            //wifi重新打开了，处于开播流程中
            if (wifiInfo != null && wifiInfo.isConnected() && isPlayerActivityForeground()) {
                Intent intentEnabled = new Intent();
                intentEnabled.setAction("ACTION_NETWORK_WIFI_ENABLED");
                context.sendBroadcast(intentEnabled);
            }

            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Without the extra, the enabled notice above is the only possible effect.
            if (null != parcelableExtra) {

                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                DebugLog.logVerboseTagged(logTag, "info-->" + networkInfo);

                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Returning here ends onReceive; no further work follows this branch.
                    if (mobInfo == null) {
                        return;
                    }
                    if (NetworkInfo.State.CONNECTED == mobInfo.getState()) {
                        // Unlike the wifi notices, the mobile-connected broadcast goes out whether
                        // or not a player screen is in front.
                        Intent intentEnabled = new Intent();
                        intentEnabled.setAction("ACTION_NETWORK_MOBILE_ABLED");
                        context.sendBroadcast(intentEnabled);

                        // Uses the same preference split as NetworkConnectReceiver: startNext on
                        // each stored item when mobile_download is true, markIdle on each
                        // otherwise.
                        PlayerConfig.mobileConnected = true;
                        if (Prefs.getBoolean("mobile_download")) {
                            List<BeanTableProgramInfoItem> items = DownloadInfoTable
                                    .getInstance().getAllItems();
                            for (BeanTableProgramInfoItem item : items) {
                                DownloadManager2.getInstance2().startNext(item);
                            }
                        } else {
                            List<BeanTableProgramInfoItem> items = DownloadInfoTable
                                    .getInstance().getAllItems();
                            for (BeanTableProgramInfoItem item : items) {
                                DownloadManager2.getInstance2().markIdle(item);
                            }
                        }

                        DebugLog.logVerboseTagged(logTag, "移动 NetworkInfo.State.CONNECTED");
                    } else if (NetworkInfo.State.DISCONNECTED == mobInfo
                            .getState()) {
                        // Losing mobile only clears the flag; no broadcast is sent and downloads
                        // are untouched.
                        PlayerConfig.mobileConnected = false;
                        DebugLog.logVerboseTagged(logTag, "移动 NetworkInfo.State.DISCONNECTED");
                    }
                    DebugLog.logVerboseTagged(logTag, "TYPE_MOBILE.--> " + mobInfo);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // No wifi info from the manager ends onReceive.
                    if (wifiInfo == null) {
                        return;
                    }
                    // The listener is attached whatever mobile_download says, so paused tasks can
                    // resume once wifi reads as connected.
                    if (wifiInfo.isConnected()) {
                        Logger2.tag(logTag).print("wifi网络状态改变 重新开始下载:" + wifiInfo.isConnected());

                        DownloadTaskManager.getInstance().addTaskListListener(downloadListener);
                        //通知任务列表监听器
                        DownloadTaskManager.getInstance().notifyTaskListListeners();
                    }
                }
            }
        }
    }

    /**
     * Works as a one-shot listener: every callback ends by unregistering it, so each later event
     * needs another addTaskListListener before it is handled.
     */
    public TaskListListener downloadListener = new TaskListListener() {
        @Override
        public void onTaskListChanged(ArrayList<DownloadTaskInfo> addedTasks,
                                      ArrayList<DownloadTaskInfo> runningTasks,
                                      ArrayList<DownloadTaskInfo> pausedTasks,
                                      ArrayList<DownloadTaskInfo> finishedTasks) {
            // Only paused tasks are examined; a null or empty list skips straight to
            // unregistering.
            if (pausedTasks != null && pausedTasks.size() > 0) {
                // Wifi is re-read from AppState when the callback runs, not taken from the
                // broadcast that attached the listener.
                if (AppState.isWifiConnected()) {
                    DebugLog.logVerboseTagged(logTag, "  wifi连接  ");
                    for (DownloadTaskInfo task : pausedTasks) {
                        DebugLog.logVerboseTagged(logTag, "task状态：" + task.getSpeedEnabled());
                        // Only tasks whose getSpeedEnabled is exactly "1" or "4" are enqueued;
                        // other values, null included, stay paused. For example, paused tasks with
                        // "1", "2" and "4" enqueue the first and the third.
                        if ("1".equals(task.getSpeedEnabled()) || "4".equals(task.getSpeedEnabled())) {
                            DownloadTaskManager.getInstance().enqueueTask(task);
                            DebugLog.logVerboseTagged(logTag, "wifi可用，开启下载  " + task.getUrl());
                        }
                    }

                } else if (!AppState.isWifiConnected() && !Prefs.getBoolean("mobile_download")) {
                    DebugLog.logVerboseTagged(logTag, "wifi断开，并且移动网络开关关闭，则暂停下载  ");
                    for (DownloadTaskInfo task : pausedTasks) {
                        // Every paused task is reset by its id, whatever its getSpeedEnabled
                        // value.
                        DownloadTaskManager.getInstance().resetTask(task.getTaskId());
                    }
                }
            }
            // Unregisters even when nothing was done, which keeps the listener one-shot.
            DownloadTaskManager.getInstance().removeTaskListListener(downloadListener);
        }
    };



}
