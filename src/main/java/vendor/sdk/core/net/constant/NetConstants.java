package vendor.sdk.core.net.constant;

import app.core.base.command.type.PacketTypes;

/** Port on which set-top boxes listen for the match broadcast (the command port). */
public class NetConstants {
    public static int BROADCAST_PORT = PacketTypes.DEFAULT_PORT;
}
