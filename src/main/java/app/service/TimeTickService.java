/*
 * Listens for the system's once-a-minute ACTION_TIME_TICK broadcast through one shared instance
 * registered with the context given on creation. On each tick every registered StringCallback gets
 * the current time as HH:mm, and a heartbeat goes out through CollectionManager. unregister
 * detaches the receiver and clears the instance, so the next getInstance registers again.
 */
package app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.collection.CollectionManager;
import app.log.DebugLog;
import app.ui.gesture.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import timber.log.Timber;

public class TimeTickService {

    public static TimeTickService instance;

    /**
     * Kept free of duplicates by addListener; order of addition is call order.
     */
    public LinkedList<StringCallback> listeners;

    public Context context;

    public TimeTickService(Context context) {
        Timber.tag("TimeService").d("registe time tick");
        this.context = context;
        IntentFilter timeTickFilter = new IntentFilter();
        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);
        this.context.registerReceiver(receiver, timeTickFilter);
        listeners = new LinkedList<>();
    }

    /**
     * Only the first call's context is kept; later contexts are ignored while an instance exists.
     */
    public static TimeTickService getInstance(Context context) {
        if (instance == null) {
            instance = new TimeTickService(context);
        }
        Timber.tag("TimeService").d("init time service");
        return instance;
    }

    public static TimeTickService peekInstance() {
        return instance;
    }

    /**
     * 24-hour time in the default time zone, for example 14:05.
     */
    public String formatTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date currentDate = new Date();
        return format.format(currentDate);
    }

    /**
     * Field initializers run before the constructor body, so receiver already exists when the
     * constructor registers it.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.tag("TimeService").d("receive time tick");

            if (listeners != null) {
                for (int i = 0; i < listeners.size(); i++) {
                    StringCallback callback = listeners.get(i);
                    // formatTime runs once per listener, so each callback gets the time at its own
                    // call.
                    callback.onString(formatTime());
                }
            }

            String debug_log = "在这里添加心跳  ";
            DebugLog.logVerboseFixed(debug_log);
            // The heartbeat is sent on every tick, even with no listeners.
            CollectionManager.obtain(context.getApplicationContext()).sendHeartbeat();
        }
    };

    public void addListener(StringCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void removeListener(StringCallback callback) {
        if (listeners.contains(callback)) {
            listeners.remove(callback);
        }
    }

    /**
     * If the receiver is not registered, unregisterReceiver throws. The exception is swallowed,
     * and instance is then left as it was.
     */
    public void unregister() {
        try {
            Timber.tag("TimeService").d("unregiste time tick");
            context.unregisterReceiver(receiver);
            instance = null;
        } catch (Exception e) {
            // do nothing
        }
    }
}
