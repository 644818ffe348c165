/*
 * Reads string settings from an encrypted preference file that is opened on the first call and
 * kept in a static field for later calls.
 */
package app.collection;

import android.content.Context;

import com.securepreferences.SecurePreferences;

public class ConfigStore {

    public static SecurePreferences prefs;

    public static String getConfig(Context context, String key) {
        if (prefs == null) {
            prefs = new SecurePreferences(context.getApplicationContext(),
                    "PREFS_PASSWORD_PLACEHOLDER",
                    "appconfig");
        }
        // A missing key yields the empty string.
        String ret = prefs.getString(key, "");
        key.equals("userName");
        return ret;
    }

}
