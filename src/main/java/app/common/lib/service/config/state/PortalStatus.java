package app.common.lib.service.config.state;

/**
 * Portal readiness flags that the start screen sets: initialized once portal authentication has
 * completed, and all three cleared again when it fails.
 */
public class PortalStatus {
    public static boolean initialized;
    public static boolean authReady;
    public static boolean serviceReady;
}
