package lib.base.core.config.play;

/** Play switches read by the VOD detail screen (gateway play, DRM licence, resume behaviour). */
public class PlayConfig {

    /** 0 = plain play URL, 1 = DRM with the stored licence key, other = DRM client. */
    public static int drmMode = 0;
    public static boolean licenseEnabled = false;
    public static boolean gatewayEnabled = false;
    public static boolean useGateway = false;
    public static String gatewayBitrate = "";
    public static boolean requestByVideoInfo = false;
    public static boolean holdOnResume = false;
    public static boolean showPausedOnResume = false;
}
