/*
 * Backs the home screen's remote-control flow. openRemoteControl checks the user and service
 * state, clears known devices, broadcasts a search and shows loading. Replies reach the handler
 * through CommandManager.handler, which is set before dispatching, and a timeout message is queued
 * for five seconds later. An acknowledgement makes connectToStb pick a device, save its id as
 * stb_ip and send a request, while limit and failure replies show toasts and report through the
 * push-service chain. The connected and loading LiveData carry state to the UI, and
 * matchInProgress and matchReceived keep one round from acting twice.
 */
package com.torsazo.sanping.master.views;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import android.arch.lifecycle.MutableLiveData;

import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;

import app.collection.CollectionManager;
import app.auth.client.ClientAuth;
import app.uba.chain.ChainNode;
import app.command.CommandManager;
import app.command.CommandPacket;
import app.command.DeviceSet;
import app.command.impl.SearchTask;
import app.core.base.command.type.PacketTypes;
import app.device.DeviceInfo2;
import app.device.DeviceManager;
import app.log.DebugLog;
import app.bytes.AddressUtil;
import user.session.UserSession;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.lib.common.text.StringUtil;
import app.main.StringResources;
import app.ui.dialog.ShareScreenDialog;
import app.toast.ToastUtil;
import media.sdk.link.state.LinkState;
import app.portal.util2.ServiceMessageUtil;
import timber.log.Timber;

import java.util.List;

public class HomeViewModel extends AndroidViewModel {

    /**
     * Only dismissed or refreshed here, and only when it is non-null and showing.
     */
    public ShareScreenDialog dialog;

