/*
 * Decides when to start or stop the VenosManager service from the visibility of, and taps on,
 * HomeVodFragment instances whose isIpv6() returns true. Fragment lifecycle callbacks attach a
 * visibility listener and a scroll listener to each such fragment. Scrolling records the
 * fragment's screen rectangle, and touches fed through dispatchTouch mark a tap inside it.
 * Activity lifecycle callbacks track the most recently started activity and re-apply the stored
 * visibility on resume and stop. Every change goes through setUserVisible, which waits 50 ms
 * before calling applyIpv6State.
 */
package app.inject.member;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.home.vod.HomeVodFragment;
import app.vpn.VenosManager;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.torsazo.omc.app.common.MainActivity;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class Ipv6ClickTracker extends FragmentManager.FragmentLifecycleCallbacks {

    public FragmentActivity activity;
    public final Handler handler;
    public GestureDetector gestureDetector;
    /**
     * Last reported visibility; the activity resume and stop callbacks re-apply this stored value
     * rather than a fresh one.
     */
    public boolean visible;
    public boolean tapped;
    /**
     * Screen-coordinate bounds of the fragment view. It stays empty until the first scroll change
     * calls captureBounds, so taps before then are ignored.
     */
    public Rect viewRect = new Rect();
    public int[] location = new int[2];
    /**
     * Most recently started activity, held weakly; it is null when none has started or when that
     * activity has stopped.
     */
    public WeakReference<Activity> startedActivity = null;

    public Ipv6ClickTracker(FragmentActivity activity) {
        this.activity = activity;

        // Passing true registers recursively, so nested child fragments are reported too.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setUserVisible(visible, activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                // Clears the reference only when the stopped activity is the last one started. For
                // example, A started, B started, A stopped still leaves B recorded.
                if (startedActivity != null && startedActivity.get() == activity) {
                    startedActivity  = null;
                }

                setUserVisible(visible, activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof MainActivity) {
                    VenosManager.unbindFromActivity(activity);
                }
                // This listener is unregistered only when the tracker's own activity is destroyed.
                if (activity == Ipv6ClickTracker.this.activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Raw event coordinates are screen values, which match the rectangle built from
                // getLocationOnScreen.
                if (!viewRect.isEmpty()) {
                    if (viewRect.contains((int) e.getRawX(), (int) e.getRawY())) {
                        Timber.d("Click triggered on top of ipv6 fragment: %s", e);
                        tapped = true;
                    }
                }
                return true;
            }
        });
        handler = new Handler();
    }

    public void dispatchTouch(MotionEvent ev) {
        // tapped holds only for the event just dispatched, because every later event resets it
        // before detection runs.
        tapped = false;
        gestureDetector.onTouchEvent(ev);
    }

    public final void captureBounds(View view) {
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // For example, a view at screen (0, 300) sized 1080x600 yields the rectangle (0, 300,
        // 1080, 900).
        viewRect.set(left, top, left + view.getWidth(), top + view.getHeight());
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f instanceof HomeVodFragment) {
            HomeVodFragment fragment = (HomeVodFragment) f;
            if (fragment.isIpv6()) {
                View view = fragment.getView();
                if (view != null) {
                    addScrollListener(view);
                }
            }
        }
    }

    /**
     * 记录Ipv6卡片可见性，并延迟切换Ipv6状态
     */
    public final void setUserVisible(boolean visible, Activity currentActivity) {
        this.visible = visible;

        // Passing null clears every pending callback on this handler. So true followed by false
        // within 50 ms applies only false.
        handler.removeCallbacksAndMessages(null);
        // 去抖：50ms内只执行最后一次切换
        handler.postDelayed(() -> applyIpv6State(visible, currentActivity), 50);
    }

    public final boolean isActivityStarted() {
        return startedActivity != null;
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof HomeVodFragment) {
            HomeVodFragment fragment = (HomeVodFragment) f;
            if (fragment.isIpv6()) {
                fragment.setOnUserVisibilityChangedListener(visible -> setUserVisible(visible, f.requireActivity()));
            }
        }
    }

    public static boolean containsIpv6(CharSequence text) {
        // Null or empty text returns false. Matching is case-insensitive over the whole string, so
        // "IPv6 only" matches, but any line break gives false because . does not cross line
        // terminators.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.toString().matches("(?i).*ipv6.*");
    }

    public final void addScrollListener(View view) {
        view.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Posting defers the capture to a later pass of the UI thread instead of running it
            // inside the scroll callback.
            view.post(() -> captureBounds(view));
        });
    }

    public final boolean isTracking() {
        // 点击过Ipv6区域，且仍有已启动的Activity
        return tapped && isActivityStarted();
    }

    public final void applyIpv6State(boolean visible, Activity currentActivity) {
        VenosManager.LinkedUserProvider provider = VenosManager.getLinkedUserProvider();
        // A linked user is required; a missing provider, an empty value or "freeuser" goes to the
        // stop branch.
        if (provider != null && !TextUtils.isEmpty(provider.get()) &&
                !"freeuser".equals(provider.get())) {
            if (visible || isTracking()) {
                // Ipv6可见或已点击，启动
                Timber.d("onUserVisibilityChanged: start ipv6");
                // Starting and stopping here use the tracker's own activity, whereas the else
                // branch uses the activity passed in.
                VenosManager.prepareAndStart(activity);
            } else {
                // 不可见且未点击，停止
                Timber.d("onUserVisibilityChanged: stop ipv6");
                VenosManager.stopVenosService(activity);
            }
        } else {
            // Clears the recorded tap so that isTracking stays false until a new tap lands.
            tapped = false;
            VenosManager.stopVenosService(currentActivity);
        }
    }
}
