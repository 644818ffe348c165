/*
 * Carries out the page-facing operations of the web view, each mapped onto the injected
 * ConfigProvider, the system AudioManager, the WebView or the Activity. Work that touches views,
 * the activity or a player is posted with runOnUiThread; the rest runs on the calling thread.
 * Players built by the provider are handed to jsCallBack.setCallBackPlayer, and asynchronous
 * results go back through jsCallBack.asynchronousResponse under the callback name the caller
 * supplied. getTrackInfo can arm a deferred reload that the owning fragment runs on its next
 * resume through runPendingReload.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebView;

import com.torsazo.omc.common.jscallback.JSCallBack;

import app.collection.ConfigStore;
import app.collection.StringUtils;
import app.player.config2.ConfigProvider;
import app.ui.util.ToastHelper;

import h.y.d.b.web.AudioPlayer;
import h.y.d.b.web.VideoPlayer;
import h.y.d.b.web.WebEventListener;

import java.util.HashMap;

public class JsCallHandler implements AudioPlayer{
    public Activity activity;
    public WebView webView;
    public final ToastHelper helper;
    public ConfigProvider sdk;
    public JSCallBack jsCallBack;

    public JsCallHandler(Activity activity, WebView webView, ConfigProvider sdk, JSCallBack jsCallBack) {
        this.activity = activity;
        this.webView = webView;
        this.sdk = sdk;
        this.jsCallBack = jsCallBack;
        helper = new ToastHelper(activity);
    }

    /**
     * Created lazily by initAudioManager, which every audio method calls before using it.
     */
    public AudioManager audioManager;

    public final void initAudioManager() {
        if (audioManager == null) audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }


    /**
     * Shows the given url as toast text on the UI thread.
     */
    @Override
    public void play(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                helper.showText(url);
            }
        });

    }

    @Override
    public void logEvent(String pi, String origin, String category, String action){
        // The arguments are reordered for the provider: origin, category, then pi, then action.
        sdk.saveConfig(activity, origin, category, pi, action);
    }

    @Override
    public void logPlayback(final String url, final String display, final boolean autoStart, final boolean local, final String epgCode,
                             final String channelName, final String channelCode, final String programName){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The provider builds a player from the program fields; registering it with
                // jsCallBack is done on the UI thread as well.
                VideoPlayer player = sdk.fetchProgram(activity, url, display, autoStart, local,
                        epgCode, channelName, channelCode, programName);
                jsCallBack.setCallBackPlayer(player);
            }
        });
    }

    @Override
    public void logStart(final String code, final boolean sys, final String name, final String logo, final String time, final String date){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoPlayer player = sdk.fetchProgramByChannel(activity, code, sys, name, logo, time, date);
                jsCallBack.setCallBackPlayer(player);
            }
        });
    }

    @Override
    public void setMuted(boolean mute) {
        initAudioManager();
        // Acts on the system sound stream, not the music stream used by the volume methods.
        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, mute);
    }

    @Override
    public boolean isCached(final String callbackName, final String userToken, final String epgCode, final String categoryId, final String title) {
        if (userToken != null && !userToken.isEmpty()) {
            sdk.sendReport(activity, new WebEventListener() {
                @Override
                public void onEvent(String drmUrl, Bundle extra) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("key.drmurl", drmUrl);
                    jsCallBack.asynchronousResponse(callbackName, 0, params);
                }
            }, userToken, epgCode);
        }else {
            if (categoryId == null || categoryId.isEmpty()) return false;
            sdk.sendReportAsync(activity, new WebEventListener() {
                @Override
                public void onEvent(String drmUrl, Bundle extra) {
                    HashMap<String,String> params = new HashMap<String,String>();
                    params.put("key.drmurl", drmUrl);
                    jsCallBack.asynchronousResponse(callbackName, 0, params);
                }
            }, categoryId, title);
        }
        return true;
    }

    /**
     * Set by getTrackInfo and consumed at most once by runPendingReload.
     */
    public Runnable pendingReload;

    @Override
    public HashMap<String, String> getTrackInfo(final String callbackName) {
        HashMap<String, String> result = sdk.getParams(activity);
        if (result.get("key.returnstatus").equals("0")){
            // run on the next resume: reload the page if the login succeeded and report the outcome to JS
            pendingReload = new Runnable() {
                @Override
                public void run() {
                    // The login status is read again when the runnable runs, not when it was
                    // armed: "0" reloads the page and reports status 0 with an empty message,
                    // while any other or missing status reports "1" with a login-failure message.
                    // The response code is 0 in both cases, so callers must read the status key.
                    HashMap<String, String> params = getPlayInfo();
                    HashMap<String,String> result = new HashMap<String,String>();
                    String status = params.get("key.returnstatus");
                    if (status !=null && status.equals("0")) {
                        webView.reload();
                        result.put("key.returnstatus", "0");
                        result.put("key.returnmessage", "");
                    }else {
                        result.put("key.returnstatus", "1");
                        result.put("key.returnmessage", "用户登录失败");
                    }
                    jsCallBack.asynchronousResponse(callbackName, 0, result);
                }
            };
        }
        return result;
    }

    /**
     * Called from the fragment's onResume; posting to the WebView queue runs the reload after the
     * current frame, and clearing the field keeps each armed reload to a single run.
     */
    public void runPendingReload() {
        if (pendingReload != null) {
            webView.post(pendingReload);
            pendingReload = null;
        }
    }

    @Override
    public void logEnd(final String r, final String name, final boolean sys, final boolean type, final String epgName, final String logo, final String epgCode, final String channelCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as logPlayback, using the provider's secure-program lookup.
                VideoPlayer player = sdk.fetchSecureProgram(activity, r, name, sys, type, epgName, logo, epgCode, channelCode);
                jsCallBack.setCallBackPlayer(player);
            }
        });
    }

    @Override
    public HashMap<String, String> getStats() {
        return sdk.getSettings();
    }

    @Override
    public boolean isPlaying() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onBackPressed();
            }
        });
        return true;
    }

    @Override
    public HashMap<String, String> getDeviceInfo() {
        HashMap<String,String> result = new HashMap<String,String>();
        String userName = ConfigStore.getConfig(activity, "userName");
        String clientId = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!StringUtils.isBlank(userName) && !userName.equals("freeuser")) {
            HashMap<String, String> params = sdk.getExtraParams();
            clientId += "_" + params.get("key.accountid");
            clientId += "_" + ConfigStore.getConfig(activity, "token");

        } else clientId += "_freeuser_freeuser";
        String regionCode = ConfigStore.getConfig(activity, "LocalCode");
        String gwClientId = ConfigStore.getConfig(activity, "clientID");
        String gwRegionCode = ConfigStore.getConfig(activity, "ca_area_code");
        String latitude = ConfigStore.getConfig(activity, "gps.location.latitude");
        String longitude = ConfigStore.getConfig(activity, "gps.location.longitude");
        result.put("key.clientid", clientId);
        result.put("key.regioncode",regionCode);
        result.put("key.gwclientid", gwClientId);
        result.put("key.gwregioncode", gwRegionCode);
        // Latitude and longitude are joined with an underscore; if the store returns null for
        // either, Java concatenation puts the text "null" in its place.
        result.put("key.location", latitude + "_" + longitude);

        return result;
    }

    @Override
    public void setSource(final String url) {
        // Returns quietly when there is no WebView to load into.
        if (webView == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });

    }

    @Override
    public void close() {
        activity.finish();
    }

    @Override
    public HashMap<String, String> getPlayInfo() {
        return sdk.getExtraParams();
    }

    @Override
    public boolean isReady() {
        initAudioManager();
        return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) <= 0;
    }

    @Override
    public int getVolume() {
        initAudioManager();
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return (int)(current / (float) maxVolume * 10.f);
    }

    @Override
    public void setVolume(int target) {
        initAudioManager();
        float max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(max / 10.f * target), 0);
    }

    @Override
    public HashMap<String, String> getNetInfo() { return sdk.getDefaults(); }
}
