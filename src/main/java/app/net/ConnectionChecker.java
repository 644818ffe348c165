package app.net;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Network state and the app's open activities. init registers the activity tracking once per
 * process; until then no activity counts as open.
 */
public class ConnectionChecker {

    /** Open activities, oldest first. */
    public static final List<Activity> openActivities = new ArrayList<>();
    public static Activity resumedActivity;
    public static boolean tracking;

    public final Context context;

    public ConnectionChecker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Application application) {
        if (tracking) {
            return;
        }
        tracking = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (openActivities) {
                    openActivities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (openActivities) {
                    openActivities.remove(activity);
                }
            }
        });
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The resumed activity, or null when none of the app's activities is in front. */
    public ComponentName getTopActivity() {
        Activity top = resumedActivity;
        return top == null ? null : top.getComponentName();
    }

    public boolean isActivityOpen(Class<? extends Activity> activityClass) {
        synchronized (openActivities) {
            for (Activity activity : openActivities) {
                if (activityClass.isInstance(activity) && !activity.isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }
}
