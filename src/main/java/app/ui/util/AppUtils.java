/*
 * Static helpers that read this app's own version code, open a URL in a web-view fragment hosted
 * by SinglePaneActivity, and look for an su binary on the device.
 */
package app.ui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.torsazo.omc.common.ui.SinglePaneActivity;
import com.torsazo.omc.common.ui.widget.WebViewFragment;

import java.io.File;

import timber.log.Timber;

public class AppUtils {

    /**
     * Looks up the app's own package name; a NameNotFoundException is rethrown unchecked, so
     * callers never receive the initial 0.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        return versionCode;
    }

    public static void openWebView(Context context, String url) {
        openWebViewFragment(context, url, WebViewFragment.class);
    }

    /**
     * The fragment is passed as a class name, and the URL travels in its arguments under the key
     * "WebViewFragment.EXTRA_URL", so a subclass given here must read that same key.
     */
    public static void openWebViewFragment(Context context, String url, Class<? extends WebViewFragment> fragmentClass) {
        String fragmentClassName = fragmentClass.getName();
        Bundle arguments = new Bundle();
        arguments.putString("WebViewFragment.EXTRA_URL", url);
        SinglePaneActivity.start(context, fragmentClassName, arguments);
    }

    /**
     * Checks every directory of PATH for a file named su; for "/sbin:/system/bin" that is
     * /sbin/su, then /system/bin/su. The two fixed locations are checked only when PATH is empty
     * or unset. Any Throwable is logged and gives false.
     */
    public static boolean isRooted() {
        try {
            String path = System.getenv("PATH");
            if (!TextUtils.isEmpty(path)) {
                for (String pathEntry : path.split(":")) {
                    File suFile = new File(pathEntry, "su");
                    if (suFile.exists()) {
                        Timber.d("SuFile found : %s", suFile);
                        return true;
                    }
                }
            } else {
                String suFilePath = "/system/bin/su";
                File suFile = new File(suFilePath);
                if (suFile.exists()) {
                    Timber.d("SuFile found : /system/bin/su");
                    return true;
                }
                suFilePath = "/system/xbin/su";
                suFile = new File(suFilePath);
                if (suFile.exists()) {
                    Timber.d("SuFile found : /system/xbin/su");
                    return true;
                }
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
        Timber.d("SuFile not found");
        return false;
    }
}
