/*
 * Drives a settings screen: it binds rows for mobile-network downloads, voice language, update
 * checks, friend-circle access, cache clearing, privacy policy and third-party bindings, and shows
 * stored preferences in them. Friend-access data goes out through UserServiceDelegate as JSON and
 * comes back through dataListener, which posts handler message 4661 so onMessage can set the
 * label. Update checks go through DataManager with this activity as the EventSink, so the parsed
 * result arrives in forward. dataListener is added in onStart and removed in onStop, and toggling
 * the download switch attaches a self-removing task-list listener to DownloadTaskManager.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanUpdateInfo;
import com.torsazo.sanping.account.ThirdAccountBindingsActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.cache.FileUtils2;
import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.config2.PortalConfig;
import app.download.model.DownloadTaskInfo;
import app.download2.DownloadTaskManager;
import app.download2.TaskListListener;
import app.home.AppManager;
import app.home.StatusBarActivity;
import app.log.LogWrapper;
import app.main.BaseApplication;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.player.config2.AccountInfo;
import app.portal.parse.UpdateInfoResponse;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.ui.dialog.AccessSettingDialog;
import app.ui.dialog.UpdateDialogFragment;
import app.ui.dialog.VoiceLanguageDialog;
import app.ui.util.AppUtils;
import app.toast.ToastUtil;
import app.user.binding.CardListener;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.util.Prefs;
import app.start.AppConfig;
import user.session.FriendSettings;
import user.session.UserServiceDelegate;
import user.session.UserSession;
import h.y.d.b.di.ModuleMarker;
import app.device.AppKeySource;
import app.sync.listener.AdvListener;
import app.report.util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MySysConfigActivity extends StatusBarActivity implements ModuleMarker, EventSink {

    public ImageView mobileDownloadSwitch;
    public TextView voiceText;
    public TextView cacheSizeText;
    public TextView friendAccessText;

    public CustomAlertDialog clearCacheDialog;
    public CustomAlertDialog restartDialog;

    public BeanUpdateInfo updateInfo;

    public String voiceLanguage;

    /**
     * Static, so the value that refreshSettings reads survives across instances;
     * downloadSettingListener reads it when the task list is notified.
     */
    public static boolean mobileDownloadEnabled;
    public static String channelName;
    /**
     * Static like mobileDownloadEnabled; refreshSettings rewrites it, and a pull-family value
     * outside 0 to 2 keeps whatever text an earlier call left, falling back to the hint text only
     * when it is still empty.
     */
    public static String pullFamilyText;

    public CollectionManager pageTracker;

    /**
     * Reacts only to event 983042 and dispatches on the payload's dataType. A getAccessPermission
     * reply forwards the cached FriendSettings value to onMessage as message 4661. An
     * updateAccessPermission reply shows a toast and queries the permission again, so the label
     * picks up the new setting.
     */
    public final AdvListener dataListener = (sender, what, payload, cookie) -> {
        String dataType = payload.getString("dataType");
        if (what == 983042) {
            if ("getAccessPermission".equals(dataType)) {
                Message msg = new Message();
                msg.what = 4661;
                msg.obj = FriendSettings.getInstance().getFriendAccess();
                handler.sendMessage(msg);
            } else if ("updateAccessPermission".equals(dataType)) {
                ToastUtil.showToastLong("更新好友圈权限成功");
                queryAccessPermission();
            }
        }
    };

    public final View.OnClickListener friendAuthClickListener = view -> showFriendAuthDialog();
    /**
     * Maps the stored access values "0", "1" and "2" to display labels and is filled on each
     * showFriendAuthDialog call, so an access value with no matching key gives the dialog a null
     * label.
     */
    public final HashMap<String, String> accessLabels = new HashMap<>();

    /**
     * Runs once per toggle: toggleMobileDownload adds it and then asks DownloadTaskManager to
     * notify, and it removes itself at the end. With mobile downloads enabled it re-enqueues each
     * paused task whose speed flag is "1". With them disabled and no Wi-Fi it resets every paused
     * task by id. Disabled while on Wi-Fi leaves the tasks untouched.
     */
    public final TaskListListener downloadSettingListener = new TaskListListener() {
        @Override
        public void onTaskListChanged(ArrayList<DownloadTaskInfo> downloading, ArrayList<DownloadTaskInfo> waiting,
                                      ArrayList<DownloadTaskInfo> paused, ArrayList<DownloadTaskInfo> finished) {
            if (mobileDownloadEnabled) {
                Logger2.tag("devMobileDl").log("开启按钮允许3G/4G缓存视频按钮，开始下载", new Object[0]);
                if (paused != null && paused.size() > 0) {
                    for (int i = 0; i < paused.size(); i++) {
                        DownloadTaskInfo info = paused.get(i);
                        if ("1".equals(info.getSpeedEnabled())) {
                            DownloadTaskManager.getInstance().enqueueTask(info);
                        }
                    }
                }
            } else if (!AppState.isWifiConnected()) {
                Logger2.tag("devMobileDl").log("wifi未连接，关闭按钮不允许3G/4G缓存视频按钮，暂停下载", new Object[0]);
                if (paused != null && paused.size() > 0) {
                    for (DownloadTaskInfo info : paused) {
                        DownloadTaskManager.getInstance().resetTask(info.getTaskId());
                    }
                }
            }
            // one-shot listener: detach after handling the current task list
            DownloadTaskManager.getInstance().removeTaskListListener(downloadSettingListener);
        }
    };

    /**
     * Looks up the label for the current access value and opens a picker; the chosen string is
     * passed straight to postAccessSetting.
     */
    public void showFriendAuthDialog() {
        Logger2.tag("SysConfigFragment").d("onTvFriendAuthChanged");
        accessLabels.put("0", getText(StringResources.sysconf_accessSetting_all).toString());
        accessLabels.put("1", getText(StringResources.sysconf_accessSetting_follow).toString());
        accessLabels.put("2", getText(StringResources.sysconf_accessSetting_self).toString());
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        String accessSetting = FriendSettings.getInstance().getFriendAccess();
        String accessLabel = accessLabels.get(accessSetting);
        AccessSettingDialog accessSettingDialog = new AccessSettingDialog(MySysConfigActivity.this,
                R.style.SysDialog, accessLabel, selectStr -> postAccessSetting(selectStr));
        accessSettingDialog.show();
    }

    /**
     * Sends the client version code, device model and serial number to the update service. A
     * failure while filling the JSON is only logged, so the request still goes out with whatever
     * fields were already put. PlayerConfig.mode 0 selects the SOAP request and any other value
     * the HTTP one; both retry three times and report back through forward on this activity.
     */
    public void checkSystemUpdate() {
        Logger2.tag("SysConfigFragment").d("onTvSystemUpdateClick");
        JSONObject data = new JSONObject();
        try {
            data.put("versionCode", DeviceUtils2.getVersionCode(this));
            data.put("mode", DeviceUtils2.getModel());
            data.put("serialNumber", AppKeySource.getSerialNumber(this));
        } catch (Exception e) {
            LogWrapper.error("DeaultPLSystem getUpdateInfo:" + e.getMessage());
        }
        Payload payload;
        if (PlayerConfig.mode == 0) {
            PortalSoapRequest request = new PortalSoapRequest(this, "getUpdateInfo", data, true);
            request.retryCount = 3;
            payload = request;
        } else {
            PortalHttpRequest request = new PortalHttpRequest(MySysConfigActivity.this, UpdateInfoResponse.updateInfoUrl,
                    data, true);
            request.retryCount = 3;
            payload = request;
        }
        DataManager.getInstance().requestData(UpdateInfoResponse.class, payload, MySysConfigActivity.this);
    }

    public void showVoiceDialog() {
        Logger2.tag("SysConfigFragment").d("onTvVoiceChanged");
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        VoiceLanguageDialog voiceLanguageDialog = new VoiceLanguageDialog(MySysConfigActivity.this,
                R.style.SysDialog, voiceLanguage, selectStr -> voiceText.setText(selectStr));
        voiceLanguageDialog.show();
    }

    public final void registerDataListener() {
        UserServiceDelegate.getInstance().addListener(dataListener);
    }

    public final void unregisterDataListener() {
        UserServiceDelegate.getInstance().removeListener(dataListener);
    }

    /**
     * Creates the confirmation dialog on first use and reuses it afterwards; confirming dismisses
     * it before clearing.
     */
    public final void showClearCacheDialog() {
        if (null == clearCacheDialog) {
            clearCacheDialog = new CustomAlertDialog(this, R.style.MyDialog,
                    "确定要清除缓存吗？");
            clearCacheDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                @Override
                public void onConfirm() {
                    clearCacheDialog.dismiss();
                    clearCache();
                }

                @Override
                public void onCancel2() {
                    clearCacheDialog.dismiss();
                }
            });
        }
        clearCacheDialog.show();
    }

    /**
     * Posts message 4660 instead of measuring again, so onMessage sets the size label to a fixed
     * zero text.
     */
    public void clearCache() {
        Logger2.tag("SysConfigFragment").d("cleanCache");
        FileUtils2.cleanInternalCache(this);
        FileUtils2.cleanExternalCache(this);
        handler.sendEmptyMessage(4660);
        ToastUtil.showContextLongToast(this, "清除缓存成功！");
    }

    /**
     * Adds the internal and external cache folder sizes before formatting; for example, 1,500
     * bytes plus 2,500 bytes are formatted as a single 4,000-byte total.
     */
    public String getCacheSize() {
        long cacheSize = FileUtils2.getFolderSize(this.getCacheDir());
        return FileUtils2.formatSize(cacheSize + FileUtils2.getFolderSize(this.getExternalCacheDir()));
    }

    /**
     * Shows the update info that forward stored, so it may only run after forward has set
     * updateInfo.
     */
    public final void showUpdateDialog() {
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        dialog.setUpdateInfo(updateInfo);
        dialog.show(getSupportFragmentManager(), "update");
    }

    /**
     * Sends the user name, server address and chosen setting (under "oprate") to the user service;
     * the success reply comes back through dataListener as updateAccessPermission.
     */
    public final void postAccessSetting(String setting) {
        JSONObject data = new JSONObject();
        try {
            data.put("puser", UserSession.getInstance().getUserName());
            data.put("pserverAddress", PortalConfig.serverUrl);
            data.put("oprate", setting);
            UserServiceDelegate.getInstance().updateLocation(data.toString());
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }

    /**
     * Asks the user service for the current access setting; the reply reaches dataListener as
     * getAccessPermission, which then updates the label through message 4661.
     */
    public final void queryAccessPermission() {
        JSONObject data = new JSONObject();
        try {
            data.put("puser", UserSession.getInstance().getUserName());
            data.put("pserverAddress", PortalConfig.serverUrl);
            UserServiceDelegate.getInstance().updateAccountId(data.toString());
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }

    /**
     * initViews must run after setContentView because it looks up the layout's views; onBarsReset
     * then starts the first access query.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.sysconfig);
        initViews();
        onBarsReset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends message 4099 to the handler that HandlerManager keeps under key -2, but only if
        // one is registered.
        final Handler handler = HandlerManager.getInstance().getHandler(-2);
        if (handler != null) {
            handler.sendEmptyMessage(4099);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker = CollectionManager.getInstance();
        pageTracker.sendAppPage("0706", getResources().getString(StringResources.page_system_setting),
                DateFormatter.format2(System.currentTimeMillis()));
    }

    @Override
    public void onStart() {
        super.onStart();
        registerDataListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterDataListener();
    }

    @Override
    public void onBarsReset() {
        queryAccessPermission();
    }

    /**
     * Wires every row to its action, then posts message 4661 with the cached access value so the
     * label shows something before the server replies. refreshSettings writes to
     * mobileDownloadSwitch and voiceText, so both must be looked up before it is called.
     */
    public void initViews() {
        mobileDownloadSwitch = (ImageView) findViewById(ViewIds.iv_allowMobileDl);
        mobileDownloadSwitch.setOnClickListener((v) -> {
            toggleMobileDownload();
        });

        voiceText = (TextView) findViewById(ViewIds.tv_Voice);
        voiceText.setOnClickListener(view -> showVoiceDialog());
        ((RelativeLayout) findViewById(ViewIds.RelativeLayout_Voice)).setOnClickListener(view -> showVoiceDialog());
        ((RelativeLayout) findViewById(ViewIds.rl_update)).setOnClickListener(view -> checkSystemUpdate());
        friendAccessText = (TextView) findViewById(ViewIds.tv_friend_access);
        friendAccessText.setOnClickListener(friendAuthClickListener);
        Message msg = new Message();
        msg.what = 4661;
        msg.obj = FriendSettings.getInstance().getFriendAccess();
        handler.sendMessage(msg);
        ((RelativeLayout) findViewById(ViewIds.rl_friend)).setOnClickListener(friendAuthClickListener);
        ImageView backImg = (ImageView) findViewById(ViewIds.iv_mysysconfig_back);
        backImg.setOnClickListener(view -> finish());
        refreshSettings();
        // Confirming finishes this screen, exits through AppManager and then ends the process with
        // System.exit(0).
        restartDialog = new CustomAlertDialog(MySysConfigActivity.this, R.style.MyDialog, "修改需要重启应用生效，是否立即重启？");
        restartDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
            @Override
            public void onConfirm() {
                MySysConfigActivity.this.finish();
                AppManager.getInstance().exitApp();
                System.exit(0);
            }

            @Override
            public void onCancel2() {
                restartDialog.cancel();
            }
        });
        cacheSizeText = (TextView) findViewById(ViewIds.tv_cleancache);
        cacheSizeText.setText(getCacheSize());
        ((RelativeLayout) findViewById(ViewIds.RelativeLayout_Cleancache)).setOnClickListener(view -> showClearCacheDialog());

        findViewById(ViewIds.privacy_policy).setOnClickListener(v ->
                AppUtils.openWebView(MySysConfigActivity.this, urlProvider.getFirst()));

        View bindingsView = findViewById(ViewIds.third_party_bindings);
        // When third-party accounts are not supported, the bindings row is hidden, but it still
        // gets its click listener.
        if (!thirdAccountSupport.isSupported()) {
            bindingsView.setVisibility(View.GONE);
        }
        bindingsView.setOnClickListener(v -> startActivity(new Intent(this, ThirdAccountBindingsActivity.class)));
    }

    public AccountInfo urlProvider;
    public CardListener thirdAccountSupport;

    /**
     * Reads stored settings into the static fields and the UI. The skin name defaults to "coke"
     * when empty. The pull-family int picks one of three texts for 0, 1 or 2. The download icon
     * follows mobileDownloadEnabled. An empty voice setting falls back to the local voice string.
     */
    public final void refreshSettings() {
        Prefs.getBoolean(AppConfig.KEY_AUTO_SKIP);
        Prefs.getBoolean(AppConfig.KEY_ALLOW_234G, false);
        mobileDownloadEnabled = Prefs.getBoolean("mobile_download", false);
        Prefs.getString(AppConfig.KEY_LOCAL_NAME);
        Prefs.getBoolean(AppConfig.KEY_SYNC_CLOUD, true);
        channelName = Prefs.getString(AppConfig.KEY_SKIN);
        if (TextUtils.isEmpty(channelName)) {
            channelName = "coke";
        }
        Prefs.getBoolean(AppConfig.KEY_PUSH_FAMILY);
        int pullFamily = Prefs.getInt(AppConfig.KEY_PULL_FAMILY);
        switch (pullFamily) {
            case 0:
                pullFamilyText = getResources().getString(StringResources.sysconf_pullfamily_accept);
                break;
            case 1:
                pullFamilyText = getResources().getString(StringResources.sysconf_pullfamily_hint);
                break;
            case 2:
                pullFamilyText = getResources().getString(StringResources.sysconf_pullfamily_ignore);
                break;
        }
        if (TextUtils.isEmpty(pullFamilyText)) {
            pullFamilyText = getResources().getString(StringResources.sysconf_pullfamily_hint);
        }
        if (mobileDownloadEnabled) {
            mobileDownloadSwitch.setImageDrawable(getResources().getDrawable(DrawableIds.player_open_largewindow));
        } else {
            mobileDownloadSwitch.setImageDrawable(getResources().getDrawable(DrawableIds.player_close_largewindow));
        }

        voiceLanguage = Prefs.getString("voice.language");
        if (TextUtils.isEmpty(voiceLanguage)) {
            voiceLanguage = getResources().getString(StringResources.sysconf_locVoice);
        }
        voiceText.setText(voiceLanguage);
    }

    /**
     * Writes the preference first and lets refreshSettings read it back, so mobileDownloadEnabled
     * and the icon flip before the listener runs. For example, false becomes true, and the notify
     * then re-enqueues paused tasks whose speed flag is "1". Notifying before refreshSettings
     * would make the listener act on the old value.
     */
    public void toggleMobileDownload() {
        Prefs.putBoolean("mobile_download", !mobileDownloadEnabled);
        refreshSettings();
        DownloadTaskManager.getInstance().addTaskListListener(downloadSettingListener);
        DownloadTaskManager.getInstance().notifyTaskListListeners();
    }

    /**
     * Handles the two codes this class posts: 4660 after cache clearing and 4661 carrying a
     * friend-access value. For 4661, "1" maps to the follow label, "2" to the self label, and
     * anything else, null included, to the all label. Any 4661 messages still queued are then
     * removed.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // cache has been cleared
            case 4660:
                cacheSizeText.setText("0.0Byte");
                break;
            // friend circle access setting is available
            case 4661:
                String friendAccess = (String) msg.obj;
                if ("1".equals(friendAccess)) {
                    friendAccessText.setText(getText(StringResources.sysconf_accessSetting_follow));
                } else if ("2".equals(friendAccess)) {
                    friendAccessText.setText(getText(StringResources.sysconf_accessSetting_self));
                } else {
                    friendAccessText.setText(getText(StringResources.sysconf_accessSetting_all));
                }
                handler.removeMessages(4661);
                break;
            default:
                break;

        }
    }

    @Override
    public void report(Class<?> type, int whatError, String error, String message, String... values) {
    }

    /**
     * Handles only UpdateInfoResponse results, and a null result does nothing. Both version codes
     * are parsed as decimal ints, so they must be plain numbers. With server 120 and client 118
     * the update dialog opens; an equal or higher client code shows the up-to-date toast.
     */
    @Override
    public void forward(Class<?> type, RequestHandler requestHandler, String... params) {
        DataManager mDataManager = DataManager.getInstance();
        if (UpdateInfoResponse.class.getName().equals(type.getName())) {
            updateInfo = (BeanUpdateInfo) mDataManager.getData(type, params);
            if (updateInfo != null) {
                int serverCode = Integer.parseInt(updateInfo.getVersionCode());
                int clientCode = Integer.parseInt(DeviceUtils2.getVersionCode(this));
                if (clientCode < serverCode) {
                    showUpdateDialog();
                } else {
                    ToastUtil.showIconToast(getResources().getString(StringResources.sysconf_update_latest));
                }
            }
        }
    }

    @Override
    public void reportAlt(Class<?> type, int whatError, String prefix, String message, String... params) {}

}
