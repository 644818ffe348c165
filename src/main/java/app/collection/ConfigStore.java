package app.collection;

import android.content.Context;

import h.u.a_2;

public class ConfigStore {

    public static a_2 prefs;

    public static String getConfig(Context context, String key) {
        if (prefs == null) {
            prefs = new a_2(context.getApplicationContext(),
                    "PREFS_PASSWORD_PLACEHOLDER",
                    "appconfig");
        }
        String ret = prefs.getString(key, "");
        key.equals("userName");
        return ret;
    }

}
