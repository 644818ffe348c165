/*
 * Holds the fields of one protocol frame, whether it was parsed from received bytes or prepared
 * for sending, plus the routing data (addresses, ports, type) that CommandManager uses. The
 * constructor pre-sizes the fixed-width byte fields so that PacketParser can copy into them.
 * execute is the hook that subclasses override to act on a received packet.
 */
package app.command;

public class CommandPacket {
    public String dstIp;
    public int dstPort;
    public String from;
    public String packageId;
    /**
     * Selects the transport in CommandManager.dispatch: 0, 1 or 2.
     */
    public int type;

    public byte checksum;
    public byte commandCode;
    public String to;
    public byte[] deviceId;
    public byte[] header;
    public byte[] key;
    public byte[] payload;
    public byte[] payloadLength;
    public boolean needsReset;
    public String srcIp;
    public int srcPort;

    public CommandPacket() {
        this.header = new byte[2];
        this.deviceId = new byte[4];
        this.key = new byte[32];
        this.payloadLength = new byte[4];
        this.needsReset = false;
    }

    public boolean execute() {
        return false;
    }

    // Sum of all bytes except the last one.
    public static byte computeChecksum(byte[] bytes) {
        byte[] checksum = new byte[]{0};
        // The sum wraps on overflow as a signed byte; for example, bytes 100, 100, 0 give (byte)
        // 200 = -56.
        for (int i = 0; i < bytes.length - 1; i++) {
            checksum[0] = (byte) (checksum[0] + bytes[i]);
        }
        return checksum[0];
    }
}
