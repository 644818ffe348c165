package app.protocol;

import app.config2.PortalConfig;

/**
 * Callers may pass any values, including null; nothing is read or stored.
 */
public class PacketLog {

    // Reads the client version so PortalConfig is initialised together with this class
    static {
        String clientVersion = PortalConfig.clientVersion;
    }

    // Packet logging is switched off; messages are dropped
    public static void logMessage(boolean sendOrReceive, String raw) {
    }
}
