package app.command.impl;

import android.content.Context;

import app.command.BaseCommand;

/** Content pushed to the box as JSON (a programme, a channel, a photo or video, the player state); the box answers with StbCommandAckPacket. */
public class StbCommandPacket extends BaseCommand {
    public StbCommandPacket() {
        this.commandCode = (byte) 7;
    }

    public StbCommandPacket(Context context, byte[] extras) {
        super(context, extras);
        this.commandCode = (byte) 7;
    }

    /** A frame the box sends to this phone goes to the push handler. */
    @Override
    public boolean execute() {
        return handOnToPushHandler();
    }
}
