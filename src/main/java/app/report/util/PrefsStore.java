/*
 * Stores the device UUID and saved crash data as strings in a private SharedPreferences file,
 * reached through one holder-based instance. init must run first. Until then getString returns "",
 * getStringOrDefault returns its default, and every setter returns false without storing anything.
 */
package app.report.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences prefs;

    public static PrefsStore getInstance() {
        return PrefsHolder.getInstance();
    }

    public String getCrashData() {
        return getString("data.crash");
    }

    public final String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public final String getStringOrDefault(String key, String defValue) {
        if (prefs != null) {
            return prefs.getString(key, defValue);
        }
        return defValue;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("torsazo.omc.report", Context.MODE_PRIVATE);
    }

    public String getUuid() {
        return getString("device.uuid");
    }

    public boolean setCrashData(String crashData) {
        return putString2("data.crash", crashData);
    }

    public final boolean putString2(String key, String value) {
        if (prefs != null) {
            // commit writes synchronously on the calling thread and returns whether the write
            // succeeded.
            return prefs.edit().putString(key, value).commit();
        }
        return false;
    }

    public boolean setUuid(String uuid) {
        return putString2("device.uuid", uuid);
    }

    public static class PrefsHolder {
        public static final PrefsStore INSTANCE = new PrefsStore();

        public static PrefsStore getInstance() {
            return INSTANCE;
        }
    }
}
