/*
 * A broadcast receiver that turns booked programme reminders into alerts. SyncNewManager loads the
 * reminders, and remindHandler stores them in a static map that every instance shares. On each
 * broadcast, onReceive copies that map into remindList. For each reminder due within the next
 * minute, it posts a system notification, opens a reminder activity, or sends an in-app broadcast.
 * Build flags and whether the app counts as foreground decide which. Until the map arrives, each
 * broadcast only asks for a load and does nothing else.
 */
package app.push.message;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import app.log.DebugLog;
import app.net.ConnectionChecker;
import app.ui.util.DateUtils2;
import app.collection.StringUtils;
import app.resources2.DrawableIds;
import app.resources2.StringIds;
import app.sync.SyncNewManager;
import app.util.AppState;
import app.player.config.PlayerConfig;

import android.support.v4.app.NotificationCompat;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.report.util.Logger2;

public class TimeRemindReceiver extends BroadcastReceiver {

    /**
     * The no-argument Handler constructor ties this handler to the looper of the thread that first
     * initializes the class. Only messages with this what value replace the map, and the unchecked
     * cast's failures are swallowed, which keeps the previous map.
     */
    @SuppressLint("HandlerLeak")
    public static Handler remindHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // MSG_DB_REMIND_QUERY
                case 11468804:
                    try {
                        setLocalRemindMap((HashMap<String, BeanTblRemindQuery>) msg.obj);
                        Logger2.forTag("TimeBroadCastReceiver").log("MSG_DB_REMIND_QUERY  mLocalMapRemind=" + getLocalRemindMap());
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Null means the reminders are not loaded yet. onReceive checks for exactly that.
     */
    public static HashMap<String, BeanTblRemindQuery> localRemindMap = null;
    /**
     * Added to a value from 0 to 65534 to form each notification id.
     */
    public int notifyIdBase = 0x11110000;
    /**
     * Reused across broadcasts, cleared and refilled from localRemindMap on every onReceive.
     */
    public ArrayList<BeanTblRemindQuery> remindList;
    public Context context;
    public NotificationManager notificationManager;
    /**
     * Created lazily in onReceive. isAppForeground dereferences it on most paths, so it must not
     * run before the first onReceive.
     */
    public ConnectionChecker connectionChecker;

    /**
     * The constructor's context is kept for notifications, resources and starting activities.
     * onReceive's context is used only for connectionChecker.
     */
    public TimeRemindReceiver(Context context) {
        this.context = context;
        if (PlayerConfig.mainVariant || PlayerConfig.shanxi || PlayerConfig.shanDong || PlayerConfig.debugMode || PlayerConfig.aijiaTv || PlayerConfig.liveEnabled) {
            // Loading finishes through remindHandler, so localRemindMap can still be null when the
            // first broadcast arrives.
            SyncNewManager.getInstance(context, remindHandler).loadRemind();
        } else {
            // The reminders the app books go through SyncNewManager, whose map the receiver then
            // shares; the older SyncManager would hold a copy that later bookings never reach.
            SyncNewManager.getInstance(context, remindHandler).loadRemind();
        }
    }
    public static HashMap getLocalRemindMap() {
        return localRemindMap;
    }

    /**
     * Returns the map it has just stored.
     */
    public static HashMap setLocalRemindMap(HashMap map) {
        localRemindMap = map;
        return localRemindMap;
    }

    /**
     * Converts remindTime with Long.valueOf, formats it as HH:mm, and fills it with the programme
     * name into the notify_info resource string. A remindTime that cannot be parsed throws out of
     * this method.
     */
    public final String formatNotifyText(BeanTblRemindQuery bean) {
        String format = context.getResources().getString(StringIds.notify_info);
        String time = DateUtils2.format(Long.valueOf(bean.remindTime), "HH:mm");
        format = String.format(format, time, bean.programName);
        return format;
    }

    public void showNotification(int icon, String tickerText, String title, String text, BeanTblRemindQuery bean) {
        Logger2.log("showNotification ");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;
        // The flags are tested in this order and the first true one picks the action. If none is
        // set, the master action is used.
        if (PlayerConfig.sanpingDefault) {
            intent = new Intent("com.torsazo.sanping.activity.SANPING");
        } else if (PlayerConfig.shanxi) {
            intent = new Intent("com.torsazo.sanping.shanxi.activity.SANPING");
        } else if (PlayerConfig.shanDong) {
            intent = new Intent("com.torsazo.sanping.shandong.master.activity.SANPING");
        } else if (PlayerConfig.fujian) {
            intent = new Intent("com.torsazo.sanping.master.fujian.aijiatv.activity.SANPING");
        } else {
            intent = new Intent("com.torsazo.sanping.master.activity.SANPING");
        }

        // Limits resolution of the action to this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("channelId", bean.channelId);
        intent.putExtra("remindTime", bean.remindTime);

        // Millis mod 65535 gives a value from 0 to 65534, for example 1000000 → 16975. With
        // FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code gets its
        // extras replaced.
        int requestCode = (int) (System.currentTimeMillis() % 65535);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        // From API 26 a notification needs a channel. Creating one again with the same id does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "notification_simple";
            String channelName = "simple";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notification = new Notification.Builder(context, channelId)
                    .setTicker(tickerText)
                    .setSmallIcon(DrawableIds.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(text)
                    .build();
        } else {
            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setTicker(tickerText);
            mBuilder.setSmallIcon(DrawableIds.ic_launcher);
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(text);
            notification = mBuilder.build();
        }
        notification.defaults = Notification.DEFAULT_ALL;
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id repeats every 65535 ms. Two notifications posted in the same millisecond share an
        // id, and the later one replaces the earlier.
        notificationManager.notify(notifyIdBase + (int) (System.currentTimeMillis() % 65535), notification);

    }

    /**
     * Does nothing for an empty action. Otherwise it starts the activity with the reminder's
     * details and runningapp set to true.
     */
    public final void sendRemindIntent(BeanTblRemindQuery bean, String dialog) {
        if (StringUtils.isEmpty(dialog)) {
            return;
        }
        Intent intent = new Intent(dialog);
        intent.putExtra("channelId", bean.channelId);
        intent.putExtra("remindTime", bean.remindTime);
        intent.putExtra("channelName", bean.channelName);// 频道名
        intent.putExtra("programName", bean.programName);//节目名
        intent.putExtra("runningapp", true);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The shanDong build at API 22 or below compares the top task's package with this app's, and
     * at newer APIs it asks AppState.isResumed. Every other build reports
     * connectionChecker.isConnected() as its foreground state.
     */
    public final boolean isAppForeground(Context context) {
        boolean isForeground = false;
        DebugLog.logVerboseTagged("TimeBroadCastReceiver", "  " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (PlayerConfig.shanDong) {
                try {
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
                    // An empty task list or any other failure here is caught and leaves the result
                    // false.
                    ActivityManager.RunningTaskInfo info = list.get(0);
                    ComponentName component = info.topActivity;
                    String packageName = context.getPackageName();// 获取当前包名
                    String topPackageName = component.getPackageName();
                    isForeground = packageName.equals(topPackageName);
                } catch (Exception e) {
                }
            } else {
                isForeground = connectionChecker.isConnected();
            }
        } else {
            if (PlayerConfig.shanDong) {
                return AppState.isResumed();
            } else {
                return connectionChecker.isConnected();
            }
        }
        return isForeground;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectionChecker == null) {
            connectionChecker = new ConnectionChecker(context);
        }
        Logger2.forTag("TimeBroadCastReceiver").log("onReceive mLocalMapRemind" + localRemindMap);

        // Without loaded reminders, this broadcast only starts a load and returns. Reminders are
        // checked on a later broadcast, after remindHandler has stored the map.
        if (localRemindMap == null) {
            if (PlayerConfig.mainVariant || PlayerConfig.shanxi || PlayerConfig.shanDong || PlayerConfig.debugMode || PlayerConfig.aijiaTv || PlayerConfig.liveEnabled) {
                SyncNewManager.getInstance(context, remindHandler).loadRemind();
            } else {
                SyncNewManager.getInstance(context, remindHandler).loadRemind();
            }
            return;
        }
        try {
            if (remindList == null) {
                remindList = new ArrayList<BeanTblRemindQuery>();
            }

            // Clearing before copying keeps reminders from earlier broadcasts from being handled
            // twice.
            remindList.clear();

            for (Map.Entry<String, BeanTblRemindQuery> entry : localRemindMap.entrySet()) {
                BeanTblRemindQuery value = entry.getValue();
                remindList.add(value);
            }
        } catch (Exception e) {
        }
        long aLong;
        String program;
        // One timestamp is read for the whole pass, so every reminder is measured against the same
        // moment.
        long current = System.currentTimeMillis();
        for (BeanTblRemindQuery bean : remindList) {
            aLong = Long.valueOf(bean.remindTime);
            Logger2.forTag("TimeBroadCastReceiver").log("Current=" + current + " aLong=" + aLong + " gap=" + (aLong - current));
            // Due means 0 ≤ remindTime − now ≤ 60000 ms. With now = 1000, a reminder at 50000 (gap
            // 49000) fires and one at 900 is skipped as past. This method removes nothing, so
            // every broadcast within that minute handles the same reminder again.
            if (current <= aLong && aLong - current <= 60 * 1000) {
                program = formatNotifyText(bean);
                if (!StringUtils.isEmpty(program)) {
                    // The fujian and liveEnabled builds always notify. Other builds notify only
                    // when isAppForeground reports false, and that check is passed the
                    // constructor's context.
                    if (PlayerConfig.fujian || PlayerConfig.liveEnabled || !isAppForeground(this.context)) {
                        showNotification(DrawableIds.ic_launcher, bean.channelName + program, bean.channelName, program, bean);
                    } else {
                        // In the foreground, shanDong and shanxi open their reminder activity
                        // directly.
                        if (PlayerConfig.shanDong || PlayerConfig.shanxi) {
                            String action = "";
                            if (PlayerConfig.shanDong) {
                                action = "com.torsazo.sanping.shandong.master.activity.SANPING";
                            } else if (PlayerConfig.shanxi) {
                                action = "com.torsazo.sanping.shanxi.activity.SANPING";
                            }
                            sendRemindIntent(bean, action);
                        } else {
                            // Other builds announce the reminder with an IS_IN_APP_INTENT
                            // broadcast, which setPackage below keeps inside this app.
                            Intent intent1 = new Intent();
                            intent1.putExtra("programName", bean.programName);
                            intent1.putExtra("channelName", bean.channelName);
                            intent1.putExtra("channelId", bean.channelId);
                            intent1.putExtra("remindTime", bean.remindTime);
                            intent1.setAction("IS_IN_APP_INTENT");
                            intent1.setPackage(this.context.getPackageName());
                            this.context.sendBroadcast(intent1);
                            Logger2.forTag("TimeBroadCastReceiver").log("IS_IN_APP_INTENT ");
                        }
                    }
                }
            }
        }
    }
}
