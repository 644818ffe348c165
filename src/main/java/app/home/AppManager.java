/*
 * Keeps a process-wide name-to-activity registry, created lazily by getInstance, so the whole app
 * can be shut down in one call.
 */
package app.home;

import android.app.Activity;

import java.util.HashMap;

public class AppManager {
	public static AppManager instance;

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public Activity registerActivity(String name, Activity activity) {
		// Returns the activity previously stored under the same name, or null; a duplicate name
		// replaces the old entry.
		return activities.put(name, activity);
	}

	public HashMap<String, Activity> activities = null;

	public AppManager() {
		activities = new HashMap<String, Activity>();
	}

	public void exitApp() {
		for (String key : activities.keySet()) {
			Activity activity = activities.get(key);
			finishActivity(activity);
		}
		activities.clear();
		System.exit(0);
	}

	public final void finishActivity(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}
}
