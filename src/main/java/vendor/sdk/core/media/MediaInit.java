package vendor.sdk.core.media;

import app.config2.PortalConfig;
import lib.base.core.logic.service.drm.DrmState;
import lib.core.framework.setting.drm.DrmConfig;

/**
 * Start-up of the media services before a program plays: plays go through the DRM client's
 * authorisation when DRM is set, or when the portal's login switch (config 21) has plays
 * authorised for the signed-in user (AuthManager asks the portal only then).
 */
public class MediaInit {
    public static void init() {
        DrmState.enabled = DrmConfig.drmEnabled || PortalConfig.loginRequired;
        DrmState.initialized = true;
    }
}
