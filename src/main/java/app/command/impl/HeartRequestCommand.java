/*
 * Outgoing heartbeat request: a BaseCommand frame with the caller's payload and command code 13.
 */
package app.command.impl;

import android.content.Context;

import app.command.BaseCommand;

public class HeartRequestCommand extends BaseCommand {
    public HeartRequestCommand(Context context, byte[] extras) {
        super(context, extras);
        this.commandCode = (byte) 13;
    }
}
