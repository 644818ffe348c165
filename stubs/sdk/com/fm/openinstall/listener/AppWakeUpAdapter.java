// Stand-in for OpenInstall's AppWakeUpAdapter (not on Maven Central): receives wake-up data.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
