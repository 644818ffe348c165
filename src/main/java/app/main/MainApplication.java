/*
 * Adds share-platform and analytics setup to the base startup. The static block registers
 * share-platform keys and file provider authorities once, when the class loads, before any
 * onCreate runs. onCreate first runs the base setup, then the analytics init in every process, and
 * initialises OpenInstall only in the main process.
 */
package app.main;

import android.app.ActivityManager;

import com.fm.openinstall.OpenInstall;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

public class MainApplication extends BaseApplication {
    // 第三方平台配置
    static {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "您新浪后台的回调地址");
        // QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.torsazo.sanping.gudou.fileprovider");
        PlatformConfig.setWXFileProvider("com.torsazo.sanping.gudou.fileprovider");
    }

    /**
     * Compares the process name of the current pid with the package name, the default name of an
     * app's main process. Returns false when the process list is null or the pid is not in it.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        String process = getApplicationInfo().packageName;

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid)
                    return process.equals(info.processName);
            }
        }

        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        h.p.a.a.a_2.a(this);
        // 初始化友盟
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "", 1, "");

        // 仅在主进程中初始化
        if (isMainProcess()) {
            // 初始化openinstall
            OpenInstall.init(this);
        }
    }
}
