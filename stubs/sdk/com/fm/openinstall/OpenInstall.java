// Stand-in for the OpenInstall SDK (com.fm.openinstall, not on Maven Central). A plain stand-in: it
// takes the calls and delivers no install or wake-up data.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {

    public static void init(Context context) {
    }

    /** Returns false: the intent carries no OpenInstall wake-up. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }

    public static void getInstall(AppInstallListener listener) {
    }

    public static void reportRegister() {
    }
}
