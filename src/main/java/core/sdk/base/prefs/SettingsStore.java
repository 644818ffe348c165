package core.sdk.base.prefs;

import app.util.Prefs;

/** The app settings (the Prefs store) under the name the player screens use, plus on/off flags. */
public class SettingsStore extends Prefs {

    public static boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public static boolean getFlagOrDefault(String key, boolean def) {
        return getBoolean(key, def);
    }
}
