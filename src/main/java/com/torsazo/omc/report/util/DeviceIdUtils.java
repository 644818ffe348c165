/*
 * Produces a device identifier string from one of several sources: IMEI, Android ID, the eth0 and
 * wlan0 interface MACs, the Wi-Fi connection MAC, the Bluetooth MAC, a digit string built from
 * Build field lengths, or a random UUID persisted in PrefsStore. getDeviceId picks a source by
 * DeviceType, and getAnyDeviceId tries the sources in a fixed order and returns the first
 * non-empty one. Each source returns an empty string rather than null when it has no value, which
 * lets the fallback chain test with TextUtils.isEmpty.
 */
package com.torsazo.omc.report.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.report.util.PrefsStore;
import android.support.v4.content.ContextCompat;

import java.net.NetworkInterface;
import java.util.UUID;

public class DeviceIdUtils {
    public enum DeviceType {
        AUTO, IMEI, ANDROID_ID, WIRED_MAC, WIRELESS_MAC, WLAN_MAC, BLUETOOTH_MAC, OS_ID, UUID
    }

    public String getAutoDeviceId(Context context) {
        return getDeviceId(context, DeviceType.AUTO, true);
    }

    /**
     * Unknown types fall through the default label into AUTO. With autoMatch set, an empty result
     * from the chosen source is replaced by the full fallback chain, so for AUTO the chain runs a
     * second time.
     */
    public String getDeviceId(Context context, DeviceType type, boolean autoMatch) {
        String deviceId = "";
        switch (type) {
            default:
            case AUTO:
                deviceId = getAnyDeviceId(context);
                break;
            case IMEI:
                deviceId = getImei(context);
                break;
            case ANDROID_ID:
                deviceId = getAndroidId(context);
                break;
            case WIRED_MAC:
                deviceId = getWiredMacAddress();
                break;
            case WIRELESS_MAC:
                deviceId = getWirelessMacAddress();
                break;
            case WLAN_MAC:
                deviceId = getWlanMacAddress(context);
                break;
            case BLUETOOTH_MAC:
                deviceId = getBluetoothMacAddress(context);
                break;
            case OS_ID:
                deviceId = getOsId(context);
                break;
            case UUID:
                deviceId = getUuid(context);
                break;
        }
        if (autoMatch && TextUtils.isEmpty(deviceId)) {
            deviceId = getAnyDeviceId(context);
        }
        return deviceId;
    }

    /**
     * 有线网卡的MAC地址
     */
    public final String getWiredMacAddress() {
        String macAddress = "";
        try {
            // getByName returns null when no eth0 interface exists. The resulting
            // NullPointerException is caught below, and the method returns an empty string.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth0");
            byte[] addrs = networkInterface.getHardwareAddress();

            if (addrs == null || addrs.length <= 0) {
                return "";
            }

            StringBuilder builder = new StringBuilder();
            for (byte b : addrs) {
                // Masking with 0xff turns a negative byte into 0..255, and single hex digits are
                // left-padded, so -1 becomes "ff" and 10 becomes "0a". Six bytes yield twelve hex
                // characters with no separators.
                String temp = Integer.toHexString(b & 0xff);
                builder.append(temp.length() == 1 ? "0" + temp : temp);
            }
            macAddress = builder.toString().toLowerCase();

        } catch (Exception e) {
            // fall back to an empty address
        }
        String logMessage = "有线网卡地址:" + macAddress;
        return macAddress;
    }

    /**
     * 无线网卡的MAC地址
     */
    public final String getWirelessMacAddress() {
        String macAddress = "";
        try {
            // Uses the same formatting as the wired lookup, applied to wlan0. A missing interface
            // again ends in the catch and gives an empty result.
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            byte[] addrs = networkInterface.getHardwareAddress();

            if (addrs == null || addrs.length <= 0) {
                return "";
            }

            StringBuilder builder = new StringBuilder();
            for (byte b : addrs) {
                String temp = Integer.toHexString(b & 0xff);
                builder.append(temp.length() == 1 ? "0" + temp : temp);
            }
            macAddress = builder.toString().toLowerCase();

        } catch (Exception e) {
            // fall back to an empty address
        }
        String logMessage = "无线网卡地址:" + macAddress;
        return macAddress;
    }

