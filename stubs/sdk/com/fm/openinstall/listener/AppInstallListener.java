// Stand-in for OpenInstall's AppInstallListener (not on Maven Central): receives install data.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public interface AppInstallListener {

    void onInstallFinish(AppData appData, Error error);
}
