/*
 * Drives a remote-control screen whose pull button either asks the playing device for status,
 * sends a user to login, or shares a pull request with a set-top box. When no usable device is
 * selected, a worker thread broadcasts a search packet and routes replies to messageHandler
 * through the shared CommandManager.handler. The handler toggles the loading dialog, reports
 * failures, and after the first match acknowledgement picks a device and sends it a request
 * through ShareScreenDialog. Pull data comes from the static DlnaPullConfig.pullParams, pushed
 * either unchanged or with an offset time derived from the selected device.
 */
package com.torsazo.sanping.remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;

import app.main.StringResources;
import app.main.ViewIds;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.ShareScreenDialog;
import app.dlna.filter.DeviceFilter;
import app.dlna.util.DlnaPullConfig;
import app.dlna.registry.DeviceRegistry;
import app.dlna.registry.RemoteRequest;
import app.portal.util2.ServiceMessageUtil;
import app.portal.util2.TimeUtil;
import app.command.CommandManager;
import app.command.DeviceSet;
import app.command.impl.SearchTask;
import app.core.base.command.type.PacketTypes;
import app.log.DebugLog;
import app.bytes.AddressUtil;
import app.device.DeviceController;
import app.device.DeviceInfo2;
import app.device.DeviceManager;
import app.playback.portal.PortalRequestHandler;
import user.session.UserSession;
import app.toast.ToastUtil;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.lib.common.text.StringUtil;
import app.collection.CollectionManager;
import app.collection.DateFormatter;

import java.util.Iterator;
import java.util.List;

