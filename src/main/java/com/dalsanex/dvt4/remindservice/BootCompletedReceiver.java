/*
 * Starts the app's TimeService each time this receiver gets a broadcast. The intent's action is
 * not checked, so every broadcast routed here triggers a start.
 */
package com.dalsanex.dvt4.remindservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startServiceIntent = new Intent(context, TimeService.class);
        startServiceIntent.setPackage(context.getPackageName());
        context.startService(startServiceIntent);
    }
}
