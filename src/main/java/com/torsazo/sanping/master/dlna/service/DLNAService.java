/*
 * Runs UPnP discovery in the background for the cast screen. Each start builds a fresh
 * ControlPoint and DiscoveryThread. Every device the control point adds goes into DeviceRegistry.
 * Devices that OperatorDeviceChecker marks as event or live devices also go into deviceList and
 * have their live channel directory browsed into the static channelMap. A network receiver calls
 * fetchPortalConfig when Wi-Fi is enabled or connects; on success the portal settings are saved to
 * Prefs and the discovery thread is reset or started.
 */
package com.torsazo.sanping.master.dlna.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Parcelable;

import com.torsazo.sanping.master.dlna.util.ParseUtil;
import com.torsazo.sanping.master.dlna.util.ParseUtil.ChannelInfo;

import dagger.android.DaggerService;
import app.catalog.xml.GetConfigResult;
import app.dlna.registry.DeviceRegistry;
import app.dlna.registry.DiscoveryThread;
import app.dlna.util.OperatorDeviceChecker;
import app.log.DebugLog;
import logging.core.Logger;
import app.network.api.GatewayApi;
import app.start.AppConfig;
import app.util.Prefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Argument;
import org.cybergarage.upnp.ArgumentList;
import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.device.SearchResponseListener;
import org.cybergarage.upnp.ssdp.SSDPPacket;

/**
 * Started service: onBind returns null. It discovers UPnP devices, keeps those that pass the
 * OperatorDeviceChecker tests, caches their live channels and restarts discovery when Wi-Fi
 * connects.
 */
public class DLNAService extends DaggerService {

	public GatewayApi configClient;
	public NetworkStateReceiver networkReceiver;
	public DiscoveryThread discoveryThread;
	public ControlPoint controlPoint;

	/**
	 * Holds the devices that passed the event/live check, in the order they were found; nothing in
	 * this class removes them.
	 */
	public List<Device> deviceList = new ArrayList<>();
	/**
	 * Each loadChannels call overwrites this field, so it holds the ContentDirectory service of
	 * the device checked last.
	 */
	public Service contentService;

