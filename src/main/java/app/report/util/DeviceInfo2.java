package app.report.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class DeviceInfo2 {

    /**
     * The break below leaves only the inner loop, so a later interface with a qualifying address
     * replaces an earlier one. The result is the first non-loopback IPv4 address of the last
     * interface that has one, or "" when there is none.
     */
    public static String getLocalIp() {
        String hostIp = "";
        try {
            Enumeration nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    if (ia instanceof Inet4Address) {
                        String ip = ia.getHostAddress();
                        // Skips both the literal loopback string and any address the platform
                        // flags as loopback.
                        if (!"127.0.0.1".equals(ip) && !ia.isLoopbackAddress()) {
                            hostIp = ia.getHostAddress();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only logged, so the method returns whatever hostIp held at that
            // point, which is "" if nothing was found yet.
            Logger2.logInfo("MessageUtil", "获取IP地址异常！:");
        }

        return hostIp;
    }

    public static String getPackageName(Context context) {
        if (context == null) {
            return "unknown";
        }
        String packageName = context.getPackageName();
        return packageName;
    }

    /**
     * Hashes a fixed prefix joined with bizAppId and msisdn using SHA-1, then returns the first 10
     * lowercase hex characters. A null argument is concatenated as the text "null". Any exception
     * yields "".
     */
    public static String sha1Prefix(String bizAppId, String msisdn) {
        String hashSrc = "dvt14" + bizAppId + msisdn;
        try {
            String data = new String(hashSrc.getBytes("UTF-8"), "UTF-8");
            MessageDigest messageDigest;
            String encodeStr = "";
            messageDigest = MessageDigest.getInstance("SHA-1");
            // getBytes() uses the platform default charset for the digest input.
            messageDigest.update(data.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            String shaHex;
            for (int i = 0; i < digest.length; i++) {
                // The & 0xFF mask treats the byte as unsigned, so a byte of -1 becomes "ff" rather
                // than a sign-extended value. A single-digit result is padded below, so 0x0A gives
                // "0a".
                shaHex = Integer.toHexString(digest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    builder.append(0);
                }
                builder.append(shaHex);
            }
            encodeStr = builder.toString();
            // A SHA-1 digest is 20 bytes, which renders as 40 hex characters, so taking the first
            // 10 is always in range.
            String ssid = encodeStr.substring(0, 10);
            return ssid;
        } catch (NoSuchAlgorithmException e) {
            Logger2.logInfo("MessageUtil", "计算Hmac值异常:" + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Logger2.logInfo("MessageUtil", "计算Hmac值异常:" + e.getMessage());
        } catch (Exception e) {
            Logger2.logInfo("MessageUtil", "计算Hmac值异常:" + e.getMessage());
        }
        return "";
    }

    /**
     * Builds a 10-digit string from a new Random on each call.
     */
    public static String randomDigits() {
        String base = "1234567890";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        //第一个是非零
        sb.append(base.charAt(random.nextInt(base.length() - 1)));
        //后面可以为零
        for (int i = 1; i < 10; i++) {
            // nextInt(10) covers all ten indexes, so '0' can appear from the second position on.
            sb.append(base.charAt(random.nextInt(base.length())));
        }

        return sb.toString();
    }

    /**
     * Returns "unknown" when the context or its PackageManager is missing, or when the label
     * lookup throws.
     */
    public static String getAppLabel(Context ctx) {
        String appName = "unknown";
        if (ctx == null) {
            return appName;
        }
        PackageManager packageManager = ctx.getPackageManager();
        if (packageManager == null) {
            return appName;
        }
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 0);
            appName = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logInfo("MessageUtil", "解析应用名称异常:" + e.getMessage());
        } catch (Exception e) {
            Logger2.logInfo("MessageUtil", "解析应用名称异常:" + e.getMessage());
        }

        return appName;
    }

    //厂商手机型号
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        // Joins the values with single spaces in the order manufacturer, brand, model.
        String info = manufacturer + " " + brand + " " + model;
        return info;
    }

    //dns服务器地址
    public static String getDnsServer(Context context) {
        if (context == null) {
            return "0.0.0.0";
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "0.0.0.0";
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] nets = cm.getAllNetworks();
            NetworkInfo netInfo;
            for (Network net : nets) {
                netInfo = cm.getNetworkInfo(net);
                // Networks are matched by type rather than identity, so the first network of the
                // same type as the active one is used, even if it is not the active one.
                if (netInfo != null && netInfo.getType() == info.getType()) {
                    LinkProperties linkProperties = cm.getLinkProperties(net);
                    if (linkProperties == null) {
                        // Stops at the first matching network that has no link properties, without
                        // checking any later networks.
                        return "0.0.0.0";
                    } else {
                        List<InetAddress> list = linkProperties.getDnsServers();
                        for (InetAddress ia : list) {
                            Logger2.logDebug("DNS", "server IP:" + ia);
                            if (ia != null) {
                                // Returns the first non-null DNS server in list order; an empty
                                // list moves on to the next matching network.
                                return ia.getHostAddress();
                            }
                        }
                    }
                }
            }
        }

        return "0.0.0.0";
    }

    //厂商OS版本号
    public static String getOsVersion() {
        String osName = "Android";
        String osRelease = Build.VERSION.RELEASE;
        String apiLevel = Build.VERSION.SDK;
        String info = osName + " " + osRelease + " " + apiLevel;
        // Format is "Android <release> <api level string>".
        return info;
    }

    /**
     * Reads the gateway from Wi-Fi DHCP info and returns "unknown" when the Wi-Fi service or its
     * DHCP info is missing.
     */
    public static String getGatewayAddress(Context context) {
        final WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager == null) {
            return "unknown";
        }
        final DhcpInfo mDhcpInfo = mWifiManager.getDhcpInfo();
        if (mDhcpInfo == null) {
            return "unknown";
        }
        int gateway = mDhcpInfo.gateway;
        StringBuilder sb = new StringBuilder();
        // DhcpInfo stores the first octet in the lowest byte, so octets are read low to high. For
        // example, 0x0101A8C0 gives 192.168.1.1. The masks also strip the sign extension that >>
        // adds to the top byte.
        sb.append((gateway & 0xff));
        sb.append(".");
        sb.append(((gateway >> 8) & 0xff));
        sb.append(".");
        sb.append(((gateway >> 16) & 0xff));
        sb.append(".");
        sb.append(((gateway >> 24) & 0xff));
        return sb.toString();
    }

    //时间
    public static String getCurrentTimeUtc() {
        String nowtime;
        // Minute precision with a literal Z suffix; seconds are dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));//设置为UTC时区
        nowtime = format.format(new Date());//格式化当前时间
        return nowtime;
    }

    //网络类型
    public static String getNetworkType(Context context) {
        String networkType = "其他";
        if (context == null) {
            return networkType;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return networkType;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                networkType = "Wi-Fi";
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                boolean isRoaming = false;
                //处理手机的漫游状态
                if (telephonyManager != null) {
                    // When roaming, LTE, EVDO_0 and CDMA all drop to "其他". UMTS, HSDPA, GPRS and
                    // EDGE are classified the same whether roaming or not.
                    isRoaming = telephonyManager.isNetworkRoaming();
                }
                if (nSubType == TelephonyManager.NETWORK_TYPE_LTE
                        && !isRoaming) {//4G
                    networkType = "4G";

                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        && !isRoaming)) {//3G
                    networkType = "3G";
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                        || (nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                        && !isRoaming)) {//2G
                    networkType = "2G";
                } else {
                    networkType = "其他";
                }
            }
        } else {
            networkType = "无网络";
        }

        return networkType;
    }

    //应用版本号
    public static String getAppVersion(Context context) {
        String verString = "unknown";
        if (context == null) {
            return verString;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return verString;
            }
            verString = packageInfo.versionName + "(" + packageInfo.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logInfo("MessageUtil", "解析版本名称异常:" + e.getMessage());
        } catch (Exception e) {
            Logger2.logInfo("MessageUtil", "解析版本名称异常:" + e.getMessage());
        }

        return verString;
    }
}
