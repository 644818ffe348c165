package app.portal;

import android.content.Context;

import d.e.c.f.s_2;

/**
 * Reads the main and backup portal addresses through portalService on every call.
 */
public class PortalAddressProvider {

    public s_2 portalService;

    public PortalAddressProvider(Context context) {
        this.portalService = new s_2(context);
    }

    public String getMainPortal() {
        return portalService.h();
    }

    public String getBackupPortal() {
        return portalService.g();
    }
}