    /**
     * WLAN芯片的MAC地址
     */
    public final String getWlanMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        String macAddress = "";
        try {
            // Without ACCESS_WIFI_STATE the Wi-Fi service is not queried and the result stays
            // empty.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wm == null) {
                    return "";
                }
                WifiInfo wifiInfo = wm.getConnectionInfo();
                if (wifiInfo != null) {
                    macAddress = wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            macAddress = "";
        }
        String logMessage = "WLAN芯片地址:" + macAddress;
        if (TextUtils.isEmpty(macAddress)) {
            return "";
        }
        // Colons are stripped, so for example "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
        return macAddress.replace(":", "");
    }

    /**
     * 蓝牙的MAC地址
     */
    @SuppressLint("MissingPermission")
    public final String getBluetoothMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        String macAddress = "";
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // The address is read only when an adapter exists and BLUETOOTH is granted. Any
            // exception from the adapter is caught and treated as no address.
            if (bluetoothAdapter != null && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH)
                    == PackageManager.PERMISSION_GRANTED) {
                macAddress = bluetoothAdapter.getAddress();
            }
        } catch (Exception e) {
            macAddress = "";
        }
        String logMessage = "蓝牙Mac地址:" + macAddress;
        if (TextUtils.isEmpty(macAddress)) {
            return "";
        }
        return macAddress.replace(":", "");
    }

    /**
     * 操作系统的序列号
     */
    public final String getOsId(Context context) {
        String osId = "";

        // The READ_PHONE_STATE check gates the whole value. Without that permission this source
        // yields an empty string, even though reading Build fields needs no permission.
        if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            String m_szBoardID = Build.BOARD;
            String m_szBrandID = Build.BRAND;
            String m_szCpuAbi = Build.CPU_ABI;
            String m_szDevIDShort = Build.DEVICE;
            String m_szDisplayID = Build.DISPLAY;
            String m_szHostID = Build.HOST;
            String m_szID = Build.ID;
            String m_szManufacturerID = Build.MANUFACTURER;
            String m_szModelID = Build.MODEL;
            String m_szProductID = Build.PRODUCT;
            String m_szTagsID = Build.TAGS;
            String m_szTypeID = Build.TYPE;
            String m_szUserID = Build.USER;

            // Each length modulo 10 is one digit, so a completed value is "35" plus thirteen
            // digits, 15 characters in all. For example, a BOARD of length 12 contributes "2" and
            // a BRAND of length 7 contributes "7".
            int random = 10;
            // "35" followed by the last digit of each build field's length
            osId = "35"
                    + (m_szBoardID.length() % random)
                    + (m_szBrandID.length() % random)
                    + (m_szCpuAbi.length() % random)
                    + (m_szDevIDShort.length() % random)
                    + (m_szDisplayID.length() % random)
                    + (m_szHostID.length() % random)
                    + (m_szID.length() % random)
                    + (m_szManufacturerID.length() % random)
                    + (m_szModelID.length() % random)
                    + (m_szProductID.length() % random)
                    + (m_szTagsID.length() % random)
                    + (m_szTypeID.length() % random)
                    + (m_szUserID.length() % random);
        }
        String logMessage = "OS ID:" + osId;
        return osId;
    }

    /**
     * 获取android id
     *
     * @param context 手机上下文
     * @return 获取设备硬件唯一标示AndroidID
     */
    public final String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        // Settings.Secure may return null, and the isEmpty check below maps both null and empty to
        // an empty string.
        String androidID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String logMessage = "androidID:" + androidID;
        if (TextUtils.isEmpty(androidID)) {
            return "";
        }
        return androidID;
    }

    /**
     * 标识设备的国际移动设备识别码
     */
    public final String getImei(Context context) {
        if (context == null) {
            return "";
        }
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                // getDeviceId can still throw SecurityException despite the permission check, so
                // that case is mapped to empty.
                imei = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                imei = "";
            }
        }
        String logMessage = "IMEI:" + imei;
        // Values shorter than 15 characters are also discarded, so only a full-length identifier
        // is returned.
        if (TextUtils.isEmpty(imei) || imei.length() < 15) {
            return "";
        }
        return imei;
    }

    public final String getUuid(Context context) {
        if (context == null) {
            return "";
        }
        // PrefsStore is initialised with the application context before it is read here.
        PrefsStore.getInstance().init(context.getApplicationContext());
        String uuid = PrefsStore.getInstance().getUuid();
        if (TextUtils.isEmpty(uuid)) {
            // A UUID is generated only when none is stored, then saved, so later calls read back
            // the same 32-hex-character value.
            uuid = UUID.randomUUID().toString().replace("-", "");
            PrefsStore.getInstance().setUuid(uuid);
        }
        String logMessage = "UUID:" + uuid;
        return uuid;
    }

    public final String getAnyDeviceId(Context context) {
        // The order of preference is IMEI, Android ID, eth0 MAC, wlan0 MAC, Wi-Fi connection MAC,
        // Bluetooth MAC, OS ID, then the stored UUID, and each step runs only while the result is
        // still empty. With a null context every context-based source returns empty, including
        // getUuid, so only the two interface MACs can succeed.
        String deviceId = getImei(context);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getAndroidId(context);
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getWiredMacAddress();
        }
        if (TextUtils.isEmpty(deviceId)) {

            deviceId = getWirelessMacAddress();
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getWlanMacAddress(context);
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getBluetoothMacAddress(context);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getOsId(context);
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getUuid(context);
        }
        return deviceId;
    }
}
