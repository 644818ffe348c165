package vendor.sdk.core.media;

import lib.base.core.logic.service.drm.DrmState;
import lib.core.framework.setting.drm.DrmConfig;

/** Start-up of the media services before a program plays: the DRM state follows the DRM setting. */
public class MediaInit {
    public static void init() {
        DrmState.enabled = DrmConfig.drmEnabled;
        DrmState.initialized = true;
    }
}
