package lib.core.framework.setting.drm;

/**
 * DRM settings read before a program is requested: authMode 1 asks the portal for DRM first,
 * drmEnabled says whether DRM applies, useLicense whether the configured DRM code is sent.
 */
public class DrmConfig {
    public static int authMode = 0;
    public static boolean drmEnabled = false;
    public static boolean useLicense = false;
}
