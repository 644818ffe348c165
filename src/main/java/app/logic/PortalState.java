package app.logic;

/**
 * Portal addresses kept for the process: the backup portal that AppConfig copies once at start.
 */
public class PortalState {
    public static String backupPortal;
}
