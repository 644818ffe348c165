/*
 * Turns a received byte frame into a typed CommandPacket. The byte at offset 38 picks the subclass
 * through createByCode, and the fixed fields are copied out at the same offsets that
 * BaseCommand.buildPacket writes. The frame is rejected with null when it is shorter than 44
 * bytes, declares a payload length that does not fit, or fails the checksum.
 */
package app.command;

import app.bytes.AddressUtil;
import app.command.impl.HeartbeatAckCommand;
import app.command.impl.MatchAckCommand;
import app.command.impl.MatchSyncCommand;
import app.command.impl.Opcode6AckCommand;
import app.command.impl.ByteCommand;
import app.command.impl.ProbeCommand;
import app.command.impl.ProbeResponseCommand;
import app.command.impl.SearchTask;
import app.command.impl.StbCommandAckPacket;
import app.command.impl.StbCommandPacket;
import app.log.DebugLog;

public class PacketParser {
    /**
     * An unmatched code yields a plain CommandPacket whose execute returns false; -127 and -118
     * both map to MatchAckCommand.
     */
    public static CommandPacket createByCode(byte commandCode) {
        DebugLog.logVerboseFixed("匹配指令码:   " + ((int) commandCode));
        switch (commandCode) {
            case 1:
                return new MatchSyncCommand();
            case 2:
                return new ProbeCommand();
            // Codes above 127 arrive as negative Java bytes, so -127 here is the byte 0x81.
            case -127:
                return new MatchAckCommand();
            case -126:
                return new ProbeResponseCommand();
            case -122:
                return new Opcode6AckCommand();
            case -121:
                return new StbCommandAckPacket();
            case -118:
                return new MatchAckCommand();
            case -115:
                return new HeartbeatAckCommand();
            case 6:
                return new ByteCommand();
            case 7:
                return new StbCommandPacket();
            default:
                return new CommandPacket();
        }
    }

    public static CommandPacket parsePacket(byte[] data) {
        if(data == null) return null;
        if (data.length < 44) {
            return null;
        }
        // The check data.length >= 44 above guarantees that offsets 0 to 43 exist for these
        // copies.
        CommandPacket packet = createByCode(data[38]);
        System.arraycopy(data, 0, packet.header, 0, 2);
        System.arraycopy(data, 2, packet.deviceId, 0, 4);
        System.arraycopy(data, 6, packet.key, 0, 32);
        packet.commandCode = data[38];
        System.arraycopy(data, 39, packet.payloadLength, 0, 4);
        int extrasLength = AddressUtil.bytesToInt(packet.payloadLength);
        // A sync packet with a 4-byte payload is handled as a search request.
        if ((packet instanceof MatchSyncCommand) && extrasLength == 4) {
            // The replacement object gets its own copies of the fixed fields, because the
            // MatchSyncCommand parsed above is discarded.
            packet = new SearchTask();
            System.arraycopy(data, 0, packet.header, 0, 2);
            System.arraycopy(data, 2, packet.deviceId, 0, 4);
            System.arraycopy(data, 6, packet.key, 0, 32);
            packet.commandCode = data[38];
            System.arraycopy(data, 39, packet.payloadLength, 0, 4);
        }
        // Rejects negative lengths and lengths longer than the bytes received; for example, a
        // 50-byte datagram allows at most 6 payload bytes.
        if (extrasLength < 0 || extrasLength > data.length - 44) {
            return null;
        }
        int packetSize = extrasLength + 44;
        byte[] packetContent = new byte[packetSize];
        // Bytes past the declared frame are dropped, so the checksum covers exactly payload + 44
        // bytes.
        System.arraycopy(data, 0, packetContent, 0, packetSize);
        // The last byte of the trimmed frame must equal the wrapped sum of all the bytes before
        // it.
        if (packetContent[packetSize - 1] != CommandPacket.computeChecksum(packetContent)) {
            return null;
        }
        packet.payload = new byte[extrasLength];
        System.arraycopy(packetContent, 43, packet.payload, 0, extrasLength);
        packet.checksum = packetContent[packetSize - 1];
        return packet;
    }
}
