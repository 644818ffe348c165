package com.dalsanex.dvt4.remindservice;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import app.push.message.TimeRemindReceiver;

/**
 * Keeps a TimeRemindReceiver registered for the minute tick while it runs, so due reminders fire.
 * HomeActivity starts it, and BootCompletedReceiver after a reboot.
 */
public class TimeService extends Service {
    public TimeRemindReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new TimeRemindReceiver(this);
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
