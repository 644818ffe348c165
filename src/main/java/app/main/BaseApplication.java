/*
 * Sets up process-wide state when the app starts and tracks open activities for crash handling.
 * onCreate records the portal key, the application instance and screen metrics in static fields.
 * It then configures logging, the image loader and push, installs CrashHandler on top of the
 * previous default handler, creates the download managers and registers network receivers.
 * Activities are expected to call addActivity and removeActivity so the static list matches what
 * is open. CrashHandler reads that list only when there is no earlier default handler, finishing
 * each listed activity before killing the process.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import app.collection.CollectionManager;

import app.download2.DownloadTaskManager;
import app.start.ActivityNavigator;
import app.start.AppConfig;
import app.download.auth.DownloadAuthManager;
import app.portal.util2.NetworkChangeReceiver;
import app.download.network.NetworkDownloadReceiver;
import h.y.c.matchlist.ChannelListAdapter;
import app.playback.portal.PortalRequestHandler;
import app.config2.PortalConfig;
import app.log.DebugLog;
import app.net.ConnectionChecker;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.toast.ToastUtil;
import android.support.multidex.MultiDex;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application
{
    /**
     * Created by the first addActivity; until then it is null, and getActivityStack returns null
     * too.
     */
    public static List<Activity> activityStack;
    /**
     * Screen size in pixels, along with the density below, read once from the display metrics in
     * onCreate; all three are 0 before then.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    public static boolean isInitialized;

    /**
     * Duplicates are kept: adding the same activity twice stores it twice, and one removeActivity
     * call removes only the first copy.
     */
    public static void addActivity(Activity activity)
    {
        if (activityStack == null)
        {
            activityStack = new ArrayList<Activity>();
        }
        activityStack.add(activity);
    }

    public static List getActivityStack()
    {
        return activityStack;
    }

    /**
     * Calls made before any addActivity are ignored.
     */
    public static void removeActivity(Activity activity)
    {
        if (activityStack == null)
        {
            return;
        }
        activityStack.remove(activity);
    }


    public static int getScreenHeight()
    {
        return screenHeight;
    }

    public static int getScreenWidth()
    {
        return screenWidth;
    }

    public static float getScreenDensity()
    {
        return screenDensity;
    }


    /**
     * One NetworkDownloadReceiver listens for Wi-Fi network state, Wi-Fi enable state and
     * connectivity broadcasts, and the separate NetworkChangeReceiver listener is registered on
     * the application.
     */
    public final void registerNetworkReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkDownloadReceiver receiver = new NetworkDownloadReceiver();
        registerReceiver(receiver,filter);
        NetworkChangeReceiver.registerNetworkListener(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded by
        // anything onCreate touches.
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        PortalConfig.portalKey = getString(StringResources.portal_key);
        // Set before the crash handler is installed, because CrashHandler reads
        // AppState.application.
        AppState.application = this;
        AppConfig.initConfig(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a display 1080 px wide gives screenWidth 1080, which is also handed to
        // ChannelListAdapter.sharedCount.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
        ChannelListAdapter.sharedCount = screenWidth;
        //定义日志是否打印
        DebugLog.setEnabled(true);
        PortalRequestHandler.listener = new ActivityNavigator(new ConnectionChecker(this));

        StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();

        // The image loader is initialised once here with default settings, and its memory cache is
        // cleared straight away.
        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().clearMemoryCache();

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Uses the id from DeviceUtils2 as this device's push alias.
        JPushInterface.setAlias(this, 0, DeviceUtils2.getDeviceId2(this));

        // The previous default handler is captured before it is replaced, so crashes are still
        // passed on to it; a failure in any step above happens before this handler is in place.
        Thread.UncaughtExceptionHandler handler = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // Called for the side effect of creating each singleton with the application.
        DownloadTaskManager.getInstance(this);
        //初始化认证管理类
        DownloadAuthManager.getInstance(this);

        registerNetworkReceiver();
    }

    /**
     * Handles every uncaught exception in the process once it is installed as the default handler.
     */
    public static class CrashHandler implements Thread.UncaughtExceptionHandler
    {
        public final Thread.UncaughtExceptionHandler defaultHandler;


        public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler)
        {
            this.defaultHandler = defaultHandler;
        }


        @Override
        public void uncaughtException(Thread t, Throwable e)
        {
            Timber.tag("CrashHandler").e(e, "uncaughtException");
            // Runs before either branch, so the app-closed call happens whether or not a previous
            // handler exists.
            CollectionManager.obtain(AppState.application.getApplicationContext()).onAppClosed();
            DebugLog.log(2, "lu", "异常退出");
            e.printStackTrace();
            // When a previous handler exists, control passes to it and nothing below runs.
            if (defaultHandler != null)
            {
                defaultHandler.uncaughtException(t, e);
            }
            else
            {
                if (BaseApplication.getActivityStack() != null)
                {
                    for (int i = 0; i < BaseApplication.getActivityStack().size(); i++)
                    {
                        Activity activity = (Activity) BaseApplication.getActivityStack().get(i);
                        if (activity != null)
                        {
                            // An exception from one finish() is swallowed so the loop still
                            // reaches the remaining activities.
                            try
                            {
                                Timber.tag("CrashHandler").d("class = " + activity.getClass(), new Object[0]);
                                activity.finish();
                            }
                            catch (Exception e1)
                            {
                            }
                        }

                    }
                }
                try
                {
                    // 在带 Looper 的新线程中弹出提示
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            Looper.prepare();
                            ToastUtil.show(AppState.application.getString(StringResources.uncaught_error));
                            // Looper.loop does not return by itself, so this thread keeps running
                            // until the process is killed below.
                            Looper.loop();

                        }
                    }).start();
                    // Gives the message about one second to appear before the process is killed.
                    Thread.sleep(1000);
                }
                catch (InterruptedException e1)
                {
                    Timber.tag("CrashHandler").e(e1, "Error : ");
                }
                // The exit code 10 applies only if the process is still alive after killProcess.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        }
    }
}