import org.cybergarage.upnp.Device;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteActivity extends RemoteBaseActivity {
    /**
     * Installed as CommandManager.handler when a search starts, so search replies land here.
     * onDestroy detaches it.
     */
    public Handler messageHandler;
    public LoadingDialog loadingDialog;
    public ImageButton pullButton;
    /**
     * Reset on each pull click so that only the first match acknowledgement after that click
     * connects.
     */
    public boolean matching;
    public boolean offsetSent;
    /**
     * Stays null unless statistics are enabled when the screen resumes.
     */
    public CollectionManager statsTracker;

    public RemoteActivity() {
        // A Handler built without a Looper binds to the constructing thread's looper, so
        // handleMessage runs there and may touch the dialog and toasts.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                // Later copies of this message are ignored until the next click clears matching,
                // which prevents a second connectToStb call.
                case 9371665:
                    if (!matching) {
                        matching = true;
                        DebugLog.logVerboseTagged("test", "MSG_COMMAND_MATCH_ACK");
                        dismissLoading();
                        offsetSent = true;
                        connectToStb();
                    }
                    break;
                case 9371760:
                    dismissLoading();
                    break;
                case 9371763:
                    dismissLoading();
                    ToastUtil.showMessage(getResources().getString(StringResources.pull_fail));
                    break;
                case 9371762:
                    dismissLoading();
                    ToastUtil.showMessage(getResources().getString(StringResources.no_program_share));
                    break;
                // Every copy closes the dialog, but the notice appears only when arg1 carries that
                // one value.
                case 983045:
                    dismissLoading();
                    if (msg.arg1 == 12517377) {
                        ToastUtil.showNotice(getResources().getString(StringResources.ott_not_support));
                    }
                    break;
                default:
                    break;
                // Posted by the pull button right after the search broadcast starts.
                case 9371664:
                    showLoading();
                    break;
                case 9991764:
                    dismissLoading();
                    // The timeout notice is shown only when clearDevices reports true.
                    if (DeviceSet.getInstance().clearDevices()) {
                        ToastUtil.showNotice(getResources().getString(StringResources.share_timeout));
                    }
                    break;
                case 9371764:
                    dismissLoading();
                    // Repeated searches can queue several of this delayed message, and removing
                    // the rest ends the wait once.
                    messageHandler.removeMessages(9371764);
                    DebugLog.logVerboseTagged("pengfeiSTB", "MSG_COMMAND_MATCH_OVER_TIME\uff01");
                    break;
                }
            }
        };
    }

    /**
     * The dialog is created lazily in showLoading, so it may still be null here.
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The network dispatch runs off the calling thread. The message posted 5000 ms later closes
     * the loading dialog if no match has done so.
     */
    public void sendSearchBroadcast() {
        new Thread(new Runnable() {
            // An instance initializer of the anonymous Runnable, so it runs on the calling thread
            // when the Runnable is built, before the thread starts.
            public SearchTask searchTask = new SearchTask(
                    context, AddressUtil
                            .resolve(PacketTypes.SEARCH));

            @Override
            public void run() {
                searchTask.type = 1;
                searchTask.dstIp =
                        PacketTypes.broadcastAddress;
                searchTask.dstPort = PacketTypes.DEFAULT_PORT;
                CommandManager.handler = messageHandler;
                CommandManager.dispatch(searchTask);
                messageHandler.sendEmptyMessageDelayed(9371764, 5000L);// 发送消息，标示5秒后结束搜索

            }
        }).start();
    }

    /**
     * Checks run in a fixed order: playback in progress, the literal guest name, a non-empty
     * service message, reuse of a selected device, and finally a fresh search.
     */
    public final void initPullButton() {
        pullButton = (ImageButton) findViewById(ViewIds.pull);
        pullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                matching = false;
                if (messageHandler != null) {
                    if (PlayerConfig.playing) {
                        DeviceController.getInstance().requestStatus();
                    } else if (StringUtil.isEqual(UserSession.getInstance().getUserName(), "freeuser")) {
                        Intent intent = new Intent(RemoteActivity.this, MyLoginActivity.class);
                        startActivity(intent);
                    } else {
                        String message = ServiceMessageUtil.getServiceMessage(RemoteActivity.this, "3");
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        } else {
                            // A selected device is reused only while the search flag is set.
                            // Otherwise, or with no selection, control falls through to a new
                            // search.
                            if (DlnaPullConfig.searchRunning) {
                                Device d = DeviceRegistry.getInstance().getSelectedDevice();
                                RemoteRequest request = new RemoteRequest();
                                if (d != null) {
                                    // A pullSource of "0" pushes the stored parameters as they
                                    // are. Any other value first adds an offset time.
                                    if ("0".equals(DlnaPullConfig.pullSource)) {
                                        sendConfig(d, request);
                                    } else {
                                        sendOffsetTime(d, request);
                                    }
                                    return;
                                }
                            }
                            // Clearing before the broadcast leaves the device list holding only
                            // devices that answer this search.
                            DeviceManager.getInstance().clearDevices();
                            sendSearchBroadcast();
                            ShareScreenDialog.mode = 1;
                            messageHandler.sendEmptyMessage(9371664);
                        }
                    }
                }
            }
        });
    }

    public void connectToStb() {
        // An empty or null list means nothing answered, so no request is sent.
        List<DeviceInfo2> devices = DeviceManager.getInstance().getDevices();
        if (devices == null || devices.size() <= 0) {
            return;
        }
        Iterator<DeviceInfo2> deviceIt = devices.iterator();
        boolean include = false;
        while (deviceIt.hasNext()) {
            if (Prefs.getString3("stb_ip").equals(deviceIt.next().getDeviceId())) {
                include = true;
                break;
            }
        }
        // The saved id is kept only if some discovered device has it. For example, with saved id X
        // and devices [A, B], stb_ip becomes A.
        if (!include) {
            Prefs.putString("stb_ip", devices.get(0).getDeviceId());
        }
        DebugLog.logVerboseTagged("pengfeiSTB", ">>>ip: " + Prefs.getString3("stb_ip"));
        // matchHandler comes from the base class and receives the reply to this request.
        ShareScreenDialog.sendRequest(context, matchHandler, 1, Prefs.getString3("stb_ip"));
    }

    /**
     * One dialog is created per activity and reused on later shows.
     */
    public final void showLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(context, StringResources.loading_matching);
        }
        this.loadingDialog.show();
    }

    /**
     * Both arguments are ignored. The stored pull parameters are pushed with 0 and pullEnabled is
     * set, and when pullParams is null nothing happens.
     */
    public final void sendConfig(Device selectedDevice, DeviceFilter filter) {
        JSONObject pullData = DlnaPullConfig.pullParams;
        if (pullData != null) {
            PortalRequestHandler.getInstance(CommandManager.context).handleOpenPush(pullData, 0);
            DlnaPullConfig.pullEnabled = true;
        }
    }

    /**
     * synchronized covers only starting the thread. The JSON work and push run concurrently on the
     * new thread.
     */
    public final synchronized void sendOffsetTime(final Device selectedDevice, final DeviceFilter filter) {
        new Thread() {
            @Override
            public void run() {
                JSONObject jSONObject;
                // The offset comes from the selected device's icon URL as read through the filter,
                // parsed by TimeUtil.
                int offsetTime = TimeUtil.parseDuration(filter.getIconUrl(selectedDevice));
                JSONObject pullData = DlnaPullConfig.pullParams;
                if (pullData != null) {
                    jSONObject = new JSONObject();
                    JSONObject newJson = new JSONObject();
                    try {
                        // optJSONObject returns the stored object rather than a copy, so the put
                        // below also writes offset_time into DlnaPullConfig.pullParams.
                        newJson = pullData.optJSONObject("parameters");
                        // Without a parameters object nothing is pushed and pullEnabled stays
                        // unchanged.
                        if (newJson == null) {
                            return;
                        }
                        newJson.put("offset_time", offsetTime);
                        // The outgoing object carries only the parameters key. Other top-level
                        // keys of pullParams are not sent.
                        jSONObject.putOpt("parameters", newJson);
                        DebugLog.logVerboseTagged("pfdlna", "newJson:" + jSONObject.toString());
                        PortalRequestHandler.getInstance(CommandManager.context).handleOpenPush(
                                jSONObject,
                                                0);
                        DlnaPullConfig.pullEnabled = true;
                    } catch (JSONException e) {
                    }
                }
            }
        }.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before the click listener and dialogs use it.
        context = this;
        initPullButton();
    }

    @Override
    public void onDestroy() {
        // The shared handler is cleared only if it still points here, so a handler installed by
        // another screen is left alone.
        if (CommandManager.handler == messageHandler) {
            CommandManager.handler = null;
        }
        // Drops pending messages such as the 5000 ms search timeout so they cannot run after
        // destruction.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with statistics enabled records a page view stamped with the current time.
        if (PlayerConfig.statsEnabled) {
            this.statsTracker = CollectionManager.obtain(getApplicationContext());
            this.statsTracker.sendAppPage("0500", getResources().getString(StringResources.page_controller),
                    DateFormatter.format2(System.currentTimeMillis()));
        }
    }
}
