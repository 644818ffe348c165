/*
 * Answers a search request: PacketParser builds this from a sync-coded frame with a 4-byte
 * payload, and execute replies with a MatchAckCommand whose 4-byte payload holds the value 1.
 */
package app.command.impl;

import android.content.Context;

import app.bytes.AddressUtil;
import app.command.BaseCommand;
import app.command.CommandManager;

public class SearchTask extends BaseCommand {
    public SearchTask() {
        this.commandCode = (byte) 1;
    }

    public SearchTask(Context context, byte[] extras) {
        super(context, extras);
        this.commandCode = (byte) 1;
    }

    @Override
    public boolean execute() {
        return CommandManager.dispatch(new MatchAckCommand(this, AddressUtil.intToBytes(1)));
    }
}
