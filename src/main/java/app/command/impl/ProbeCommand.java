/*
 * Probes a channel by id. The command is sent with the id as a 4-byte payload; on receipt it
 * decodes the id, resolves it to a channel through ChannelUtil and answers with a
 * ProbeResponseCommand. The reply payload is 1 when a channel was found and configured, and -1
 * when the lookup returned 0.
 */
package app.command.impl;

import android.content.Context;

import app.bytes.AddressUtil;
import app.command.BaseCommand;
import app.command.CommandManager;
import app.command.config.ChannelUtil;

public class ProbeCommand extends BaseCommand {
    public int probeId;

    public ProbeCommand() {
    }

    public ProbeCommand(Context context, int probeId) {
        super(context, AddressUtil.intToBytes(probeId));
        this.probeId = probeId;
        this.commandCode = (byte) 2;
    }

    @Override
    public boolean execute() {
        this.probeId = AddressUtil.bytesToInt(this.payload);
        int channel = ChannelUtil.resolveChannel(this.probeId);
        ProbeResponseCommand response;
        if (channel == 0) {
            response = new ProbeResponseCommand(this, AddressUtil.intToBytes(-1));
        } else {
            // Both configure calls run before the reply is built, so the success answer goes out
            // only after both setups.
            ChannelUtil.configure(0, channel, 0);
            ChannelUtil.configure(1, channel, 0);
            response = new ProbeResponseCommand(this, AddressUtil.intToBytes(1));
        }
        return CommandManager.dispatch(response);
    }
}
