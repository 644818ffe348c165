/*
 * Tracks which activity is in the foreground by registering lifecycle callbacks on the
 * application. register must run first: it creates the shared static tracker, and until then
 * hasActiveActivity reports false. A resume records the activity and any pause clears it, so the
 * check reflects whichever activity resumed last.
 */
package app.collection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class ActivityTracker {

    /**
     * Shared by all ActivityTracker instances and null until register runs.
     */
    public static ForegroundTracker tracker;

    public ActivityTracker(Context context) {

    }

    public static void register(Application app) {
        tracker = new ForegroundTracker();
        app.registerActivityLifecycleCallbacks(tracker);
    }

    public boolean hasActiveActivity() {
        if (tracker == null) {
            return false;
        }
        Activity activity = tracker.activity;
        int i = 0;
        // True only between a resume and the next pause, and not once the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            i = 1;
        }
        return i != 0;
    }

    public static final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        public Activity activity;
        public int count;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            this.activity = activity;
            count += 1;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            this.activity = null;
            count -= 1;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
