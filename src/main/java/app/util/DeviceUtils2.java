/*
 * Static helpers that report device identity, app version, media volume and local network address.
 * Identity values fall back in stages. getDeviceId2 falls back to the Android ID. getUuid falls
 * back to a generated value saved in Prefs. getSerialNumber generates a value once, saves it and
 * caches it in a static field. The AudioManager is fetched while the class loads, so
 * AppState.application must be set before any member is used; Prefs needs the same.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

import org.apache.http.conn.util.InetAddressUtils;

import app.report.util.Logger2;

public class DeviceUtils2 {

    public static AudioManager audioManager = (AudioManager) AppState.application.getSystemService(Context.AUDIO_SERVICE);

    static {
        new Paint();
    }

    public static String serialNumber = null;
    public static String imei;
    public static String uuid = null;

    /**
     * Returns versionCode as text, or "-1" when the package manager cannot find this app's own
     * package.
     */
    public static String getVersionCode(Context context) {
        int versionCode;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = -1;
        }
        return String.valueOf(versionCode);
    }

    /**
     * 获取当前音量。
     */
    public static int getVolume() {
        // Reads the music stream, the one used for media playback; the value runs from 0 up to
        // getMaxVolume().
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 获取最大音量
     */
    public static int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static String getSerialNumber(Context con) {
        // isEmpty rather than a null check means an empty cached value is read again from Prefs.
        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = Prefs.getPrefs(con).getString("serianumber", null);
            if (serialNumber == null) {
                // With dashes removed the UUID is 32 hex characters. Saving it makes later runs,
                // and a reset static field, get the same value.
                serialNumber = UUID.randomUUID().toString().replace("-", "");
                Prefs.putString("serianumber", serialNumber);
            }
        }
        return serialNumber;
    }

    public static String getDeviceId2(Context context) {
        String deviceId;
        if (!TextUtils.isEmpty(imei)) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager
                    .PERMISSION_GRANTED) {
                deviceId = "";
            } else {
                imei = ((TelephonyManager) context.getSystemService(Context
                        .TELEPHONY_SERVICE)).getDeviceId();
                deviceId = imei;
            }
        } else {
            deviceId = imei;
        }
        // Fall back to the Android ID when no device id is available
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        // Settings.Secure.getString can return null; it becomes "" so callers never receive null.
        return deviceId == null ? "" : deviceId;
    }

    /**
     * Returns null when context is null, the WifiManager is missing or there is no connection
     * info; otherwise returns whatever WifiInfo reports.
     */
    public static String getMacAddress(Context context) {
        // 获取mac地址：
        String macAddress = null;
        if (context != null) {
            WifiManager wifiMgr = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
            if (null != wifiInfo) {
                macAddress = wifiInfo.getMacAddress();
            }
        }

        return macAddress;
    }

    public static String getUuid(Context con) {
        // Worked out again on each call: a reported MAC address always wins, and only without one
        // is the saved "defaultUUID" used or created.
        uuid = getMacAddress(con);
        if (TextUtils.isEmpty(uuid)) {
            // getString3 gives "" for a missing key, which isEmpty treats as absent, so a new
            // value is generated and saved.
            uuid = Prefs.getString3("defaultUUID");
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString().replace("-", "");
                Prefs.putString("defaultUUID", uuid);
            }
        }
        return uuid;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Walks the interfaces in the order the system lists them and returns the first non-loopback
     * address whose text is IPv4, skipping IPv6. Returns "" when none is found or listing fails.
     */
    public static String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Logger2.error(ex);
        }
        return "";
    }
}
