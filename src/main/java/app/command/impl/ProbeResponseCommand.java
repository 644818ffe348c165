/*
 * Carries the answer to a ProbeCommand back to its sender by copying the probe's address, port,
 * type, header and id. On receipt, it only posts a fixed message to CommandManager.handler.
 */
package app.command.impl;

import app.bytes.AddressUtil;
import app.command.BaseCommand;
import app.command.CommandManager;

public class ProbeResponseCommand extends BaseCommand {
    public ProbeResponseCommand() {
    }

    public ProbeResponseCommand(ProbeCommand probeCommand, byte[] extras) {
        this.dstIp = probeCommand.srcIp;
        this.dstPort = probeCommand.srcPort;
        this.type = probeCommand.type;
        this.header = probeCommand.header;
        this.deviceId = probeCommand.deviceId;
        this.key = BaseCommand.loadCachedKey();
        this.commandCode = (byte) -127;
        this.payload = extras;
        this.payloadLength = AddressUtil.intToBytes(extras.length);
    }

    @Override
    public boolean execute() {
        if (CommandManager.context != null && CommandManager.handler != null) {
            CommandManager.handler.sendEmptyMessage(9371680);
        }
        // Returns false even after the message was posted.
        return false;
    }
}
