package lib.base.core.logic.service.drm;

/**
 * Whether DRM protects VOD playback, and whether the DRM client has finished its start-up. The
 * detail screen refuses to play while DRM is enabled but not initialized.
 */
public class DrmState {
    public static boolean enabled = false;
    public static boolean initialized = false;
}
