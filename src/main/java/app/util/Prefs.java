/*
 * Static access to one SecurePreferences store shared by the whole app. It offers typed getters
 * and setters plus named accessors for login and location values. The store opens while the class
 * loads, using AppState.application. String reads default to "", getInt to -1, and getBoolean to
 * false or the given default. Failures during boolean and int reads are logged and return that
 * default.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;
import app.report.util.Logger2;

public class Prefs {

    public static SecurePreferences prefs;

    static {
        // Runs once, on first use of Prefs, so AppState.application must already be set; every
        // read and write goes through this single instance.
        prefs = new SecurePreferences(AppState.application, "PREFS_PASSWORD_PLACEHOLDER", "appconfig");
    }

    /**
     * The context argument is ignored; every caller gets the same store.
     */
    public static SharedPreferences getPrefs(Context con) {
        return prefs;
    }

    public static SharedPreferences getSharedPrefs() {
        return prefs;
    }

    public static void putString(String key, String value) {
        SharedPreferences pref = getSharedPrefs();
        // commit writes synchronously, so the value is persisted when this returns; putDouble and
        // putLong use apply, which returns before the write finishes.
        pref.edit().putString(key, value).commit();
    }

    public static String getString3(String key) {
        SharedPreferences pref = getSharedPrefs();
        // A missing key gives "", never null.
        return pref.getString(key, "");
    }

    public static String getString(String key) {
        return getString3(key);
    }

    /**
     * 获得boolean*
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Any failure from the store, such as a value saved under another type, is logged, and def is
     * returned.
     */
    public static boolean getBoolean(String key, boolean def) {
        SharedPreferences pref = getSharedPrefs();
        try {
            return pref.getBoolean(key, def);
        } catch (Exception ex) {
            Logger2.error(ex);
            return def;
        }
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences pref = getSharedPrefs();
        pref.edit().putBoolean(key, value).commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences pref = getSharedPrefs();
        pref.edit().putInt(key, value).commit();
    }

    /**
     * 获得int*
     */
    public static int getInt(String key) {
        SharedPreferences pref = getSharedPrefs();
        try {
            // -1 also means "missing", so a stored -1 cannot be told apart from no value.
            return pref.getInt(key, -1);
        } catch (Exception ex) {
            Logger2.error(ex);
            return -1;
        }
    }

    public static void putDouble(String key, double value) {
        // Stores the raw IEEE-754 bits as a long, so reading back needs Double.longBitsToDouble on
        // the long; for example 1.0 is stored as 0x3FF0000000000000.
        getSharedPrefs().edit().putLong(key,
                Double.doubleToRawLongBits(value)).apply();
    }

    public static void putLong(String key, long value) {
        getSharedPrefs().edit().putLong(key, value).apply();
    }

    public static String getPortalKey() {
        return getString3("portal_key");
    }

    public static void setPortalKey(String portalKey) {
        putString("portal_key", portalKey);
    }

    public static String getLocalCode() {
        return getString3("LocalCode");
    }

    public static void setLocalCode(String localCode) {
        putString("LocalCode", localCode);
    }

    public static String getLocalName() {
        return getString3("LocalName");
    }

    public static void setLocalName(String localName) {
        putString("LocalName", localName);
    }

    public static void setToken(String token) {
        putString("token", token);
    }

    public static void setUserCaId(String userCaId) {
        putString("user_ca_id", userCaId);
    }

    public static void setUapUserId(String uapUserId) {
        putString("uapuserid", uapUserId);
    }

    public static void setLoginTime(long time) {
        putLong("loginTime", time);
    }

    public static String getCountry() {
        return getString3("location.country");
    }

    public static void setCountry(String country) {
        putString("location.country", country);
    }

    /**
     * Province, city, district, latitude and longitude use keys under "gps.location.", while
     * country and street use "location."; each getter and setter pair shares one key.
     */
    public static String getProvince() {
        return getString3("gps.location.province");
    }

    public static void setProvince(String province) {
        putString("gps.location.province", province);
    }

    public static String getCity() {
        return getString3("gps.location.city");
    }

    public static void setCity(String city) {
        putString("gps.location.city", city);
    }

    public static String getDistrict() {
        return getString3("gps.location.district");
    }

    public static void setDistrict(String district) {
        putString("gps.location.district", district);
    }

    public static String getStreet() {
        return getString3("location.street");
    }

    public static void setStreet(String street) {
        putString("location.street", street);
    }

    /**
     * Saved through putDouble as raw bits, so it must be read with getLong and
     * Double.longBitsToDouble.
     */
    public static void setLatitude(double latitude) {
        putDouble("gps.location.latitude", latitude);
    }

    public static void setLongitude(double longitude) {
        putDouble("gps.location.longitude", longitude);
    }

}
