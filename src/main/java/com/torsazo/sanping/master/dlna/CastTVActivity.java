/*
 * Lists two kinds of cast target and returns the user's choice. The first kind is UPnP devices
 * that DLNAService puts into DeviceRegistry; the second is devices from a broadcast search that
 * DeviceManager collects. onBarsReset wires everything up: it starts the service, installs the
 * adapter, the click handler and a registry listener, then clears DeviceManager and sends the
 * search. Picking a UPnP device stores it as the selected device and returns RESULT_OK. Picking
 * another device stores its id and sends a share-screen request. onDestroy stops the service and
 * detaches the registry listener.
 */
package com.torsazo.sanping.master.dlna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torsazo.sanping.master.dlna.service.DLNAService;

import app.command.CommandManager;
import app.command.impl.SearchTask;
import app.core.base.command.type.PacketTypes;
import app.device.DeviceInfo2;
import app.device.DeviceManager;
import app.dlna.DlnaDeviceAdapter;
import app.dlna.registry.DeviceRegistry;
import app.home.StatusBarActivity;
import app.log.DebugLog;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.bytes.AddressUtil;
import app.player.config.PlayerConfig;
import app.sync.listener.AdvListener;
import app.ui.dialog.ShareScreenDialog;
import app.util.Prefs;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.List;

import org.cybergarage.upnp.Device;

public class CastTVActivity extends StatusBarActivity implements View.OnClickListener, AdvListener {

    public Context context;
    public ListView listView;
    public ImageView backButton;
    public DlnaDeviceAdapter adapter;

    public static void startForResult(Activity activity, int requestCode) {
        // Opens the list for a result with the caller's request code and, unlike start, no
        // "castInfo" extra.
        activity.startActivityForResult(new Intent(activity, CastTVActivity.class), requestCode);
    }

    /** The request of the player's device list; a picked renderer comes back as RESULT_OK. */
    public static final int REQUEST_DLNA = 18;

    /** Opens the device list from the player; info tells what is cast (the "castInfo" extra). */
    public static void start(Activity activity, String info) {
        Intent intent = new Intent(activity, CastTVActivity.class);
        intent.putExtra("castInfo", info);
        activity.startActivityForResult(intent, REQUEST_DLNA);
    }

    @Override
    public void onMessage(Message msg) {
        // On this message code, the devices collected in DeviceManager become the adapter's cast
        // devices; every other message is ignored.
        if (msg.what == 9371665) {
            List<DeviceInfo2> deviceInfoList = DeviceManager.getInstance().getDevices();
          adapter.setCastDevices(deviceInfoList);
        }
    }

    @Override
    public void onCallBack(Class<?> handler, int taskType, Bundle data, String... keys) {

        String dataType = data.getString("dataType");
        String expectedType;
        // Only these two task types map to an expected data type name; any other type returns at
        // once.
        switch (taskType) {
            case 983042:
                expectedType = "SerialNoFromUAP";
                break;

            case 983043:
                expectedType = "Login";
                break;

            default:
                return;
        }
        expectedType.equals(dataType);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.activity_cast_tv);
        context = this;
        // Translucent status and navigation bars with tints are applied from KitKat on; earlier
        // versions keep their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.color5);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintResource(R.color.color1);
        }
        backButton = findViewById(ViewIds.iv_login_back);
        backButton.setOnClickListener(this);
        listView = findViewById(ViewIds.listView_multi);
        ProgressBar progressBar = findViewById(ViewIds.progressBar);
        // All list and discovery setup happens in onBarsReset, so it needs listView to be bound by
        // the lines above.
        onBarsReset();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the service and clearing the registry listener keep the registry from calling
        // back into this closed screen.
        stopDlnaService();
        DeviceRegistry.getInstance().setListener(null);
        BaseApplication.removeActivity(this);
    }


    @Override
    public void onBarsReset() {
        // Each call builds a new adapter. startDlnaService empties the registry first, so the
        // devices read below are only those added after that clear.
        adapter = new DlnaDeviceAdapter(context);
        startDlnaService();
        List<Device> mDevices = DeviceRegistry.getInstance().getDevices();
        DebugLog.logVerboseTagged("tomDLNA", "mDevices size:" + mDevices.size() );
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            Object item= adapter.getItem(position);
            // A Device is stored as the selected DLNA target and reported as RESULT_OK. A
            // DeviceInfo2 has its id stored under "stb_ip" and opens the share-screen dialog. Any
            // other item type returns without closing the screen.
            if (item instanceof Device){
                DeviceRegistry.getInstance().setSelectedDevice((Device) item);
                setResult(RESULT_OK, new Intent());
            }else {
                if (!(item instanceof DeviceInfo2)){
                    return;
                }
                final String deviceId = ((DeviceInfo2) item).getDeviceId();
                Prefs.putString("stb_ip", deviceId);
                DebugLog.logVerboseTagged("CastTVActivity", "多屏互动切屏：" + deviceId);
                ShareScreenDialog.mode = 2;
                ShareScreenDialog.sendRequest(context,handler, 1, Prefs.getString("stb_ip"));
            }
            finish();
        });
        // Registry changes are posted to the UI thread before they touch the adapter, and the
        // update passes the list that was read above.
        DeviceRegistry.getInstance().setListener(device -> runOnUiThread(() -> {

                adapter.setDevices(mDevices);
        }));

        // DeviceManager is cleared before the search, so onMessage shows only devices found from
        // here on.
        DeviceManager.getInstance().clearDevices();
        startSearch();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backButton.getId()) {
            finish();
        }
    }


    public void startSearch() {
        // The SearchTask is built when the Runnable is created, on the calling thread, while the
        // dispatch runs on the new thread.
        new Thread(new Runnable() {
            public SearchTask task = new SearchTask(getContext(CastTVActivity.this), AddressUtil.resolve(PacketTypes.SEARCH));

            @Override
            public void run() {

                task.type = 1;
                task.dstIp = PacketTypes.broadcastAddress;
                task.dstPort = PacketTypes.DEFAULT_PORT;
                // CommandManager.handler is shared static state, so it is pointed at this screen's
                // handler before the dispatch.
                CommandManager.handler = handler;
                CommandManager.dispatch(task);
            }
        }).start();
    }


    public static Context getContext(CastTVActivity castTVActivity) {
        return castTVActivity.context;
    }

    public final void startDlnaService() {
        // The registry is cleared before the service starts, dropping devices from an earlier
        // session. A service that is already running gets onStartCommand again, which restarts its
        // discovery.
        DeviceRegistry.getInstance().clear();
        startService(new Intent(getApplicationContext(), DLNAService.class));
    }

    public final void stopDlnaService() {
        stopService(new Intent(getApplicationContext(), DLNAService.class));
    }
}