    public final MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Set when the first acknowledgement is handled so that repeats are ignored; it is cleared
     * only by openRemoteControl.
     */
    public boolean matchInProgress;
    /**
     * Set by any acknowledgement, limit or failure reply and checked when the timeout fires to
     * decide whether to report a failed match; discoverStb resets it.
     */
    public boolean matchReceived;
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 983045:
                    // request failed; only the OTT-not-supported reason is shown
                    hideLoading();
                    // Any other arg1 value only hides loading and returns with no toast.
                    if (msg.arg1 != 12517377) {
                        return;
                    }
                    ToastUtil.showIconToast(getApplication().getResources().getString(StringResources.ott_not_support));
                    break;
                case 9991764:
                    // share timed out
                    hideLoading();
                    // The timeout toast appears only when clearDevices reports true; otherwise the
                    // handler returns quietly.
                    if (!DeviceSet.getInstance().clearDevices()) {
                        return;
                    }
                    ToastUtil.showIconToast(getApplication().getResources().getString(StringResources.share_timeout));
                    break;
                case 9371664:
                    // show loading
                    showLoading();
                    break;
                case 9371764:
                    // match timed out
                    hideLoading();
                    // Drops any further pending timeout, such as a second one queued when
                    // discoverStb ran twice within five seconds, so the failure toast is not
                    // repeated.
                    handler.removeMessages(9371764);
                    DebugLog.d("devSTB", "MSG_COMMAND_MATCH_OVER_TIME！");
                    if (!matchReceived) {
                        DebugLog.d("devSTB", "未收到机顶盒匹配信息！");
                        dismissDialog();
                        String hintStr = getApplication().getString(StringResources.match_failed_new_str);
                        ToastUtil.showIconToast(hintStr);
                    }
                    break;
                case 9371665: {
                    // match acknowledged: connect to the box once
                    if (matchInProgress) {
                        return;
                    }
                    matchInProgress = true;
                    hideLoading();
                    matchReceived = true;
                    connectToStb();

                    // Reports the match through the push-service chain with oneCode; the limit and
                    // failure branches report zeroCode in the same way.
                    CollectionManager manager = CollectionManager.obtain(getApplication());
                    ChainNode chain = manager.getPushService()
                            .apply(ClientAuth.ClientAuthCodes.oneCode());
                    ClientAuth.ClientIdArgs args = ClientAuth.ClientIdArgs.clientIdArgs();
                    chain.link(args);
                    args.finish();

                    break;
                }
                case 9371667: {
                    // match rejected: over the limit
                    hideLoading();
                    DebugLog.d("devSTB", "MSG_COMMAND_MATCH_ACK_OVER_THE_LIMIT！");
                    matchReceived = true;
                    ToastUtil.showLongIconToast(getApplication().getResources().getString(StringResources.please_match_stb));
                    ChainNode chain = CollectionManager.getInstance().getPushService()
                            .apply(ClientAuth.ClientAuthCodes.zeroCode());
                    ClientAuth.ClientIdArgs args = ClientAuth.ClientIdArgs.clientIdArgs();
                    chain.link(args);
                    args.finish();
                    break;
                }
                case 9371666: {
                    // match failed
                    hideLoading();
                    DebugLog.d("devSTB", "MSG_COMMAND_MATCH_ACK_FAILED！");
                    matchReceived = true;
                    ToastUtil.showLongIconToast(getApplication().getResources().getString(StringResources.please_match_stb));
                    ChainNode chain = CollectionManager.obtain(getApplication())
                            .getPushService()
                            .apply(ClientAuth.ClientAuthCodes.zeroCode());
                    ClientAuth.ClientIdArgs args = ClientAuth.ClientIdArgs.clientIdArgs();
                    chain.link(args);
                    args.finish();
                    break;
                }
                case 9371763:
                    // pull failed
                    hideLoading();
                    ToastUtil.showResToast(StringResources.pull_fail);
                    break;
                case 9371760:
                    // pull succeeded
                    hideLoading();
                    ToastUtil.showToastLong(HomeViewModel.this.getApplication().getResources().getString(StringResources.pull_success));
                    break;
                case 9371762:
                    // nothing to share
                    hideLoading();
                    ToastUtil.showResToast(StringResources.no_program_share);
                    break;
            }
        }
    };

    public HomeViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Drops queued messages, including a pending timeout, so nothing acts on this model after
        // it is cleared.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * postValue can be called from any thread; LiveData delivers only the last posted value on the
     * main thread, so a quick show and hide may collapse to the final one.
     */
    public final void hideLoading() {
        loading.postValue(false);
    }

    public LiveData<Boolean> getConnected() {
        return connected;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * True for any non-empty saved stb_ip; an empty or missing value counts as no box.
     */
    public final boolean hasStbIp() {
        return !TextUtils.isEmpty(Prefs.getString3("stb_ip"));
    }

    /**
     * Clears matchReceived first so that the timeout judges only this search, then sends the
     * broadcast from a new thread.
     */
    public void discoverStb() {
        matchReceived = false;
        new Thread(new Runnable() {
            public SearchTask searchTask = new SearchTask(getApplication(), AddressUtil.resolveAddress(PacketTypes.SEARCH));

            @Override
            public void run() {
                CommandPacket packet = searchTask;
                packet.type = 1;
                packet.dstIp = PacketTypes.broadcastAddress;
                packet.dstPort = PacketTypes.DEFAULT_PORT;
                // Routing replies here before dispatch lets acknowledgements that arrive quickly
                // reach this handler.
                CommandManager.handler = handler;
                CommandManager.dispatch(packet);
                // If no reply sets matchReceived within 5000 ms, the timeout branch dismisses the
                // dialog and shows the match-failed toast.
                handler.sendEmptyMessageDelayed(9371764, 5000);
            }
        }).start();
    }

    public void openRemoteControl() {
        // Re-arms the acknowledgement guard for the new round.
        matchInProgress = false;
        if (handler == null) {
            return;
        }
        Timber.tag("devhome").d("首页遥控器", new Object[0]);
        // The freeuser account is sent to the login screen; NEW_TASK is needed because the
        // activity is started from the Application context.
        if (StringUtil.isEqual(UserSession.getInstance().getUserName(), "freeuser")) {
            Intent intent = new Intent(getApplication(), MyLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);
            return;
        }
        // A non-empty service message for code "2" is shown instead and stops the flow.
        String msg = ServiceMessageUtil.getServiceMessage(getApplication(), "2");
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // Clears old devices so that connectToStb chooses only among boxes that answered this
        // search.
        DeviceManager.getInstance().clearDevices();

        discoverStb();
        ShareScreenDialog.mode = 0;
        // Loading is shown through the handler, so it is queued behind any messages already
        // waiting.
        handler.sendEmptyMessage(9371664);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Called after an acknowledgement. With saved stb_ip A and devices [B, C], A is not found, so
     * B is saved and the request goes to B; with devices [A, C], A is kept. Nothing is sent when
     * the list is null or empty.
     */
    public void connectToStb() {
        // setValue must run on the main thread; connected becomes true again only through
        // updateConnected.
        connected.setValue(false);
        if (dialog != null && dialog.isShowing()) {
            dialog.refreshMemberGrid();
        }
        List<DeviceInfo2> info = DeviceManager.getInstance().getDevices();
        if (info != null && info.size() > 0) {
            boolean isConnected = false;
            for (DeviceInfo2 deviceInfo2 : info) {
                if (Prefs.getString3("stb_ip").equals(deviceInfo2.getDeviceId())) {
                    isConnected = true;
                    break;
                }
            }
            if (!isConnected) {
                Prefs.putString("stb_ip", info.get(0).getDeviceId());
            }
            DebugLog.d("devSTB", ">>>ip: " + Prefs.getString3("stb_ip"));
            // Marks the link as up before the request is sent, whatever its result.
            LinkState.linked = true;
            ShareScreenDialog.sendRequest(getApplication(), handler, 1, Prefs.getString3("stb_ip"));
        }
    }

    public final void showLoading() {
        loading.postValue(true);
    }

    /**
     * Also uses setValue, so it must be called on the main thread.
     */
    public void updateConnected() {
        // Mirrors whether a non-empty stb_ip is saved, as the detail screen's link does.
        LinkState.linked = hasStbIp();
        if (hasStbIp()) {
            connected.setValue(true);
        } else {
            connected.setValue(false);
        }
    }
}
