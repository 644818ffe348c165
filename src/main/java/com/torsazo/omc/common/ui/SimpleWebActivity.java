/*
 * Hosts one web page on a toolbar screen and acts as the AudioPlayer for the script bridge.
 * onCreate hands this activity to the JSCallBack, and SimpleWebFragment registers that same
 * callback in its WebView under webViewName. Bridge methods that touch views go through
 * runOnUiThread, and most data comes from configProvider, either returned directly or passed back
 * through asynchronousResponse. Every instance joins a static stack capped at five. With
 * slidesupport set, a swipe starting at the left edge drags the window and closes it when released
 * far enough right.
 */
package com.torsazo.omc.common.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.collection.ConfigStore;
import shared.app.base.core.common.util.tools.LogUtils;
import app.collection.StringUtils;

import app.player.config2.ConfigProvider;
import com.torsazo.sanping.gudou.R;

import com.torsazo.omc.common.ui.SinglePaneActivity;
import app.ui.util.ToolbarHelper;

import com.torsazo.omc.common.jscallback.JSCallBack;
import com.torsazo.omc.common.jsinterface.INormalJSCallBack;
import com.torsazo.omc.common.ui.widget.WebViewFragment;

import h.y.d.b.di.ModuleMarker;
import h.y.d.b.web.AudioPlayer;
import h.y.d.b.web.VideoPlayer;
import h.y.d.b.web.WebEventListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class SimpleWebActivity extends SinglePaneActivity implements ModuleMarker, AudioPlayer {

    /**
     * Name under which page scripts see the bridge; a null value skips both registration and
     * helper binding.
     */
    public static String webViewName = "SumaWebView";
    /**
     * Shared by all instances; it holds Activity references until onDestroy removes them.
     */
    private static final LinkedList<Activity> activityStack = new LinkedList<>();
    private static int maxStackSize = 5;
    private WebViewFragment webFragment;
    AudioManager audioManager;
    /**
     * One bridge object per activity, given this activity as its helper in onCreate.
     */
    INormalJSCallBack jsCallBack = new JSCallBack();


    public INormalJSCallBack getCallBack() {
        return jsCallBack;
    }

    /**
     * Set by getTrackInfo and consumed by the next onResume.
     */
    boolean needReload = false;


    public static Intent createIntent(Context context, String url) {
        return createIntentFull(context, url, true, false, false, false, "");

    }

    public ConfigProvider configProvider;

    /**
     * These extras are read back by onCreate and UrlRedirectClient. newac adds
     * FLAG_ACTIVITY_NEW_TASK, which startActivity requires when the context is not an Activity.
     */
    public static Intent createIntentFull(Context context, String url, boolean hastitle,
                                          boolean newac, boolean slidesupport, boolean finishwhenjumptohome, String homeurl) {

        Intent starter = new Intent(context, SimpleWebActivity.class);
        starter.putExtra("WebViewFragment.EXTRA_URL", url);
        starter.putExtra("hastitle", hastitle);
        starter.putExtra("newac", newac);
        starter.putExtra("slidesupport", slidesupport);
        starter.putExtra("finishwhenjumptohome", finishwhenjumptohome);
        starter.putExtra("homeurl", homeurl);
        if (newac) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return starter;
    }

    private boolean edgeSwipe = false;

    private boolean slideSupport;

    public static void openUrl(Context context, String url, boolean hastitle,
                               boolean newac, boolean slidesupport, boolean finishwhenjumptohome, String homeurl) {
        LogUtils.log("SimpleWebActivity", "url:" + url);
        Intent intent = createIntentFull(context, url, hastitle, newac, slidesupport, finishwhenjumptohome, homeurl);
        context.startActivity(intent);
        // The slide-in transition only applies when the caller is an Activity; finish plays the
        // reverse one.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        }
    }


    /**
     * Example: with five tracked activities, pushing a sixth finishes the oldest and drops it,
     * leaving five.
     */
    public static void pushActivity(SimpleWebActivity activity) {
        activityStack.add(activity);
        if (activityStack.size() > maxStackSize) {
            activityStack.getFirst().finish();
            activityStack.removeFirst();
        }

    }

    public static void removeActivity(SimpleWebActivity activity) {
        activityStack.remove(activity);
    }

    /**
     * Removing through the iterator avoids a concurrent modification; each finish leads to a later
     * onDestroy, whose removeActivity then finds nothing left to remove.
     */
    public static void finishAll() {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            activity.finish();
            it.remove();
        }
    }


    public static final class SimpleWebFragment extends WebViewFragment {
        /**
         * Records each object registered with the WebView, keyed by its script name.
         */
        private Map<String, Object> callbacks = new HashMap<>();

        private void registerJsCallBack() {

            String webViewName = getWebViewName();
            INormalJSCallBack callBack = null;
            // Only a SimpleWebActivity host supplies a bridge; any other host leaves the page
            // without one.
            if (getActivity() instanceof SimpleWebActivity) {
                callBack = ((SimpleWebActivity) getActivity()).getCallBack();
            }

            if (webViewName != null && callBack != null) {
                addJavascriptInterface2(webViewName, callBack);

            }
        }

        @SuppressLint("JavascriptInterface")
        public void addJavascriptInterface2(String name, Object object) {
            callbacks.put(name, object);
            getWebView().addJavascriptInterface(object, name);
        }

        @Override
        public WebViewClient createWebViewClient() {
            return new UrlRedirectClient(this);
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.web_view_with_refresh, container, false);
        }

        @Override
        public void setDefaultWebView() {
            // Objects added with addJavascriptInterface are visible only to pages loaded
            // afterwards, so registration comes before the base setup.
            registerJsCallBack();
            super.setDefaultWebView();
        }
    }

    public static String getWebViewName() {
        return webViewName;
    }

    public static void start(Context context, String url) {
        openUrl(context, url, true, false, false, false, "");
    }



    @Override
    public void play(final String s) {
        LogUtils.log("SimpleWebActivity", "call show msg");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getBaseContext(), s, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void logEvent(String key, String content, String type, String tag) {
        // Parameters are passed to saveConfig in a different order: content, type, key, tag.
        configProvider.saveConfig(this, content, type, key, tag);

    }


    @Override
    public void setVolume(int arg1) {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        // Maps a 0–10 level onto the music stream: with a maximum of 15, level 4 gives 15/10*4 =
        // 6, and fractional results are truncated.
        float max1 = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) ((max1 / 10) * arg1), 0);

    }

    @Override
    public void logPlayback(final String arg, final String arg2, final boolean needChannel, final boolean needCallBack,
                            final String extra_callback, final String version, final String peerId, final String clientId) {
        // logPlayback, logStart and logEnd each fetch a VideoPlayer on the main thread through a
        // different configProvider lookup (program arguments, channel, or start and end time) and
        // hand it to the bridge.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoPlayer player = configProvider.fetchProgram(SimpleWebActivity.this,
                        arg, arg2, needChannel, needCallBack, extra_callback, version, peerId, clientId);
                getJsCallBack(SimpleWebActivity.this).setCallBackPlayer(player);
            }
        });
    }

    @Override
    public void logStart(final String channelID, final boolean visible, final String flag, final String version,
                         final String peerId, final String clientId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoPlayer player = configProvider.fetchProgramByChannel(SimpleWebActivity.this,
                        channelID, visible, flag, version, peerId, clientId);
                getJsCallBack(SimpleWebActivity.this).setCallBackPlayer(player);
            }
        });

    }

    @Override
    public boolean isReady() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        // True when the system stream volume is zero or below, the same stream setMuted acts on.
        boolean ismute = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) <= 0;
        return ismute;
    }

    @Override
    public void setSource(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Relies on webFragment having been created by onCreatePane before scripts call
                // this.
                getWebFragment(SimpleWebActivity.this).getWebView().loadUrl(url);
            }
        });
    }

    @Override
    public void logEnd(final String startTime, final String endTime, final boolean needChannel,
                       final boolean needCallBack, final String flag,
                       final String version, final String peerId, final String clientId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoPlayer player = configProvider.fetchSecureProgram(SimpleWebActivity.this,
                        startTime, endTime, needChannel, needCallBack, flag, version, peerId, clientId);
                getJsCallBack(SimpleWebActivity.this).setCallBackPlayer(player);
            }
        });

    }

    @Override
    public void close() {
        this.finish();
    }

    @Override
    public int getVolume() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Inverse of setVolume on the 0–10 scale: current 7 of maximum 15 gives 7/15*10 ≈ 4.67,
        // truncated to 4.
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int value = (int) ((current / max) * 10);
        return value;
    }

    @Override
    public HashMap<String, String> getPlayInfo() {
        HashMap<String, String> map = configProvider.getExtraParams();

        return map;
    }

    @Override
    public void setMuted(boolean mute) {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, mute);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!slideSupport) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        // only down and move events starting at the left edge are handled as a swipe
        boolean intercept = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down event within 40 raw pixels of the left edge starts an edge swipe; the
                // flag then holds for the rest of the gesture.
                if (ev.getRawX() < 40) {
                    edgeSwipe = true;
                }else{
                    edgeSwipe = false;
                }
                intercept = edgeSwipe;
                break;
            case MotionEvent.ACTION_MOVE:
                intercept = edgeSwipe;
                break;
            case MotionEvent.ACTION_UP:

                break;
            default:
                break;
        }
        float x = ev.getRawX();
        float y = ev.getRawY();
        if (intercept) {
            // Intercepted down and move events skip the view hierarchy, so the web view does not
            // receive them.
            return this.onTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean isPlaying() {
        // Performs back navigation: goes back in the page history when possible, otherwise closes
        // the activity. The true result is returned before the posted work runs.
        LogUtils.log("SimpleWebActivity", "call goback");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getWebFragment(SimpleWebActivity.this) != null && getWebFragment(SimpleWebActivity.this).getWebView() != null &&
                        getWebFragment(SimpleWebActivity.this).getWebView().canGoBack()) {
                    getWebFragment(SimpleWebActivity.this).getWebView().goBack();
                } else {
                    SimpleWebActivity.this.finish();
                }
            }
        });
        return true;
    }

    @Override
    public void finish() {
        // Every finish, including those from pushActivity and finishAll, plays the slide-out
        // transition.
        super.finish();
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    public boolean isCached(final String callBackName, final String ordersubscriptiodetailurl, final String key,
                            final String ordersubscriptionurl, final String key2) {
        // The detail URL wins when both are given and goes with key through sendReport. Otherwise
        // the subscription URL goes with key2 through sendReportAsync. Either listener returns the
        // reported URL to the named script callback under key.drmurl with code 0. False means
        // neither URL was usable, so no callback follows.
        if (ordersubscriptiodetailurl != null && !ordersubscriptiodetailurl.isEmpty()) {
            configProvider.sendReport(this, new WebEventListener() {
                @Override
                public void onEvent(String drmurl, Bundle arg1) {
                    HashMap<String, String> set = new HashMap<>();
                    set.put("key.drmurl", drmurl);
                    getJsCallBack(SimpleWebActivity.this).asynchronousResponse(callBackName, 0, set);
                }
            }, ordersubscriptiodetailurl, key);
        } else if (ordersubscriptionurl != null && !ordersubscriptionurl.isEmpty()) {
            configProvider.sendReportAsync(this, new WebEventListener() {
                @Override
                public void onEvent(String drmurl, Bundle arg1) {
                    HashMap<String, String> set = new HashMap<>();
                    set.put("key.drmurl", drmurl);
                    getJsCallBack(SimpleWebActivity.this).asynchronousResponse(callBackName, 0, set);
                }
            }, ordersubscriptionurl, key2);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public HashMap<String, String> getStats() {
        return configProvider.getSettings();
    }

    @Override
    public HashMap<String, String> getTrackInfo(final String callBackName) {
        HashMap<String, String> map = configProvider.getParams(this);
        // A status of 0 arms a reload: needReload and pendingReload are set now, and the work runs
        // on the next onResume.
        if (map.get("key.returnstatus").equals("0")) {
            needReload = true;
            pendingReload = new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> map = getPlayInfo();
                    HashMap<String, String> set = new HashMap<>();
                    // Rechecks the status from getPlayInfo when it runs: 0 reloads the page and
                    // reports 0 with an empty message, anything else reports 1 with a failure
                    // message.
                    String statue = map.get("key.returnstatus");
                    String value = "";
                    if (statue != null && statue.equals("0")) {
                        getWebFragment(SimpleWebActivity.this).getWebView().reload();
                        set.put("key.returnstatus", "0");

                    } else {
                        set.put("key.returnstatus", "1");
                        value = "用户登录失败";
                    }
                    set.put("key.returnmessage", value);
                    getJsCallBack(SimpleWebActivity.this).asynchronousResponse(callBackName, 0, set);
                }
            };
        }
        return map;
    }

    @Override
    public HashMap<String, String> getDeviceInfo() {
        HashMap<String, String> set = new HashMap<>();
        String userName = ConfigStore.getConfig(this, "userName");
        String accountid = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String clientid = "";
        // clientid is ANDROID_ID_freeuser_freeuser for a blank or free user, otherwise
        // ANDROID_ID_accountid_token; for example id a1, account 77 and token t give a1_77_t.
        if (StringUtils.isBlank(userName) || userName.equals("freeuser")) {
            clientid = accountid + "_" + "freeuser" + "_" + "freeuser";
        } else {
            String protal = configProvider.getExtraParams().get("key.accountid");
            clientid = accountid + "_" + protal + "_" +
                    ConfigStore.getConfig(this, "token");
        }
        String gwclientid = ConfigStore.getConfig(this, "clientID");
        String regioncode = ConfigStore.getConfig(this, "LocalCode");
        String gwregioncode = ConfigStore.getConfig(this, "ca_area_code");
        String slong = ConfigStore.getConfig(this, "gps.location.longitude");
        String slat = ConfigStore.getConfig(this, "gps.location.latitude");
        set.put("key.clientid", clientid);
        set.put("key.regioncode", regioncode);
        set.put("key.gwclientid", gwclientid);
        set.put("key.gwregioncode", gwregioncode);
        // Latitude comes first, then longitude, joined by an underscore.
        set.put("key.location", slat + "_" + slong);
        return set;
    }

    @Override
    public HashMap<String, String> getNetInfo() {
        return configProvider.getDefaults();
    }

    private ToolbarHelper helper;
    private View decorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ToolbarHelper(this);
        helper.setBackNavigation();
        // The title comes from configProvider, so that field must be non-null before onCreate
        // runs.
        helper.setTitleRes(configProvider.getVersionCode());
        boolean hastitle = getIntent().getBooleanExtra("hastitle", true);
        if (!hastitle) {
            View view = findViewById(R.id.toolbar);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        // Pushing here can finish the oldest tracked web activity.
        pushActivity(this);
        slideSupport = getIntent().getBooleanExtra("slidesupport", false);
        bindCallBackHelper();
        decorView = getWindow().getDecorView();
        // A colour of 0 makes the window background fully transparent.
        decorView.setBackgroundColor(0);
    }

    public ToolbarHelper getHelper() {
        return helper;
    }

    public final void bindCallBackHelper() {
        // Binding happens only when a bridge exists and a bridge name is set, matching the
        // fragment's registration check.
        if (jsCallBack != null && webViewName != null) {
            jsCallBack.setCallBackHelper(this);
        }
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_singlepane_with_toolbar;
    }

    public static WebViewFragment getWebFragment(SimpleWebActivity activity) {
        return activity.webFragment;
    }

    public static INormalJSCallBack getJsCallBack(SimpleWebActivity activity) {
        return activity.jsCallBack;
    }

    @Override
    public Fragment onCreatePane() {
        webFragment = new SimpleWebFragment();
        return webFragment;
    }

    @Override
    public void onDestroy() {
        // Clears the window's view tree before leaving the tracked stack.
        View decor = getWindow().getDecorView();
        if (decor instanceof ViewGroup) {
            ((ViewGroup) decor).removeAllViews();
        }
        removeActivity(this);
        super.onDestroy();
    }

    private Runnable pendingReload;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after one run. pendingReload stays stored but only runs again after
        // getTrackInfo re-arms it. Posting to the WebView defers the work to its message queue.
        if (needReload) {
            if (pendingReload != null) {
                webFragment.getWebView().post(pendingReload);
            }
            needReload = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideSupport) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves the whole window with the finger while an edge swipe is in progress, and
                // keeps it at 0 otherwise.
                if (edgeSwipe) {
                    decorView.setX(event.getX());
                } else {
                    decorView.setX(0);
                }
                break;
            case MotionEvent.ACTION_UP:

                if (edgeSwipe) {
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    // Closes when released past 30% of the display width, e.g. beyond 324 px on a
                    // 1080 px display; otherwise the window snaps back.
                    if (event.getRawX() > width * 0.3f) {
                        finish();
                    } else {
                        decorView.setX(0);
                    }
                }
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
