package app.core.base.command.type;

/**
 * Where the STB (TV box) commands go and the phone's family-push settings. The STB listens for
 * the command and search packets on one UDP port; a search goes to broadcastAddress (the limited
 * broadcast on a phone; a setting, so a run can point it at a box on this machine).
 */
public class PacketTypes {
    /** The STB's UDP port for searches, key presses and pushed content. */
    public static int DEFAULT_PORT = 6666;
    /** The address a search for boxes is sent to. */
    public static String broadcastAddress = "255.255.255.255";
    /** The 4-byte payload of a search packet. */
    public static int SEARCH = 1;

    /** 1 after a fresh install or upgrade (set by the splash before the user guide). */
    public static int mode;
    /** Whether this phone pushes to the family (settings). */
    public static boolean pushFamily;
    /** How pushes from the family are taken: 0 accept, 1 ask, 2 ignore (settings). */
    public static int pullFamily;
}
