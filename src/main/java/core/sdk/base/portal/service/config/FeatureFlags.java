package core.sdk.base.portal.service.config;

/** Switches of player features that the portal configuration turns on. */
public class FeatureFlags {
    /** Whether the bullet comments (danmaku) are offered on the player. */
    public static boolean danmakuEnabled = false;
}
