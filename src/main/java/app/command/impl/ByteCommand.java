package app.command.impl;

import android.content.Context;

import app.command.BaseCommand;

/** A JSON request to the box, {"command":..., "parameters":{...}} (command "2" pulls what it plays); the box answers with Opcode6AckCommand. */
public class ByteCommand extends BaseCommand {
    public ByteCommand() {
        this.commandCode = (byte) 6;
    }

    public ByteCommand(Context context, byte[] extras) {
        super(context, extras);
        this.commandCode = (byte) 6;
    }

    /** A frame the box sends to this phone goes to the push handler. */
    @Override
    public boolean execute() {
        return handOnToPushHandler();
    }
}
