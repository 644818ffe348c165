/*
 * Delegates frame building to the wrapped baseCommand, which must be set before buildPacket is
 * called.
 */
package app.command.impl;

import app.command.BaseCommand;

public class WrapperCommand extends BaseCommand {
    public BaseCommand baseCommand;

    @Override
    public byte[] buildPacket() {
        return this.baseCommand.buildPacket();
    }
}
