/*
 * Outgoing pairing frame: a BaseCommand with the caller's payload and command code 3.
 */
package app.command.impl;

import android.content.Context;

import app.command.BaseCommand;

public class PairCommand extends BaseCommand {
    public PairCommand(Context context, byte[] extras) {
        super(context, extras);
        this.commandCode = (byte) 3;
    }
}
