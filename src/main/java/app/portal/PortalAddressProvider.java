package app.portal;

import android.content.Context;

import app.util.Prefs;

/**
 * Reads the main and backup portal addresses from the stored settings ("main.portal" and
 * "backup.portal", which AppConfig.initPortalAddress keeps) on every call.
 */
public class PortalAddressProvider {

    public PortalAddressProvider(Context context) {
    }

    public String getMainPortal() {
        return Prefs.getString3("main.portal");
    }

    public String getBackupPortal() {
        return Prefs.getString3("backup.portal");
    }
}