	/**
	 * This map is static, so channels from every device and every service instance collect here,
	 * and nothing in this class clears it. Entries are keyed by channel id, so a later channel
	 * replaces an earlier one with the same id.
	 */
	public static Map<String, ChannelInfo> channelMap = new HashMap<>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Once the service has run, casting is offered; the device list stops it again when it closes.
		media.sdk.link.state.LinkState.dlnaEnabled = true;
		registerWifiReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 停止
		shutdown();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start request, including a repeat while the service is running, tears down the
		// current control point and thread and builds new ones.
		startDiscovery();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 获取大网关地址
	 */
	public final void fetchPortalConfig() {
		// Results arrive on the main thread. On failure, firstRun becomes false and discovery is
		// left as it is. On success, firstRun becomes true and the thread is reset with 0, or
		// created on the current control point if there is none.
		configClient.getConfig().observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				AppConfig.firstRun = false;

				DebugLog.logVerboseTagged("DLNAService", "Nomad.c DLNAService没有找到网关");
			}
		}).subscribe(new Consumer<GetConfigResult>() {
			@Override
			public void accept(GetConfigResult result) throws Exception {
				AppConfig.firstRun = true;
				if (discoveryThread != null){
					discoveryThread.reset(0);
				}else {
					discoveryThread =  new DiscoveryThread(controlPoint);
				}

				// A thread that is still alive is resumed; a new thread, or one that has ended, is
				// started.
				if (discoveryThread.isAlive()) {
					discoveryThread.resume();
				} else {
					discoveryThread.start();
				}
				// The three portal values are stored under "clientID", "ca_area_code" and
				// "portalAddress" for other code to read from Prefs.
				Prefs.putString("clientID", result.getClient());
				Prefs.putString("ca_area_code", result.getCaRegionCode());
				Prefs.putString("portalAddress", result.getPortalAddress());
				DebugLog.logDebugTagged("DLNAService", "Nomad.c portal address: " + result.getPortalAddress());
			}
		});
	}

	/**
	 * 添加可用设备
	 */
	public final void addDeviceIfSupported(Device device) {
		// Only devices that pass either check are kept here; deviceAdded registers every device in
		// DeviceRegistry whether or not it passes.
		if (OperatorDeviceChecker.isEventDevice(device) || OperatorDeviceChecker.isLiveDevice(device)) {
			deviceList.add(device);
		}
	}

	/**
	 * 开始发现设备
	 */
	public final void startDiscovery() {

		// The old control point and search thread are stopped before the new ones are made, so the
		// earlier search ends first.
		stopDiscovery();
		controlPoint = new ControlPoint();


		// Search responses are not handled here; devices arrive through the change listener below.
		controlPoint.addSearchResponseListener(new SearchResponseListener() {
			@Override
			public void deviceSearchResponseReceived(SSDPPacket ssdpPacket) {
			}
		});
		controlPoint.addDeviceChangeListener(new DeviceChangeListener() {
			@Override
			public void deviceAdded(Device device) {
				// Runs three steps in order: filter the device into deviceList, register it for
				// the cast screen, then browse its channels.
				onDeviceFound(DLNAService.this, device);
				DeviceRegistry.getInstance().addDevice(device);
				loadChannels(device);
			}

			@Override
			public void deviceRemoved(Device device) {
				DeviceRegistry.getInstance().removeDevice(device);
			}
		});
		// After stopDiscovery this field is normally null. It stays set only if stopping the
		// control point threw, and in that case the old thread is stopped here before it is
		// replaced.
		if (discoveryThread != null) {
			discoveryThread.stopSearch();
			discoveryThread = null;
		}
		discoveryThread = new DiscoveryThread(controlPoint);
		discoveryThread.start();
	}

	/**
	 * Calls the Browse action on a container id, asking for its direct children from index 0 with
	 * filter "*" and no sort order. Returns null if the service has no Browse action, "" if the
	 * control request fails, and otherwise the value of the Result output argument.
	 */
	public static String browseDirectory(Service contentService,String channelId) {
		Action browseAction = contentService.getAction("Browse");
		if (browseAction == null) {
			return null;
		}

		ArgumentList argList = browseAction.getArgumentList();
		Argument arg1 = argList.getArgument("ObjectID");
		arg1.setValue(channelId);
		Argument arg2 = argList.getArgument("BrowseFlag");
		arg2.setValue("BrowseDirectChildren");
		Argument arg3 = argList.getArgument("StartingIndex");
		arg3.setValue("0");
		Argument arg4 = argList.getArgument("RequestedCount");
		arg4.setValue("0");
		Argument arg5 = argList.getArgument("Filter");
		arg5.setValue("*");
		Argument arg6 = argList.getArgument("SortCriteria");
		arg6.setValue("");
		if (browseAction.postControlAction()) {
			Logger.tag("qtm").debug("browse成功");
			ArgumentList outArg = browseAction.getOutputArgumentList();
			return outArg.getArgument("Result").getValue();
		} else {
			Logger.tag("qtm").debug("browse失败");
			return "";
		}
	}

	public void loadChannels(Device device){
		// Only event or live devices are browsed, always under the container id "GCABLE_LIVE_ALL".
		// Parsed objects that are not ChannelInfo are skipped, and an exception while parsing is
		// logged while the entries already added stay in place.
		if (OperatorDeviceChecker.isEventDevice(device) || OperatorDeviceChecker.isLiveDevice(device)) {
			contentService = device.getService("urn:schemas-upnp-org:service:ContentDirectory:1");
			if (contentService != null) {
				String browseResult = browseDirectory(contentService, "GCABLE_LIVE_ALL");
				try {
					List<Object> objList = ParseUtil.parseItems(browseResult);

					for (int i = 0; i < objList.size(); i++) {
						Object obj = objList.get(i);
						if (obj instanceof ChannelInfo) {
							channelMap.put(((ChannelInfo) obj).getChannelId(), ((ChannelInfo) obj));
						}
					}
					Logger.tag("DLNAService").debug("Nomad.c get the directory!" + channelMap);
				} catch (Exception e) {
					Logger.error(e);
				}
			} else {
				Logger.tag("Nomad.c").info( "service is null");
			}
		}
	}

	/**
	 * 注册网络状态广播接受
	 */
	public final void registerWifiReceiver() {
		// The null check stops a second call from registering another receiver;
		// unregisterWifiReceiver resets the field, so the receiver can be registered again.
		if (networkReceiver == null) {
			networkReceiver = new NetworkStateReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkReceiver, filter);
		}
	}

	/**
	 * 停止发现设备
	 */
	public final void stopDiscovery() {
		try {
			// The search thread is stopped before the control point it uses, and then both fields
			// are cleared. If either stop throws, the exception is logged and the fields can
			// remain set.
			if (discoveryThread != null) {
				discoveryThread.stopSearch();
				controlPoint.stop();
				discoveryThread = null;
				controlPoint = null;
				Logger.log("stop dlna service");
			}
		} catch (Exception e) {
			Logger.error(e, "stopThread");
		}
	}

	/**
	 * 释放资源
	 */
	public final void shutdown() {
		// 停止线程
		stopDiscovery();
		// 删除广播监听
		unregisterWifiReceiver();
	}

	/**
	 * 删除网络状态广播监听
	 */
	public final void unregisterWifiReceiver() {
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
	}

	/**
	 * 网络状态广播接收器
	 *
	 */
	public class NetworkStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Wi-Fi being enabled triggers a config fetch. CONNECTIVITY_ACTION is registered but
			// matches neither branch, so it has no effect.
			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				final int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
				if (state == WifiManager.WIFI_STATE_ENABLED) {
					fetchPortalConfig();
				}
			}
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != parcelableExtra) {
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					NetworkInfo.State state = networkInfo.getState();
					boolean isConnected = state == NetworkInfo.State.CONNECTED;
					if (state == NetworkInfo.State.CONNECTED) {
						Logger.tag("DLNAService").info( "Nomad.c wifi isConnected" + isConnected);

					}
					// On a Wi-Fi connection, the control point's device list is cleared before the
					// config fetch resets the discovery thread.
					if (isConnected) {
						controlPoint.getDeviceList().clear();
						fetchPortalConfig();
					}
				}
			}
		}
	}

	/**
	 * These static helpers expose the control point, the discovery thread, the device check, the
	 * config fetch and the channel map to code outside the instance.
	 */
	public static ControlPoint getControlPoint(DLNAService dlnaService) {
		return dlnaService.controlPoint;
	}

	public static DiscoveryThread setDiscoveryThread(DLNAService dlnaService, DiscoveryThread discoveryThread) {
		dlnaService.discoveryThread = discoveryThread;
		return dlnaService.discoveryThread;
	}

	public static void onDeviceFound(DLNAService dlnaService, Device device) {
		dlnaService.addDeviceIfSupported(device);
	}

	public static void refreshPortalConfig(DLNAService dlnaService) {
		dlnaService.fetchPortalConfig();
	}

	public static DiscoveryThread getDiscoveryThread(DLNAService dlnaService) {
		return dlnaService.discoveryThread;
	}

	public static Map<String, ChannelInfo> getChannelMap() {
		return channelMap;
	}
}
